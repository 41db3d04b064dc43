/*
 * Tests of the password reset and change flows: resetting a forgotten password from the login
 * screen, changing it from settings while logged in, and refusing a wrong code or mismatched
 * passwords. submit drives the form both screens share: ask for a code, wait for it in the
 * backend, type it (or a wrong one) and the same new password twice, then submit. open checks that
 * a recorded intent targets the expected class and builds that activity from it, since Robolectric
 * only records starts. Success is judged by the backend user's userPwd holding the MD5 text of the
 * new password.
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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elremex.pickmelive.LoginModule.findPwd.ui.findPwdActivity;
import com.elremex.pickmelive.LoginModule.findPwd.ui.resetPwdActivity;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.AccountSafe.AccountSafeActivity;
import com.elremex.pickmelive.SetModule.Set.SetActivity;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.util.MD5;
import com.elremex.pickmelive.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /** Fills the password form with the code sent to the phone (changed by wrongCode) and submits it. */
    private static void submit(Activity activity, String phone, String pwd, boolean wrongCode) {
        // The phone must already be in et_phone, either typed by the caller or filled in by the
        // screen.
        click(activity, R.id.tv_get);
        String code = awaitCode(phone);
        // A wrong code is made to differ from the sent one: 000000 is typed unless that is the
        // sent code, then 000001.
        type(activity, R.id.et_code, wrongCode ? (code.equals("000000") ? "000001" : "000000") : code);
        type(activity, R.id.et_pwd1, pwd);
        // Both password fields get the same text; the mismatch test changes the second one
        // afterwards.
        type(activity, R.id.et_pwd2, pwd);
        click(activity, R.id.iv_post_login);
    }

    /**
     * Fails on the wrong target before building, so a wrong screen is reported as a class
     * mismatch.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void a6_resetAForgottenPassword() {
        Map<String, Object> user = account("13800000301", "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        resetPwdActivity reset = open(resetPwdActivity.class, awaitStarted(login));
        // On the reset screen the phone field is editable, so the test types the phone itself
        // before submitting.
        assertTrue(reset.findViewById(R.id.et_phone).isEnabled());

        type(reset, R.id.et_phone, "13800000301");
        submit(reset, "13800000301", "new12345", false);

        ResultActivity result = open(ResultActivity.class, awaitStarted(reset));
        // The backend row now holds the MD5 text of the new password.
        assertEquals(MD5.getStringMD5("new12345"), user.get("userPwd"));
        assertEquals("密码修改成功", ((TextView) result.findViewById(R.id.tv_msg_title)).getText().toString());
        // ResultActivity goes on to the login screen by itself.
        Intent back = awaitStarted(result);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so the login screen must
        // open in password mode.
        assertFalse(back.getBooleanExtra("isCodeLogin", true));
    }

    @Test
    public void a7_changeThePasswordWhileLoggedIn() {
        TestSupport.loginAs("13800000302", "GENERAL");
        // Run after loginAs with the same phone so the backend row has a known starting password.
        Map<String, Object> user = account("13800000302", "abc12345");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.cl1);
        AccountSafeActivity safe = open(AccountSafeActivity.class, awaitStarted(set));
        // The masked phone keeps the first three and last four digits.
        assertEquals("138****0302", ((TextView) safe.findViewById(R.id.tv_phone)).getText().toString());
        click(safe, R.id.cl2);
        findPwdActivity change = open(findPwdActivity.class, awaitStarted(safe));
        assertEquals("密码修改", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        // On the change screen the phone field is disabled, so submit is called without typing a
        // phone.
        assertFalse(change.findViewById(R.id.et_phone).isEnabled());

        submit(change, "13800000302", "new12345", false);

        assertEquals(ResultActivity.class.getName(), awaitStarted(change).getComponent().getClassName());
        assertEquals(MD5.getStringMD5("new12345"), user.get("userPwd"));
        // After changing the password the user is logged out.
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void aWrongCodeOrMismatchedPasswordsChangeNothing() {
        TestSupport.loginAs("13800000303", "GENERAL");
        Map<String, Object> user = account("13800000303", "abc12345");
        findPwdActivity change = Robolectric.buildActivity(findPwdActivity.class).setup().get();

        // Submits a wrong code and waits for the backend's code error toast.
        submit(change, "13800000303", "new12345", true);
        TestSupport.idleUntil(() -> "验证码错误或已过期".equals(lastToast()));
        // Makes the second password differ and submits again with the same code.
        type(change, R.id.et_pwd2, "new12346");
        click(change, R.id.iv_post_login);
        // The mismatch message is checked right after the tap, without waiting on the backend.
        assertEquals("密码不一致", lastToast());

        // Gives any request that was wrongly sent time to finish before checking that the password
        // and login state are unchanged.
        TestSupport.idleFor(300);
        assertEquals(MD5.getStringMD5("abc12345"), user.get("userPwd"));
        assertTrue(SPUtils.isLogin());
    }
}
