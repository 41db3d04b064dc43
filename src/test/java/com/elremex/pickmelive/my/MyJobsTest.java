package com.elremex.pickmelive.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elremex.pickmelive.AccountModule.accountInformation.ui.AccountInformationActivity;
import com.elremex.pickmelive.AccountModule.accountName.ui.AccountNameActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The jobs of the My tab, identity verification and the role switch, each from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    @BeforeClass
    public static void startBackend() {
        // before the app starts, so that it reaches the backend stand-in
        TestSupport.backend();
    }

    @Test
    public void a9_theNicknameAndTheAvatarAreSaved() {
        Map<String, Object> user = TestSupport.loginAs("13500000101", "GENERAL");
        AccountNameActivity name = Robolectric.buildActivity(AccountNameActivity.class).setup().get();
        EditText nick = name.findViewById(R.id.et_name);
        assertEquals("用户0101", nick.getText().toString());
        nick.setText("小明");
        name.findViewById(R.id.tv_save).performClick();
        TestSupport.idleUntil(name::isFinishing);
        assertEquals("小明", user.get("nickName"));

        My.grantPictures();
        AccountInformationActivity head = Robolectric.buildActivity(AccountInformationActivity.class).setup().get();
        head.findViewById(R.id.ll_head).performClick();
        My.pick(head, "head.png");
        TestSupport.idleUntil(() -> user.get("userHead") != null);
        assertTrue(String.valueOf(user.get("userHead")).endsWith("head.png"));
    }
}
