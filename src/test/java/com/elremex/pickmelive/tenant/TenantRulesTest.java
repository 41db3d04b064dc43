/*
 * Drives the tenant screens under Robolectric and checks the rules behind them against the
 * backend's store. Each test makes its rows through the Tenants helpers, opens a screen with the
 * extras the app passes, clicks, and then waits with idleUntil for a toast or a started activity
 * before it reads the store. Alipay's client answer and the backend's payment notice are separate
 * steps: AlipayForTests switches the client answer, and calling TenantRoutes.alipayNotify sends
 * the notice, so a test can check state between the two. tearDown sets the client answer back to
 * unpaid after each test.
 */
package com.elremex.pickmelive.tenant;

import static com.elremex.pickmelive.TestSupport.idleUntil;
import static com.elremex.pickmelive.tenant.Tenants.item;
import static com.elremex.pickmelive.tenant.Tenants.lastToast;
import static com.elremex.pickmelive.tenant.Tenants.start;
import static com.elremex.pickmelive.tenant.Tenants.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AlipayForTests;
import com.elremex.pickmelive.AccountModule.accountConfirm.ui.AccountConfirmActivity;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.ui.ApplyRetreatActivity;
import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.Ordering.ui.OrderingActivity;
import com.elremex.pickmelive.HouseModule.RentPayList.ui.RentPayListActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsg.ui.TenantsMsgActivity;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SignModule.FirstSign.ui.FirstSignActivity;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.TenantRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * The rules the tenant's jobs rest on: who may sign what, the amounts the backend accepts, and
 * that nothing counts as paid until Alipay reports the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class TenantRulesTest {

    @After
    public void tearDown() {
        // The paid answer is static, so without this reset a test that set it would leave later
        // tests paying successfully.
        AlipayForTests.answerPaid(false);
        // lets the click debouncer re-enable itself before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The client's success answer (9000) only moves the app to the result screen. The order and
     * the 100-off coupon change state only when the backend hears from Alipay.
     */
    @Test
    public void aBookingIsPaidOnlyWhenAlipayReportsIt() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Map<String, Object> coupon = Tenants.coupon(tenant, "新人券", 100, 0, "2099-12-31");
        AlipayForTests.answerPaid(true);
        ActivityController<OrderingActivity> controller = Tenants.ordering(room);
        OrderingActivity activity = controller.get();
        Tenants.pickCoupon(controller, coupon);
        activity.findViewById(R.id.tv_pay).performClick();
        // The pay click finishes asynchronously, so the main looper is idled until an activity
        // start is queued.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("orderingPaySuccess", false));
        Map<String, Object> order = store().first("orders", o -> o.get("userId").equals(tenant.get("id")));
        assertEquals("UNPAID", order.get("order_status"));

        // Sends the trade number the backend gave the order. The asserts then read the same row
        // maps fetched earlier, which relies on alipayNotify changing the stored rows in place.
        TenantRoutes.alipayNotify(store(), (String) order.get("outTradeNo"));
        assertEquals("0", order.get("order_status"));
        assertEquals("1", coupon.get("coupon_state"));
    }

    @Test
    public void aBookingWhosePricesDoNotMatchTheRoomIsRefused() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        // The entity is taken before the price change, so the screen still sends the listed 1500
        // while the room row now says 1200.
        HouseDetailEntity entity = Tenants.entity(room);
        room.put("monthSale", "1200");
        OrderingActivity activity = start(OrderingActivity.class, new Intent().putExtra("data", entity).putExtra("name", "阳光小区"));
        activity.findViewById(R.id.tv_pay).performClick();
        idleUntil(() -> lastToast() != null && lastToast().startsWith("金额不符"));
        assertNull(store().first("orders", o -> o.get("userId").equals(tenant.get("id"))));
    }

    @Test
    public void onlyAVerifiedTenantSignsForAFreeRoom() {
        Map<String, Object> room = Tenants.room("CASHONE");
        // Logged in but, unlike Tenants.tenant(), without a passed identity review, so the first
        // attempt stops at the verification toast.
        Map<String, Object> tenant = TestSupport.loginAs(Tenants.phone(), "GENERAL");
        FirstSignActivity first = start(FirstSignActivity.class, new Intent().putExtra("data", Tenants.entity(room)).putExtra("name", "阳光小区"));
        first.findViewById(R.id.tv_to_confirm).performClick();
        idleUntil(() -> "请先完成实名认证".equals(lastToast()));

        // Another verified tenant rents the room, and signed logs that renter in. The next line
        // logs in a fresh verified user who rents nothing, so the second refusal can only come
        // from the room being taken.
        Tenants.signed(Tenants.tenant(), room);
        Tenants.tenant();
        FirstSignActivity second = start(FirstSignActivity.class, new Intent().putExtra("data", Tenants.entity(room)).putExtra("name", "阳光小区"));
        second.findViewById(R.id.tv_to_confirm).performClick();
        idleUntil(() -> "该房间已出租".equals(lastToast()));
        // Neither refusal opens a next screen, and the unverified user ends up with no contract.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertNull(store().first("contracts", c -> c.get("userId").equals(tenant.get("id"))));
    }

    @Test
    public void signingFromTheRoomDetailNeedsAVerifiedTenantWhoRentsNothing() {
        Map<String, Object> room = Tenants.room("CASHONE");
        TestSupport.loginAs(Tenants.phone(), "GENERAL");
        // An unverified user is sent to identity confirmation rather than refused with a toast.
        HouseDetailActivity unverified = Tenants.detail(room);
        unverified.findViewById(R.id.tv_sign).performClick();
        idleUntil(() -> shadowOf(unverified).peekNextStartedActivity() != null);
        assertEquals(AccountConfirmActivity.class.getName(), shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());

        // A new verified tenant rents a different, newly made room, so the refusal below is about
        // renting anything, not about this room.
        Tenants.signed(Tenants.tenant(), Tenants.room("CASHONE"));
        HouseDetailActivity renter = Tenants.detail(room);
        renter.findViewById(R.id.tv_sign).performClick();
        idleUntil(() -> "您已经租了房间".equals(lastToast()));
        assertNull(shadowOf(renter).getNextStartedActivity());
    }

    @Test
    public void rentCountsAsPaidOnlyAfterAlipayReportsIt() throws Exception {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Tenants.signed(tenant, room);
        // An unpaid December bill: 2000 rent plus fees of 50, 30, 80 and 20, for a total of 2180.
        Map<String, Object> bill = Tenants.bill(tenant, room, 12, "NO");
        AlipayForTests.answerPaid(true);
        RentPayListActivity activity = start(RentPayListActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rv);
        // First try: Alipay's client says paid but no notice is sent, so the app's check finds
        // nothing and the bill stays NO.
        item(rv, 0).findViewById(R.id.tv_play).performClick();
        idleUntil(() -> "未查询到支付结果".equals(lastToast()));
        assertEquals("NO", bill.get("payState"));

        item(rv, 0).findViewById(R.id.tv_play).performClick();
        // Waits off the main looper until the second attempt's payment row exists (index 1, after
        // the first try's), then sends the notice before the app handles Alipay's answer.
        Tenants.awaitBackend(() -> Tenants.payments(bill).size() == 2);
        TenantRoutes.alipayNotify(store(), (String) Tenants.payments(bill).get(1).get("outTradeNo"));
        idleUntil(() -> "支付成功".equals(lastToast()));
        assertEquals("YES", bill.get("payState"));
        idleUntil(() -> item(rv, 0).findViewById(R.id.tv_played).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMoveOutWaitsUntilTheRentIsPaid() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Tenants.signed(tenant, room);
        // The unpaid bill is what blocks the move-out.
        Tenants.bill(tenant, room, 12, "NO");
        ApplyRetreatActivity activity = start(ApplyRetreatActivity.class, new Intent().putExtra("isFormRent", true));
        idleUntil(() -> activity.findViewById(R.id.cl).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tv_post).performClick();
        idleUntil(() -> Tenants.popup(activity) != null);
        Tenants.popup(activity).findViewById(R.id.tv_confirm).performClick();
        // Read without waiting: confirming the popup starts the rent list at once, and no move-out
        // row is written.
        assertEquals(RentPayListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(store().first("retreats", r -> r.get("userId").equals(tenant.get("id"))));
    }

    @Test
    public void aUserWhoRentsNothingIsSentToFindARoom() {
        // A verified user with no lease. Each of the three screens gets isFormRent true and an
        // empty roomId, and each must show the tip and lead to the house list.
        Tenants.tenant();
        for (Class<? extends Activity> screen : java.util.List.of(ContractDetailActivity.class, TenantsMsgActivity.class, ApplyRetreatActivity.class)) {
            Activity activity = start(screen, new Intent().putExtra("isFormRent", true).putExtra("roomId", ""));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_rent_tip).getVisibility());
            activity.findViewById(R.id.tv_to_list).performClick();
            assertEquals("com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity",
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
