/*
 * Runs the tenant's jobs on their own screens under Robolectric, against rows seeded in the
 * backend store through the Tenants helpers. The jobs cover booking with coupons, coupon lists,
 * orders, first signing, contract preview and payment, monthly bills, co-residents and move-out.
 * Each test seeds a room, a tenant and whatever contracts, bills or coupons it needs, then starts
 * the screen. It waits with idleUntil for backend replies, then checks the screen text, the next
 * started intent and the store rows. Many assertions read the row maps the test itself inserted,
 * so they rely on the store updating those maps in place. Alipay answers unpaid unless a test
 * calls answerPaid(true), and tearDown restores that answer.
 */
package com.elremex.pickmelive.tenant;

import static com.elremex.pickmelive.TestSupport.idleUntil;
import static com.elremex.pickmelive.TestSupport.texts;
import static com.elremex.pickmelive.tenant.Tenants.item;
import static com.elremex.pickmelive.tenant.Tenants.lastToast;
import static com.elremex.pickmelive.tenant.Tenants.start;
import static com.elremex.pickmelive.tenant.Tenants.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AlipayForTests;
import com.elremex.pickmelive.Constant;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.ui.ApplyRetreatActivity;
import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.Ordering.ui.OrderingActivity;
import com.elremex.pickmelive.HouseModule.PayWay.ui.PayWayActivity;
import com.elremex.pickmelive.HouseModule.RentPayDetail.ui.RentPayDetailActivity;
import com.elremex.pickmelive.HouseModule.RentPayList.ui.RentPayListActivity;
import com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.ui.TenantsAddOrEditActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsg.ui.TenantsMsgActivity;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.HouseModule.couponList.ui.CouponListActivity;
import com.elremex.pickmelive.HouseModule.mycoupon.ui.MyCouponActivity;
import com.elremex.pickmelive.HouseModule.orderdetail.ui.OrderDetailActivity;
import com.elremex.pickmelive.HouseModule.orderlist.ui.OrderListActivity;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SignModule.FirstSign.ui.FirstSignActivity;
import com.elremex.pickmelive.SignModule.SignConfirm.ui.SignConfirmActivity;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.TenantRoutes;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tenant's jobs D1 to D13, each driven from its screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TenantJobsTest {

    /**
     * Idles the main looper first so pending posted work, such as a click debouncer re-enabling
     * itself, runs before the click; otherwise a tap could be ignored.
     */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Collects every text under the window's decor view, so checks do not depend on which layout
     * holds a label.
     */
    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @After
    public void tearDown() {
        // Resets the answer that d10 switches on, so the next test again gets a failed Alipay
        // payment.
        AlipayForTests.answerPaid(false);
        // lets the click debouncer re-enable itself before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void d1_bookingWithACouponPaysTheOfferPriceLessTheCoupon() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Map<String, Object> coupon = Tenants.coupon(tenant, "新人券", 100, 1000, "2099-12-31");
        ActivityController<OrderingActivity> controller = Tenants.ordering(room);
        OrderingActivity activity = controller.get();
        // The price before any coupon is picked: 1500.
        assertEquals("￥1500", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        Map<String, Object> nineTenths = Tenants.coupon(tenant, "九折券", 0, 0, "2099-12-31");
        // Turns this coupon into a discount coupon of type "1" at 0.9: applied to 1500 it gives
        // 1350.00, printed with two decimals while the plain price keeps none.
        nineTenths.putAll(Rows.of("type", "1", "discount", 0.9));
        Tenants.pickCoupon(controller, nineTenths);
        assertEquals("￥1350.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        // Picking the amount coupon replaces the discount coupon: 1500 − 100 = 1400, so coupons do
        // not stack.
        Tenants.pickCoupon(controller, coupon);
        assertEquals("￥1400", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        click(activity, R.id.tv_pay);
        // Payment fails because AlipayForTests still answers unpaid; the order exists by then but
        // stays UNPAID.
        idleUntil(() -> "支付失败".equals(lastToast()));
        Map<String, Object> order = store().first("orders", o -> o.get("userId").equals(tenant.get("id")));
        assertEquals("UNPAID", order.get("order_status"));
        // BigDecimal.compareTo ignores scale, so 1400 and 1400.00 compare equal where equals would
        // not.
        assertEquals(0, new java.math.BigDecimal("1400").compareTo((java.math.BigDecimal) order.get("amount_pay")));
        // The coupon row is not marked used while its order is unpaid.
        assertEquals("0", coupon.get("coupon_state"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void d2_aChosenCouponGoesBackToTheBooking() {
        Map<String, Object> tenant = Tenants.tenant();
        Tenants.coupon(tenant, "满减券", 100, 1000, "2099-12-31");
        Tenants.coupon(tenant, "大额券", 300, 2000, "2099-12-31");
        // The price of 1500 sorts the coupons. The one seeded with 2000 exceeds the price and is
        // listed as unusable with its 2000 condition; the other one is usable.
        MyCouponActivity activity = start(MyCouponActivity.class, new Intent().putExtra("price", 1500.0).putExtra("couponType", 1));
        RecyclerView usable = activity.findViewById(R.id.rv_use);
        RecyclerView unusable = activity.findViewById(R.id.rv_not);
        // Checked before the tap, so a preselected coupon would fail here.
        assertEquals("none is checked before a tap", View.GONE, item(usable, 0).findViewById(R.id.iv_choose).getVisibility());
        item(usable, 0).performClick();
        assertEquals(1, usable.getAdapter().getItemCount());
        assertEquals(1, unusable.getAdapter().getItemCount());
        assertTrue(texts(item(unusable, 0)).contains("满2000可用"));

        // Confirm sends the chosen coupon back to OrderingActivity as a serializable "data" extra,
        // which is checked by its name.
        click(activity, R.id.tv_confirm);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("满减券", ((CouponListBean) next.getSerializableExtra("data")).getCoupon_name());
    }

    @Test
    public void d3_myCouponsShowEachWithItsState() {
        Map<String, Object> tenant = Tenants.tenant();
        Tenants.coupon(tenant, "新人券", 100, 0, "2099-12-31");
        // This coupon's expiry date has passed, so it is listed in the expired state, after the
        // unused coupon.
        Tenants.coupon(tenant, "旧券", 50, 500, "2026-01-31");
        CouponListActivity activity = start(CouponListActivity.class, new Intent().putExtra("uId", String.valueOf(tenant.get("id"))));
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertTrue(texts(item(rv, 0)).containsAll(List.of("￥100", "无门槛", "未使用")));
        assertTrue(texts(item(rv, 1)).containsAll(List.of("￥50", "满500可用", "已过期")));
    }

    @Test
    public void d4_myOrdersOpenTheirDetail() {
        Map<String, Object> tenant = Tenants.tenant();
        // The two orders differ only in status. The list shows one of them (count 1), so it
        // filters on order_status.
        for (String status : new String[]{"UNPAID", "0"}) {
            store().insert("orders", Rows.of("userId", tenant.get("id"), "room_no", "301", "room_name", "阳光小区",
                    "created_time", "2026-12-01 10:00:00", "order_status", status, "original_cost", 2000, "sale", 1500,
                    "platform_sale", 100, "sale_total", 600, "amount_pay", 1400));
        }
        OrderListActivity activity = start(OrderListActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The item texts mix row fields: room_no, created_time, and amount_pay 1400 as the monthly
        // first-month figure.
        assertTrue(texts(item(rv, 0)).containsAll(List.of("301", "付款成功", "抢单时间：2026-12-01 10:00:00", "首月特价：1400元/月")));
        assertEquals(1, rv.getAdapter().getItemCount());

        item(rv, 0).performClick();
        // The detail screen is built from the intent the list started, so it gets exactly the
        // extras the app passes.
        OrderDetailActivity detail = start(OrderDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        // ￥2000 is original_cost, ￥100 is platform_sale and ￥1400 is amount_pay of the inserted
        // row.
        assertTrue(shown(detail).containsAll(List.of("订单详情", "阳光小区", "￥2000", "￥100", "￥1400", "首月特价：1400元/月")));
    }

    @Test
    public void d5_signingAFreeRoomOpensTheFirstSignForm() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Tenants.tenant();
        HouseDetailActivity detail = Tenants.detail(room);
        click(detail, R.id.tv_sign);
        // The sign button navigates only after a backend call, so the test polls for the intent
        // instead of reading it at once.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FirstSignActivity.class.getName(), next.getComponent().getClassName());
        // The whole house entity is passed along; 301 is the seeded room number.
        assertEquals("301", ((HouseDetailEntity) next.getSerializableExtra("data")).getRoomInfo().getRoomNo());
    }

    @Test
    public void d6_firstSignChargesProratedRentPlusDeposit() {
        Map<String, Object> room = Tenants.room("CASHTWO");
        Map<String, Object> tenant = Tenants.tenant();
        FirstSignActivity activity = start(FirstSignActivity.class, new Intent().putExtra("data", Tenants.entity(room)).putExtra("name", "阳光小区"));
        assertEquals("￥4000", ((TextView) activity.findViewById(R.id.tv_deposit)).getText().toString());
        // tv_time2 is tapped before confirming; the contract created afterwards records a term of
        // 12.
        click(activity, R.id.tv_time2);

        click(activity, R.id.tv_to_confirm);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignConfirmActivity.class.getName(), next.getComponent().getClassName());
        // Confirming creates an UNPAID contract row whose totalFee must equal the allPrice string
        // handed to the confirm screen.
        Map<String, Object> contract = store().first("contracts", c -> c.get("userId").equals(tenant.get("id")));
        assertEquals("UNPAID", contract.get("status"));
        assertEquals(0, new java.math.BigDecimal(next.getStringExtra("allPrice")).compareTo((java.math.BigDecimal) contract.get("totalFee")));
        // Compared with the Integer 12, so the store must keep tenancyTerm as an int.
        assertEquals(12, contract.get("tenancyTerm"));
    }

    @Test
    public void d7_theContractIsPreviewedAndTheFirstPaymentAsked() throws Exception {
        Map<String, Object> room = Tenants.room("CASHONE");
        Tenants.tenant();
        // The map carries what the confirm screen expects from signing; contractFile and
        // contractNo are left empty.
        HashMap<String, Object> map = new HashMap<>(Rows.of("buildId", room.get("buildId"), "cashType", "CASHONE", "checkinDate", "2099-01-10",
                "signTime", "2099-01-10", "hostId", String.valueOf(room.get("hostId")), "monthRent", 2000, "personNum", 1, "pledgeMoney", 2000,
                "roomId", String.valueOf(room.get("id")), "tenancyTerm", "12", "expireDate", "2100-01-10", "contractFile", "", "contractNo", ""));
        SignConfirmActivity confirm = start(SignConfirmActivity.class, new Intent().putExtra("map", map).putExtra("allPrice", "3419.40")
                .putExtra("data", Tenants.entity(room)).putExtra("name", "阳光小区"));
        // allPrice is shown as it was given, 3419.40, not recomputed.
        assertTrue(shown(confirm).containsAll(List.of("2099-01-10", "12个月", "￥3419.40")));

        click(confirm, R.id.tv_confirm);
        ContractDetailActivity contract = start(ContractDetailActivity.class, shadowOf(confirm).getNextStartedActivity());
        TextView number = contract.findViewById(R.id.tv_contract_no);
        idleUntil(() -> number.getText().length() > 0);
        // The contract number is read from the label by stripping its prefix, then used to find
        // the downloaded PDF.
        String contractNo = number.getText().toString().replace("合同编号：", "");
        // The PDF is expected under Constant.SD_HOME_DIR, named after the contract number plus
        // .pdf.
        File pdf = new File(Constant.SD_HOME_DIR + contractNo + ".pdf");
        idleUntil(pdf::exists);
        // "%PDF" is the standard header of a PDF file, so the download must be a real document
        // rather than an error body.
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));

        click(contract, R.id.tv_post);
        PayWayActivity pay = start(PayWayActivity.class, shadowOf(contract).getNextStartedActivity());
        assertTrue(shown(pay).containsAll(List.of("￥3419.40", "支付宝")));
        click(pay, R.id.tv_pay);
        // Payment fails here too, so the contract stays UNPAID and the room's isRenting stays 0.
        idleUntil(() -> "支付失败".equals(lastToast()));
        Map<String, Object> lease = store().first("contracts", c -> contractNo.equals(c.get("contractNo")));
        assertEquals("UNPAID", lease.get("status"));
        // 0L because the store holds the value as a Long; an Integer 0 would not be equal.
        assertEquals(0L, room.get("isRenting"));
    }

    @Test
    public void d8_myLeaseContractIsDownloadedAndShown() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> contract = Tenants.signed(Tenants.tenant(), room);
        ContractDetailActivity activity = start(ContractDetailActivity.class, new Intent().putExtra("roomId", String.valueOf(room.get("id")))
                .putExtra("isFormRent", true));
        // The contract file is filled in on the row first; only then can the PDF be downloaded.
        idleUntil(() -> contract.get("contractFile") != null);
        PDFView pdf = activity.findViewById(R.id.pdfView);
        // PDFView gets its file only after the download finishes.
        idleUntil(() -> pdf.getFile() != null);
        assertTrue(pdf.getFile().getName().endsWith(".pdf"));
        // With isFormRent set and a signed contract, tv_rent_tip must stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_rent_tip).getVisibility());
    }

    @Test
    public void d9_monthlyBillsShowPaidAndUnpaid() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Tenants.signed(tenant, room);
        Map<String, Object> paid = Tenants.bill(tenant, room, 11, "YES");
        // payType and finishDate are set on the paid row so the list can show its payment method
        // and payment date.
        paid.put("payType", "ZFB");
        paid.put("finishDate", "11-05");
        Map<String, Object> unpaid = Tenants.bill(tenant, room, 12, "NO");
        RentPayListActivity activity = start(RentPayListActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The newest month comes first: month 12 is item 0 and month 11 is item 1.
        assertTrue(texts(item(rv, 0)).containsAll(List.of("12月", "￥2180", "创建时间：2026-12-01", "未付款", "缴费")));
        assertTrue(texts(item(rv, 1)).containsAll(List.of("11月", "支付宝", "缴费时间：2026-11-05", "已缴费")));

        // tv_play on an unpaid bill starts payment straight from the list; with Alipay answering
        // unpaid, the bill keeps payState NO.
        item(rv, 0).findViewById(R.id.tv_play).performClick();
        idleUntil(() -> "支付失败".equals(lastToast()));
        assertEquals("NO", unpaid.get("payState"));
        // Tapping the paid bill opens its detail screen, keyed by the bill id passed as logId.
        item(rv, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(paid.get("id")), detail.getStringExtra("logId"));
    }

    @Test
    public void d10_aBillShowsItsFeesAndIsPaidByAlipay() throws Exception {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Tenants.signed(tenant, room);
        Map<String, Object> bill = Tenants.bill(tenant, room, 12, "NO");
        RentPayDetailActivity activity = start(RentPayDetailActivity.class, new Intent().putExtra("logId", String.valueOf(bill.get("id")))
                .putExtra("roomId", String.valueOf(room.get("id"))).putExtra("canPay", true));
        TextView total = activity.findViewById(R.id.tv_price);
        idleUntil(() -> total.getText().length() > 0);
        // ￥2000.0 and ￥50.0 are among the fee lines and ￥2180.0 is the total; the one-decimal
        // format differs from the list's ￥2180.
        assertTrue(shown(activity).containsAll(List.of("10（方）", "16（方）", "80（度）", "￥2000.0", "￥50.0", "￥2180.0")));

        AlipayForTests.answerPaid(true);
        click(activity, R.id.tv_pay);
        // Waits on the backend, not the screen, for exactly one payment row for this bill.
        Tenants.awaitBackend(() -> Tenants.payments(bill).size() == 1);
        // The Alipay notify is raised by hand with the payment's outTradeNo; this is what marks
        // the bill paid in the store, and the app then reports success.
        TenantRoutes.alipayNotify(store(), (String) Tenants.payments(bill).get(0).get("outTradeNo"));
        idleUntil(() -> "支付成功".equals(lastToast()));
        // cl_bottom must disappear once the bill reads as paid.
        idleUntil(() -> activity.findViewById(R.id.cl_bottom).getVisibility() == View.GONE);
        assertEquals("YES", bill.get("payState"));
    }

    @Test
    public void d11_coResidentsAreListedAndOneIsDeleted() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Map<String, Object> contract = Tenants.signed(tenant, room);
        // This row, personType 2, must be listed second, after the signer, as co-resident 1.
        Map<String, Object> friend = store().insert("renters", Rows.of("userId", tenant.get("id"), "contractId", contract.get("id"),
                "roomId", room.get("id"), "buildId", room.get("buildId"), "personType", 2, "signUser", "李四", "userPhone", "13911112222",
                "homeAddr", "江南路1号", "idNumber", "110101199001011234"));
        TenantsMsgActivity activity = start(TenantsMsgActivity.class, new Intent().putExtra("isFormRent", true));
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertTrue(texts(item(rv, 0)).containsAll(List.of("签约人", "张三")));
        assertTrue(texts(item(rv, 1)).containsAll(List.of("随住人1", "李四", "13911112222")));

        item(rv, 1).findViewById(R.id.iv_delete).performClick();
        // The delete asks for confirmation in a popup, which Tenants.popup finds so its confirm
        // can be clicked.
        Tenants.popup(activity).findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The delete removes the row from the store, not only from the list.
        assertEquals(null, store().get("renters", friend.get("id")));
    }

    @Test
    public void d12_aCoResidentIsAddedWithTypedFieldsWhenTheIdCardIsNotRead() throws Exception {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Map<String, Object> contract = Tenants.signed(tenant, room);
        TenantsAddOrEditActivity activity = start(TenantsAddOrEditActivity.class, new Intent()
                .putExtra("roomId", String.valueOf(room.get("id"))).putExtra("buildId", String.valueOf(room.get("buildId"))));
        // Two ID-card pictures go through the picker helper and are uploaded before any field is
        // typed.
        Tenants.pick(activity, "front.jpg", "back.jpg");
        idleUntil(() -> store().find("files", f -> f.get("userId").equals(tenant.get("userId"))).size() == 2);
        // the app reads both pictures (nothing is read from them) with no sign on the screen
        TestSupport.idleFor(1000);
        ((TextView) activity.findViewById(R.id.tv_name)).setText("李四");
        ((TextView) activity.findViewById(R.id.tv_num)).setText("110101199001011234");
        ((TextView) activity.findViewById(R.id.tv_phone)).setText("13911112222");
        ((TextView) activity.findViewById(R.id.tv_address)).setText("江南路1号");

        click(activity, R.id.tv_post);
        idleUntil(activity::isFinishing);
        Map<String, Object> friend = store().first("renters", r -> "李四".equals(r.get("signUser")));
        assertEquals(contract.get("id"), friend.get("contractId"));
        assertEquals("110101199001011234", friend.get("idNumber"));
        // idBackImg holds the uploaded picture's URL, which lies under /files/.
        assertTrue(((String) friend.get("idBackImg")).contains("/files/"));
    }

    @Test
    public void d13_aMoveOutIsAppliedForAndWithdrawn() {
        Map<String, Object> room = Tenants.room("CASHONE");
        Map<String, Object> tenant = Tenants.tenant();
        Tenants.signed(tenant, room);
        Tenants.bill(tenant, room, 11, "YES");
        ApplyRetreatActivity activity = start(ApplyRetreatActivity.class, new Intent().putExtra("isFormRent", true));
        // The cl block becomes visible only once the lease data has loaded.
        idleUntil(() -> activity.findViewById(R.id.cl).getVisibility() == View.VISIBLE);
        assertTrue(shown(activity).containsAll(List.of("301", "2000元/月", "滨江路8号")));

        click(activity, R.id.tv_post);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A successful application opens ResultActivity and stores a retreat row with status
        // APPLY.
        assertEquals(ResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> retreat = store().first("retreats", r -> r.get("userId").equals(tenant.get("id")));
        assertEquals("APPLY", retreat.get("status"));

        // Reopening the screen while an application is pending shows the ll_cancel area instead.
        ApplyRetreatActivity again = start(ApplyRetreatActivity.class, new Intent().putExtra("isFormRent", true));
        idleUntil(() -> again.findViewById(R.id.ll_cancel).getVisibility() == View.VISIBLE);
        click(again, R.id.tv_cancel);
        idleUntil(again::isFinishing);
        // Reads the row map obtained before, so it sees the store's in-place update to CANCELED.
        assertEquals("CANCELED", retreat.get("status"));
        // Only checks that some toast appeared, not its text.
        assertNotNull(lastToast());
    }
}
