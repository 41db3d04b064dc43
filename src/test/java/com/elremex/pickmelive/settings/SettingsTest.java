/*
 * Opens the settings screens under Robolectric and checks each entry's navigation, the logout, the
 * customer-service phone, the version check and the web page. The tests are independent: each one
 * logs in or seeds backend rows itself and builds its activity with setup(), then waits with
 * idleUntil on anything that arrives from the backend. Screen text is read through the text
 * helper, which assumes the id names a TextView.
 */
package com.elremex.pickmelive.settings;

import static com.elremex.pickmelive.login.LoginTestSupport.awaitStarted;
import static com.elremex.pickmelive.login.LoginTestSupport.click;
import static com.elremex.pickmelive.login.LoginTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.AboutUs.ui.AboutUsActivity;
import com.elremex.pickmelive.SetModule.AccountSafe.AccountSafeActivity;
import com.elremex.pickmelive.SetModule.ContactService.ui.ContactServiceActivity;
import com.elremex.pickmelive.SetModule.Feedback.ui.FeedbackActivity;
import com.elremex.pickmelive.SetModule.Set.SetActivity;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.WebActivity;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Casts to TextView, so a wrong or non-text id fails with a ClassCastException or
     * NullPointerException rather than an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void i1_settingsOpenEachEntry() {
        TestSupport.loginAs("13800000401", "GENERAL");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("设置", text(set, R.id.tv_title));
        // rows and screens are read in pairs by index, so both arrays must keep the same length
        // and order; row i must open screens[i].
        int[] rows = {R.id.cl1, R.id.cl3, R.id.cl4, R.id.cl5};
        Class<?>[] screens = {AccountSafeActivity.class, FeedbackActivity.class, ContactServiceActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(set, rows[i]);
            assertEquals(screens[i].getName(), awaitStarted(set).getComponent().getClassName());
        }
    }

    @Test
    public void a8_logoutFromSettings() {
        Map<String, Object> user = TestSupport.loginAs("13800000402", "GENERAL");
        // The logout is expected to clear this field on the user's backend row, which is checked
        // at the end.
        user.put("jiguangId", "device-1");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tv_logout);
        assertNotNull(withText(set, "确认是否退出登录"));
        withText(set, "确定").performClick();
        // Runs the work posted by the confirm button, so the local login state is already cleared
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SPUtils.isLogin());
        assertNull(UserInfoParse.getHostId());
        assertTrue(set.isFinishing());
        // The backend field is cleared later than the local state, so it is polled rather than
        // asserted at once.
        TestSupport.idleUntil(() -> user.get("jiguangId") == null);
    }

    @Test
    public void i3_customerServiceShowsItsPhone() {
        TestSupport.loginAs("13800000403", "GENERAL");
        ContactServiceActivity contact = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        // The phone number comes from the backend, so the test waits until the view is filled
        // before comparing it.
        TestSupport.idleUntil(() -> text(contact, R.id.tv_phone).length() > 0);
        assertEquals("400-800-6688", text(contact, R.id.tv_phone));

        click(contact, R.id.cl_call);
        Intent dial = awaitStarted(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; no call
        // permission is involved.
        assertEquals(Uri.parse("tel:400-800-6688"), dial.getData());
    }

    @Test
    public void i4_aboutUsTellsOfANewerVersion() {
        // A version row equal to the app's own version, 1.0, makes the screen report that it is up
        // to date.
        TestSupport.backend().store.insert("versions", Rows.of("type", "android", "versionName", "1.0", "downloadUrl", ""));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("当前版本 v1.0", text(about, R.id.tv_version));
        TestSupport.idleUntil(() -> "已是最新版本".equals(text(about, R.id.tv_new_version)));

        String url = TestSupport.backend().url() + "/files/app-1.10.apk";
        // 1.10 must rank above 1.0 for the update path to show. It does both when compared as
        // version segments (10 > 0) and when compared as a string.
        TestSupport.backend().store.insert("versions", Rows.of("type", "android", "versionName", "1.10", "downloadUrl", url));
        // The first tap rechecks the backend and updates the label. Only the second tap, once a
        // newer version is known, starts the download intent.
        click(about, R.id.cl_update);
        TestSupport.idleUntil(() -> "发现新版本 v1.10".equals(text(about, R.id.tv_new_version)));
        click(about, R.id.cl_update);
        Intent download = awaitStarted(about);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(url), download.getData());
    }

    @Test
    public void i6_webPageOpensItsUrl() {
        String url = TestSupport.backend().url() + "/files/notice.html";
        Intent intent = new Intent().putExtra("data", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the URL last passed to loadUrl, which is compared
        // with the "data" extra.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }
}
