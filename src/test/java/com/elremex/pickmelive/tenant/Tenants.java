package com.elremex.pickmelive.tenant;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.Ordering.ui.OrderingActivity;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.Store;
import com.elremex.pickmelive.backend.TenantRoutes;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Rows of the tenant jobs (a landlord's listed room, a verified tenant, a signed lease, bills and
 * coupons) put into the backend stand-in as its routes would have made them, and what the tests
 * read off the tenant screens: toasts, popups, list items, the picture picker.
 */
final class Tenants {
    private static int phones;

    private Tenants() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens a room's detail the way the home screens do and lets it load (it asks after 100 ms). */
    static HouseDetailActivity detail(Map<String, Object> room) {
        HouseDetailActivity detail = start(HouseDetailActivity.class, new Intent().putExtra("roomId", String.valueOf(room.get("id")))
                .putExtra("name", "阳光小区"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.idleUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains(room.get("roomNo")));
        return detail;
    }

    static Store store() {
        return TestSupport.backend().store;
    }

    /** A fresh phone number, so each test has its own users. */
    static String phone() {
        return String.format("1368800%04d", ++phones);
    }

    /** A listed free room of a landlord's building: 301, rent 2000, offer price 1500, deposit by cashType. */
    static Map<String, Object> room(String cashType) {
        Map<String, Object> landlord = store().insert("users", Rows.of("userPhone", phone(), "nickName", "房东", "userRoles", "GENERAL,HOSTER"));
        landlord.put("userId", String.valueOf(landlord.get("id")));
        Object hostId = landlord.get("id");
        Map<String, Object> building = store().insert("buildings", Rows.of("hostId", hostId, "hosterId", hostId, "buildName", "阳光小区",
                "buildNo", "3", "buildAddr", "滨江路8号", "metroLine", "2号线/", "status", "HASPASS"));
        return store().insert("rooms", Rows.of("buildId", building.get("id"), "hostId", hostId, "hosterId", hostId, "roomNo", "301",
                "roomFlagNo", "A301", "roomType", "ONE", "roomFloor", "3", "roomTags", "METRO,BUS", "cashType", cashType,
                "monthRent", "2000", "monthSale", "1500", "status", "HASPASS", "isRenting", 0L));
    }

    /** A logged-in user whose identity review has passed. */
    static Map<String, Object> tenant() {
        String phone = phone();
        Map<String, Object> user = TestSupport.loginAs(phone, "GENERAL");
        user.put("generalChecked", "HASPASS");
        user.put("userName", "张三");
        user.put("idFrontImg", "front.png");
        user.put("idBackImg", "back.png");
        return TestSupport.loginAs(phone, "GENERAL");
    }

    /** The room detail the home screens hand to the booking and signing screens. */
    static HouseDetailEntity entity(Map<String, Object> room) {
        Map<String, Object> building = store().get("buildings", room.get("buildId"));
        Map<String, Object> roomInfo = Rows.of("id", String.valueOf(room.get("id")), "buildId", String.valueOf(room.get("buildId")),
                "hostId", String.valueOf(room.get("hostId")), "roomNo", room.get("roomNo"), "roomFlagNo", room.get("roomFlagNo"),
                "roomType", room.get("roomType"), "cashType", room.get("cashType"), "roomTags", room.get("roomTags"),
                "monthRent", room.get("monthRent"), "monthBigDecimal", room.get("monthRent"), "monthSale", room.get("monthSale"),
                "distanceDes", "距2号线/500米", "status", "HASPASS");
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(Rows.of("roomInfo", roomInfo, "buildInfo", Rows.of("buildName", building.get("buildName"),
                "metroLine", building.get("metroLine")))), HouseDetailEntity.class);
    }

    /** The booking screen for the room, as the room detail opens it. */
    static ActivityController<OrderingActivity> ordering(Map<String, Object> room) {
        return Robolectric.buildActivity(OrderingActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderingActivity.class)
                .putExtra("data", entity(room)).putExtra("name", "阳光小区")).setup();
    }

    /** The coupon list's answer to the booking screen: the coupon picked. */
    static void pickCoupon(ActivityController<OrderingActivity> ordering, Map<String, Object> coupon) {
        Gson gson = new Gson();
        ordering.newIntent(new Intent().putExtra("data", gson.fromJson(gson.toJson(coupon), CouponListBean.class)));
    }

    /** The tenant rents the room: a lease paid as Alipay reports it (the app user is logged in again as a renter). */
    static Map<String, Object> signed(Map<String, Object> tenant, Map<String, Object> room) {
        Map<String, Object> contract = store().insert("contracts", Rows.of("contractNo", "HT0001", "userId", tenant.get("id"),
                "roomId", room.get("id"), "buildId", room.get("buildId"), "hostId", room.get("hostId"), "cashType", room.get("cashType"),
                "monthRent", 2000, "pledgeMoney", 2000, "personNum", 2, "tenancyTerm", 12, "checkinDate", "2026-12-20",
                "status", "UNPAID"));
        store().insert("payments", Rows.of("outTradeNo", "SIGN" + contract.get("id"), "kind", "SIGN", "refId", contract.get("id"),
                "userId", tenant.get("id"), "amount", 2000, "status", "WAIT"));
        TenantRoutes.alipayNotify(store(), "SIGN" + contract.get("id"));
        TestSupport.loginAs((String) tenant.get("userPhone"), (String) tenant.get("userRoles"));
        return contract;
    }

    /** A monthly bill of the renter as the landlord's billing makes it. */
    static Map<String, Object> bill(Map<String, Object> tenant, Map<String, Object> room, int month, String payState) {
        return store().insert("bills", Rows.of("userId", tenant.get("id"), "roomId", room.get("id"), "buildId", room.get("buildId"),
                "hostId", room.get("hostId"), "roomNo", room.get("roomNo"), "orderYear", "2026", "orderMonth", String.valueOf(month),
                "orderDate", String.format("2026-%02d-01", month), "payState", payState, "isOverTime", "NO",
                "lastTon", 10, "thisTon", 16, "useTon", 6, "lastEnergy", 100, "thisEnergy", 180, "useEnergy", 80,
                "monthRent", 2000, "propertyFee", 50, "waterFee", 30, "energyFee", 80, "otherFee", 20, "totalFee", 2180));
    }

    /** A coupon of the user: amount off, for offer rooms (suit_type 1), valid until the given day. */
    static Map<String, Object> coupon(Map<String, Object> user, String name, int reduce, int threshold, String validEnd) {
        return store().insert("coupons", Rows.of("coupon_id", "C" + (store().table("coupons").size() + 1), "user_id", user.get("id"),
                "coupon_name", name, "type", "0", "reduce_amount", reduce, "discount", 1, "order_amount", threshold, "suit_type", "1",
                "coupon_state", "0", "valid_begin_time", "2026-01-01", "valid_end_time", validEnd));
    }

    /** The text of the newest toast (the app's toasts put it into tv_content_default). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_content_default)).getText().toString();
    }

    /** The view of the popup shown last over the activity. */
    static View popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof BasePopupView ? last : null;
    }

    /** The item view at a position of a list, once the list has laid it out. */
    static View item(RecyclerView rv, int position) {
        TestSupport.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the picture picker the screen opened with these pictures. */
    static void pick(Activity activity, String... names) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        item(activity.findViewById(R.id.rv), 0).findViewById(R.id.cl_add).performClick();
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, TestSupport.picked(names));
    }

    /**
     * Waits for the backend without running the app's main looper, so the app has not yet seen the
     * answer when the condition holds (Alipay's notice can then come first, as it does for real).
     */
    static void awaitBackend(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the backend");
            }
            Thread.sleep(5);
        }
    }

    /** The payments the app asked Alipay to take for a bill. */
    static List<Map<String, Object>> payments(Map<String, Object> bill) {
        return store().find("payments", p -> "RENT".equals(p.get("kind")) && p.get("refId").equals(bill.get("id")));
    }
}
