/*
 * Robolectric tests of LoginActivity covering SMS-code and password login, refused input, the push
 * id upload and the terms screens, all run against the backend from TestSupport.backend(). Every
 * test starts from a freshly set-up LoginActivity and drives it with the LoginTestSupport helpers
 * type and click. It then waits with idleUntil or awaitStarted for the asynchronous outcome, and
 * reads the backend store, SPUtils and the latest toast. Each test that touches an account uses
 * its own phone number, and the push id timer is cancelled after every test.
 */
package com.elremex.pickmelive.login;

import static com.elremex.pickmelive.login.LoginTestSupport.account;
import static com.elremex.pickmelive.login.LoginTestSupport.awaitCode;
import static com.elremex.pickmelive.login.LoginTestSupport.awaitStarted;
import static com.elremex.pickmelive.login.LoginTestSupport.click;
import static com.elremex.pickmelive.login.LoginTestSupport.lastToast;
import static com.elremex.pickmelive.login.LoginTestSupport.type;
import static com.elremex.pickmelive.login.LoginTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.findPwd.ui.resetPwdActivity;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.LoginModule.show.ui.ShowActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.util.RxTimerUtil;
import com.elremex.pickmelive.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;

    @Before
    public void openLogin() {
        // setup() runs the activity through create, start and resume, so its views are ready to
        // type into.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The push id upload runs on a timer that would outlive the test. */
    @After
    public void stopPushIdTimer() {
        // Runs in @After, so the timer is cancelled even when a test fails.
        RxTimerUtil.cancel(0);
    }


    /**
     * Types the phone, taps the get-code button, then idles until the backend holds a code row for
     * that phone and returns its code.
     */
    private String askCode(String phone) {
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_get);
        return awaitCode(phone);
    }

    @Test
    public void a1_loginWithSmsCodeStoresTheUser() {
        // askCode is evaluated first, so the phone is entered and the code requested before the
        // code field is filled.
        type(activity, R.id.et_code, askCode("13800000101"));
        click(activity, R.id.iv_post_login);

        // awaitStarted idles until the screen starts another activity, which makes this wait for
        // the login request to finish.
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(SPUtils.isLogin());
        assertEquals("13800000101", UserInfoParse.getUserPhone());
        assertEquals("登录成功", lastToast());
    }

    @Test
    public void wrongOrExpiredCodeIsRefused() {
        String code = askCode("13800000102");
        // Picks a code that cannot equal the one sent: if the backend happened to send 111111,
        // 222222 is typed instead.
        type(activity, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(activity, R.id.iv_post_login);
        TestSupport.idleUntil(() -> "验证码错误，请重新输入".equals(lastToast()));

        // Sets expires to 0 on the row holding the sent code, so the correct code is now out of
        // date for the second attempt.
        TestSupport.backend().store.first("codes", row -> code.equals(row.get("code"))).put("expires", 0L);
        type(activity, R.id.et_code, code);
        // Clears the first attempt's toast, which has the same text; otherwise the next wait would
        // pass at once without a new answer.
        ShadowToast.reset();
        click(activity, R.id.iv_post_login);
        TestSupport.idleUntil(() -> "验证码错误，请重新输入".equals(lastToast()));
        assertFalse(SPUtils.isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsOrABadPhoneSendNothing() {
        // A seven-digit number is too short, so the get-code button must be disabled and the tap
        // after it must send nothing.
        type(activity, R.id.et_phone, "1380000");
        assertFalse(activity.findViewById(R.id.tv_get).isEnabled());
        click(activity, R.id.tv_get);
        type(activity, R.id.et_phone, "13800000103");
        // A valid phone with an empty code field must not log in.
        click(activity, R.id.iv_post_login);
        // Gives any request that was wrongly sent time to reach the backend before the checks
        // below.
        TestSupport.idleFor(300);

        // No codes row may exist for the short number.
        assertNull(LoginTestSupport.codeFor("1380000"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void a2_loginWithPasswordStoresTheUser() {
        // Creates the user or resets its password, stored as the MD5 text the app sends.
        Map<String, Object> user = account("13800000104", "abc12345");
        // Switches to password login; the toggle's text then offers going back to SMS-code login.
        click(activity, R.id.tv_login_type);
        assertEquals("手机验证码登录", ((TextView) activity.findViewById(R.id.tv_login_type)).getText().toString());
        type(activity, R.id.et_phone, "13800000104");
        type(activity, R.id.et_pwd, "abc12345");
        click(activity, R.id.iv_post_login);

        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals(user.get("token"), SPUtils.getToken());
        // String.valueOf compares the stored userId as text, whatever type the row holds.
        assertEquals(String.valueOf(user.get("userId")), UserInfoParse.getHostId());
    }

    @Test
    public void wrongPasswordOffersTheReset() {
        account("13800000105", "abc12345");
        click(activity, R.id.tv_login_type);
        type(activity, R.id.et_phone, "13800000105");
        // One character longer than the stored password, so the format is valid but the backend
        // refuses it.
        type(activity, R.id.et_pwd, "abc123456");
        click(activity, R.id.iv_post_login);
        // The failure appears in a popup, which withText finds because it searches the window's
        // decor view.
        TestSupport.idleUntil(() -> withText(activity, "登录失败") != null);

        // The popup's "忘记密码" (forgot password) button must open the reset screen.
        withText(activity, "忘记密码").performClick();
        Intent next = awaitStarted(activity);
        assertEquals(resetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void badlyFormattedPasswordIsNotSent() {
        account("13800000106", "abc12345");
        click(activity, R.id.tv_login_type);
        type(activity, R.id.et_phone, "13800000106");
        // Five digits fail the app's own format check, so the error text is shown right after the
        // tap, before any idling.
        type(activity, R.id.et_pwd, "12345");
        click(activity, R.id.iv_post_login);

        assertNotNull(withText(activity, "账户或密码错误，请重新输入"));
        // Waits anyway to show that no login follows the local refusal.
        TestSupport.idleFor(300);
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void a3_pushIdIsSentAfterLogin() {
        type(activity, R.id.et_code, askCode("13800000107"));
        click(activity, R.id.iv_post_login);
        awaitStarted(activity);

        // The registration id the push SDK reports in this test environment; the app must send
        // this value to the backend.
        String rid = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        Map<String, Object> user = TestSupport.backend().store.first("users", row -> "13800000107".equals(row.get("userPhone")));
        // Idles until the backend user's jiguangId field holds that same id.
        TestSupport.idleUntil(() -> rid.equals(user.get("jiguangId")));
    }

    @Test
    public void a5_termsAndPrivacyAreShown() {
        click(activity, R.id.tv_user_terms);
        Intent terms = awaitStarted(activity);
        assertEquals(ShowActivity.class.getName(), terms.getComponent().getClassName());
        // Robolectric does not launch the started intent, so ShowActivity is built from it to
        // check what it shows.
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, terms).setup().get();
        TextView content = show.findViewById(R.id.tv_content);
        // The content arrives asynchronously, so the test idles until it starts with the expected
        // heading.
        TestSupport.idleUntil(() -> content.getText().toString().startsWith("用户使用条款"));

        click(activity, R.id.tv_privacy_policy);
        // The second tap is on the same login screen; awaitStarted returns this newer start
        // because the earlier one was already taken.
        ShowActivity privacy = Robolectric.buildActivity(ShowActivity.class, awaitStarted(activity)).setup().get();
        TestSupport.idleUntil(() -> ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString().startsWith("用户隐私政策"));
        assertEquals("用户隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
    }
}
