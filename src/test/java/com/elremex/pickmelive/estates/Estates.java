package com.elremex.pickmelive.estates;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.util.SPUtils;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the estate tests share: users and sellers, estates as a seller lists them (in Guangzhou, so
 * that the Shenzhen estates the lists browse stay as seeded), the search dictionary and taps on
 * what a screen shows.
 */
final class Estates {
    private Estates() {
    }

    static BackendServer backend() {
        return TestSupport.backend();
    }

    /** A user of the backend with a session; buildChecked is the estate review state, or null. */
    static Map<String, Object> user(String phone, String roles, String buildChecked) {
        BackendServer backend = backend();
        Map<String, Object> user = backend.store.first("users", row -> phone.equals(row.get("userPhone")));
        if (user == null) {
            user = backend.store.insert("users", Rows.of("userPhone", phone, "nickName", "用户" + phone.substring(7)));
            user.put("userId", String.valueOf(user.get("id")));
        }
        user.put("userRoles", roles);
        user.put("buildChecked", buildChecked);
        user.put("token", UUID.randomUUID().toString());
        return user;
    }

    /** A brand seller whose estate review passed, logged in to the app. */
    static Map<String, Object> seller(String phone) {
        user(phone, "GENERAL,BRAND", "HASPASS");
        return TestSupport.loginAs(phone, "GENERAL,BRAND");
    }

    /** A reviewed estate of the seller in Guangzhou's 天河区; status 1 on sale, 0 off sale. */
    static Map<String, Object> estate(Map<String, Object> seller, String name, int status) {
        return backend().store.insert("estateBuilds", Rows.of("buildName", name, "buildPrice", "30000",
                "province", "广东省", "city", "广州市", "area", "天河区", "provinceCode", "44", "cityCode", "4401",
                "areaCode", "440106", "buildAddr", "天河路1号", "saleStatus", "1", "buildTags", "3", "decorateStand", "1",
                "propertyType", "2", "estateId", "1", "devName", "云海地产", "propertyYear", "70", "openTime", "2026-01-01",
                "deliveryTime", "2027-01-01", "buildImgUrls", List.of(), "buildDetailUrls", List.of(),
                "roomTypeList", List.of(Rows.of("area", 88, "price", "260", "type", "THREEONE", "url", "")),
                "userId", seller.get("id"), "checkStatus", "HASPASS", "status", status, "createdTime", Rows.now()));
    }

    /** The search dictionary, stored as the home tab stores it after asking queryInfo. */
    static void queryInfo() {
        QueryInfo info = NetWorkManager.getRequest().queryInfo(HeaderManager.getSignHeadersBody(false)).blockingFirst().getData();
        SPUtils.putBean(QueryInfo.class, info);
    }

    /** Runs the main looper on a little, so that posted work and layout passes are done. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the view and lets the app answer (a tap is taken again only once the looper has run). */
    static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Taps the view under root that shows exactly this text, or its nearest ancestor taking taps. */
    static void clickText(View root, String text) {
        List<TextView> found = TestSupport.withText(root, text);
        assertFalse("no view shows " + text, found.isEmpty());
        View view = found.get(found.size() - 1);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }


}
