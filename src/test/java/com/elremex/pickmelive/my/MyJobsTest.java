/*
 * Drives the My-tab jobs end to end under Robolectric: editing the nickname and avatar, a landlord
 * verification with its pictures, switching to a role already held, and the landlord panel with
 * logout. Each test logs in through TestSupport or My, builds the screen's activity directly,
 * clicks its views, then waits with the TestSupport idle helpers until the app's asynchronous
 * requests have landed. The assertions read the user map returned at login, which the backend's
 * handlers update in place, together with the text the screens show. Picture steps need
 * My.grantPictures before a picker opens and My.pick to answer its pending result request.
 */
package com.elremex.pickmelive.my;

import static com.elremex.pickmelive.my.My.next;
import static com.elremex.pickmelive.my.My.tap;
import static com.elremex.pickmelive.my.My.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.AccountModule.accountConfirm.ui.AccountConfirmActivity;
import com.elremex.pickmelive.AccountModule.accountInformation.ui.AccountInformationActivity;
import com.elremex.pickmelive.AccountModule.accountName.ui.AccountNameActivity;
import com.elremex.pickmelive.HouseModule.ContractList.ui.ContractListActivity;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.ChangeRole.ui.ChangeRoleActivity;
import com.elremex.pickmelive.TabModule.my.MyFragment;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The jobs of the My tab, identity verification and the role switch, each from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    @Test
    public void a9_theNicknameAndTheAvatarAreSaved() {
        // The name screen is expected to prefill 用户 followed by the phone's last four digits, so
        // 13500000101 gives 用户0101.
        Map<String, Object> user = TestSupport.loginAs("13500000101", "GENERAL");
        AccountNameActivity name = Robolectric.buildActivity(AccountNameActivity.class).setup().get();
        EditText nick = name.findViewById(R.id.et_name);
        assertEquals("用户0101", nick.getText().toString());
        nick.setText("小明");
        name.findViewById(R.id.tv_save).performClick();
        // Saving finishes the screen only after the request is answered, so once it is finishing
        // the backend row already holds the new nickname.
        TestSupport.idleUntil(name::isFinishing);
        assertEquals("小明", user.get("nickName"));

        // Permissions come first because the avatar screen's picker asks for them before it opens.
        My.grantPictures();
        AccountInformationActivity head = Robolectric.buildActivity(AccountInformationActivity.class).setup().get();
        head.findViewById(R.id.ll_head).performClick();
        My.pick(head, "head.png");
        // The upload and profile update run asynchronously, so the test polls the row until
        // userHead is set rather than reading it at once.
        TestSupport.idleUntil(() -> user.get("userHead") != null);
        assertTrue(String.valueOf(user.get("userHead")).endsWith("head.png"));
        // myTab builds a fresh MainActivity, so the name shown comes from the saved profile, not
        // from this screen's state.
        assertEquals("小明", text(My.myTab().getView(), R.id.tv_name));
    }

    @Test
    public void b1_aLandlordVerificationWithItsPicturesGrantsTheRole() {
        Map<String, Object> user = TestSupport.loginAs("13500000102", "GENERAL");
        My.grantPictures();
        // confirmType 1 selects the landlord verification, which the title check below confirms as
        // 房东认证.
        AccountConfirmActivity confirm = Robolectric.buildActivity(AccountConfirmActivity.class,
                new Intent().putExtra("confirmType", 1)).setup().get();
        TestSupport.idleFor(300);
        assertEquals("房东认证", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        // Two identity pictures go through their own image views, and two certificates through the
        // grid's add slot, which the null view selects.
        picture(confirm, confirm.findViewById(R.id.iv_con_pic1), "front.png");
        picture(confirm, confirm.findViewById(R.id.iv_con_pic2), "back.png");
        picture(confirm, null, "deed.png");
        picture(confirm, null, "lease.png");
        // The assertions at the end expect the chosen document type to be stored as GYZFZLHT on
        // each certificate.
        confirm.findViewById(R.id.v_choose_s2).performClick();
        TestSupport.idleFor(100);
        confirm.findViewById(R.id.tv_post_add_build).performClick();

        // Submitting starts ResultActivity; next waits for that intent and the result screen is
        // built from it, so its extras are exercised.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next()).setup().get();
        assertEquals("审核通过", text(result.getWindow().getDecorView(), R.id.tv_msg_title));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_switch).getVisibility());
        // The backend decides at once, passing the review and appending HOSTER to the roles.
        assertEquals("HASPASS", user.get("hostChecked"));
        assertEquals("GENERAL,HOSTER", user.get("userRoles"));
        List<?> certificates = (List<?>) user.get("zfCertificate");
        // Only the two grid pictures count as certificates; the identity pictures are kept
        // elsewhere.
        assertEquals(2, certificates.size());
        assertTrue(certificates.toString().contains("deed.png") && certificates.toString().contains("lease.png"));
        assertTrue(certificates.toString().contains("GYZFZLHT"));
    }

    /** Adds a picture through the view (null: the add slot of the certificate grid), the picker allowing one pick in 800 ms. */
    private static void picture(AccountConfirmActivity confirm, View view, String name) {
        // Waits 850 ms so the picker's one-pick-per-800-ms guard does not drop this tap after the
        // previous pick.
        TestSupport.idleFor(850);
        if (view == null) {
            RecyclerView grid = confirm.findViewById(R.id.rv_pic1);
            // The add slot is taken as the grid's last child, so this holds only while that slot
            // stays after the added pictures.
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.cl_add).performClick();
        } else {
            view.performClick();
        }
        My.pick(confirm, name);
        // Gives the picked picture time to be shown in its view or grid before the next pick.
        TestSupport.idleFor(300);
    }

    @Test
    public void b2_aHeldRoleIsTakenAndTheServerTold() {
        // HOSTER is already held, but the app starts in the plain 用户 role, so the switch needs no
        // verification.
        Map<String, Object> user = My.login("13500000103", "GENERAL,HOSTER", "用户", "hostChecked", "HASPASS");
        ChangeRoleActivity change = Robolectric.buildActivity(ChangeRoleActivity.class).setup().get();
        TestSupport.idleFor(300);
        // cl2 is the landlord row, which the 房东 assertion below confirms.
        change.findViewById(R.id.cl2).performClick();
        TestSupport.idleUntil(change::isFinishing);
        // The local role is set before the screen finishes, while the server is told
        // asynchronously, hence the wait for currentRole.
        assertEquals("房东", SPUtils.getRole());
        TestSupport.idleUntil(() -> "HOSTER".equals(user.get("currentRole")));
    }

    @Test
    public void b3_theMyTabShowsTheUserAndTheirRolesPanelAndLogsOut() {
        Map<String, Object> host = My.login("13500000104", "GENERAL,HOSTER", "房东", "hostChecked", "HASPASS", "nickName", "王房东");
        // An approved building with an approved room lets the landlord tiles pass their gates
        // instead of showing a prompt.
        My.building(host, "HASPASS", "HASPASS");
        MyFragment my = My.myTab();
        View view = my.getView();
        assertEquals("王房东", text(view, R.id.tv_name));
        assertEquals("房东", text(view, R.id.role));
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_landlord).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.cl_rent).getVisibility());
        // In the landlord role only the landlord panel shows, and the service tile is hidden as
        // well.
        assertEquals(View.GONE, view.findViewById(R.id.cl_service1).getVisibility());

        // tap waits 520 ms first, since the tab drops a tap within 500 ms of the last.
        tap(view.findViewById(R.id.cl_landlord7));
        My.opens(next(), ContractListActivity.class);

        tap(view.findViewById(R.id.tv_logout));
        // Logout asks for confirmation in a popup on the activity's window, so the tap searches
        // the decor view for 确定.
        My.tapText(my.requireActivity().getWindow().getDecorView(), "确定");
        // The button text flips to 立即登录 once logout completes, which marks the tab as logged out.
        TestSupport.idleUntil(() -> "立即登录".equals(text(view, R.id.tv_logout)));
        assertFalse(SPUtils.isLogin());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_rent).getVisibility());
        // Logged out, the tab falls back to the rent panel, and its tiles lead to the login
        // screen.
        tap(view.findViewById(R.id.cl_rent1));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
