/*
 * Robolectric tests for the notice that appears when the logged-in IM account is kicked out. The
 * setup logs a user in, stacks MainActivity and SetActivity, logs the same phone into the IM
 * service, fires ImServer.kickOut and drains the main looper so the app can react. Each test then
 * uses openNotice to build the DialogActivity the app started, and taps one of its buttons. The
 * fields main and set let the dismiss test check which screens are finishing.
 */
package com.elremex.pickmelive.login;

import static com.elremex.pickmelive.login.LoginTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elremex.pickmelive.LoginModule.dialog.DialogActivity;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.SetModule.Set.SetActivity;
import com.elremex.pickmelive.TestSupport;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    /**
     * Kept so the dismiss test can tell that only the screen above the tab host is closed.
     */
    private MainActivity main;
    private SetActivity set;

    /** Logged in, on the settings screen above the tab host, when the account logs in elsewhere. */
    @Before
    public void kickOut() {
        // Same phone as the IM LoginInfo below, so the kicked IM account belongs to the logged-in
        // user.
        TestSupport.loginAs("13800000601", "GENERAL");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        NIMClient.getService(AuthService.class).login(new LoginInfo("13800000601", "im-token-601"));
        ImServer.kickOut();
        // Runs queued main-thread work so the kick is handled and the notice is started before any
        // test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogActivity openNotice() {
        // Read from the application's shadow rather than an activity's, so the start is found
        // whichever context launched it.
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), notice.getComponent().getClassName());
        // Robolectric only records a started intent, so the notice activity is built from that
        // intent here.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, notice).setup().get();
        // withText returns null when no visible view shows exactly this text, so this fails if the
        // notice title is missing.
        assertNotNull(withText(dialog, "下线通知"));
        return dialog;
    }

    @Test
    public void i7_aLoginElsewhereLeadsToLoginAgain() {
        DialogActivity dialog = openNotice();
        // Tapping the "登录" (log in) button must lead to the login screen.
        withText(dialog, "登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The login intent is recorded on the dialog's own shadow because the dialog starts it.
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dismissingTheNoticeKeepsOnlyTheTabHost() {
        DialogActivity dialog = openNotice();
        withText(dialog, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping "确定" (OK) finishes the notice and the settings screen, while MainActivity must
        // stay open.
        assertTrue(dialog.isFinishing());
        assertTrue(set.isFinishing());
        assertFalse(main.isFinishing());
    }
}
