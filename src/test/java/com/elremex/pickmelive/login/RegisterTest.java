/*
 * Drives RegisterActivity under Robolectric, with a fresh activity built before each test. fill
 * performs the sign-up in screen order: it types the phone, asks for a code, types the code issued
 * for that phone, types both passwords and taps submit. Each result is then checked three ways: on
 * screen (the started activity, the last toast, whether a button is enabled), in the backend's
 * users table, and in the session state that SPUtils keeps. The @After step cancels timer 0 so it
 * cannot run into the next test.
 */
package com.elremex.pickmelive.login;

import static com.elremex.pickmelive.login.LoginTestSupport.account;
import static com.elremex.pickmelive.login.LoginTestSupport.awaitCode;
import static com.elremex.pickmelive.login.LoginTestSupport.awaitStarted;
import static com.elremex.pickmelive.login.LoginTestSupport.click;
import static com.elremex.pickmelive.login.LoginTestSupport.lastToast;
import static com.elremex.pickmelive.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.elremex.pickmelive.LoginModule.register.ui.RegisterActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.util.MD5;
import com.elremex.pickmelive.util.RxTimerUtil;
import com.elremex.pickmelive.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private RegisterActivity activity;

    @Before
    public void openRegister() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // anything is typed into them.
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /** The push id upload runs on a timer that would outlive the test. */
    @After
    public void stopPushIdTimer() {
        RxTimerUtil.cancel(0);
    }


    private void fill(String phone, String pwd1, String pwd2) {
        type(activity, R.id.et_phone, phone);
        // The code has to be requested before awaitCode can return it, so this click must come
        // before the next line.
        click(activity, R.id.tv_get);
        type(activity, R.id.et_code, awaitCode(phone));
        type(activity, R.id.et_pwd1, pwd1);
        type(activity, R.id.et_pwd2, pwd2);
        click(activity, R.id.iv_post_login);
    }

    private Map<String, Object> user(String phone) {
        // Returns the first users row whose userPhone matches, or null when there is none. Calling
        // equals on phone means a row with no userPhone simply fails to match.
        return TestSupport.backend().store.first("users", row -> phone.equals(row.get("userPhone")));
    }

    @Test
    public void a4_registerLogsTheNewUserIn() {
        fill("13800000201", "abc12345", "abc12345");

        // A successful registration ends by starting MainActivity, and the user is already logged
        // in without a separate login step.
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(SPUtils.isLogin());
        // The backend keeps the MD5 hash of the password and not the typed text, so the comparison
        // hashes "abc12345" first.
        assertEquals(MD5.getStringMD5("abc12345"), user("13800000201").get("userPwd"));
        // The token the app saved must be the one the backend stored on the new row, which ties
        // the session to this user.
        assertEquals(user("13800000201").get("token"), SPUtils.getToken());
    }

    @Test
    public void theAppRefusesMismatchedOrWeakPasswordsAndBadPhones() {
        // The two passwords differ only in their last character, which is enough to be refused on
        // the device.
        fill("13800000202", "abc12345", "abc12346");
        assertEquals("密码不一致", lastToast());
        // pwd2 is fixed first so that the next refusal can only come from the strength rule:
        // "abcdefgh" has letters but no digit.
        type(activity, R.id.et_pwd2, "abc12345");
        type(activity, R.id.et_pwd1, "abcdefgh");
        type(activity, R.id.et_pwd2, "abcdefgh");
        click(activity, R.id.iv_post_login);
        assertEquals("密码由6-16位字符串组成，必须包含数字、字母两种元素。", lastToast());
        // Both refusals happen on the device. Idling gives any stray request time to land before
        // the test checks that no user row appeared.
        TestSupport.idleFor(300);
        assertNull(user("13800000202"));

        // A ten-digit number beginning with 2 fails the phone check, so the get-code button stays
        // disabled and the click below issues no code.
        type(activity, R.id.et_phone, "2380000020");
        assertFalse(activity.findViewById(R.id.tv_get).isEnabled());
        click(activity, R.id.tv_get);
        TestSupport.idleFor(300);
        assertNull(LoginTestSupport.codeFor("2380000020"));
    }

    @Test
    public void aTakenPhoneIsRefused() {
        // Creates the account beforehand with a different password, so the backend can tell a
        // repeat registration apart from a new one.
        account("13800000203", "abc12345");
        fill("13800000203", "xyz12345", "xyz12345");

        // The refusal arrives in the backend reply, so the test waits for the toast instead of
        // reading it at once.
        TestSupport.idleUntil(() -> "该手机号已注册".equals(lastToast()));
        // The stored hash is still that of "abc12345", so the refused attempt did not overwrite
        // the existing password.
        assertEquals(MD5.getStringMD5("abc12345"), user("13800000203").get("userPwd"));
        assertFalse(SPUtils.isLogin());
    }
}
