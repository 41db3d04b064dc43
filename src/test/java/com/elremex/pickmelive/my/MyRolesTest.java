/*
 * Checks the My tab's role rules: which of the four panels a role sees, which screen each tile
 * opens, which gates a tile passes through first, and where the role switch leads for roles not
 * held. Each test logs in with My.login, which writes the user row and sets the local role, then
 * builds a fresh tab with My.myTab and taps through My.tap so the tab's 500 ms repeat guard and
 * earlier started intents do not interfere. Gate prompts are found by polling the activity
 * window's texts and answered with My.tapText, and My.next then reads the one intent the tap
 * started. The last test ties the click handler's ids to views in the tab.
 */
package com.elremex.pickmelive.my;

import static com.elremex.pickmelive.my.My.next;
import static com.elremex.pickmelive.my.My.opens;
import static com.elremex.pickmelive.my.My.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elremex.pickmelive.AccountModule.accountConfirm.ui.AccountConfirmActivity;
import com.elremex.pickmelive.AccountModule.accountInformation.ui.AccountInformationActivity;
import com.elremex.pickmelive.AccountModule.accountName.ui.AccountNameActivity;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.ui.ApplyRetreatActivity;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.ui.AuthorizeManagerActivity;
import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.ContractList.ui.ContractListActivity;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.HouseRetreat.ui.HouseRetreatActivity;
import com.elremex.pickmelive.HouseModule.RentDetailList.ui.RentDetailListActivity;
import com.elremex.pickmelive.HouseModule.RentPayList.ui.RentPayListActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsg.ui.TenantsMsgActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsgList.ui.TenantsMsgListActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildList.ui.UploadBuildListActivity;
import com.elremex.pickmelive.HouseModule.couponList.ui.CouponListActivity;
import com.elremex.pickmelive.HouseModule.orderlist.ui.OrderListActivity;
import com.elremex.pickmelive.ManagerModule.startList.ui.CollectionListActivity;
import com.elremex.pickmelive.PropertyModule.PropertyMine.ui.PropertyMineActivity;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.ui.UploadPropertyDetailActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.ChangeRole.ui.ChangeRoleActivity;
import com.elremex.pickmelive.SetModule.Set.SetActivity;
import com.elremex.pickmelive.TabModule.my.MyFragment;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import butterknife.OnClick;

/**
 * The role rules of the My tab and the role switch: which panel a role sees, which screen each
 * tile opens and through which gate, and where a role not held leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRolesTest {
    /**
     * The four panel containers; for any role exactly one of them is expected to be visible.
     */
    private static final int[] PANELS = {R.id.cl_rent, R.id.cl_landlord, R.id.cl_manager, R.id.cl_property};

    @Test
    public void eachRoleSeesItsOwnPanel() {
        // Each row is the role label, the roles held and the expected panel; 用户 and 租客 both map to
        // the rent panel.
        Object[][] roles = {{"用户", "GENERAL", R.id.cl_rent}, {"租客", "GENERAL,RENTER", R.id.cl_rent},
                {"房东", "GENERAL,HOSTER", R.id.cl_landlord}, {"房管", "GENERAL,MANAGER", R.id.cl_manager},
                {"楼盘", "GENERAL,AGENT", R.id.cl_property}};
        for (int i = 0; i < roles.length; i++) {
            // Appending i gives phones 13500000200 to 13500000204, so each pass logs in a new user
            // and replaces the stored session.
            My.login("1350000020" + i, (String) roles[i][1], (String) roles[i][0], "hostChecked", "HASPASS", "buildChecked", "HASPASS");
            View view = My.myTab().getView();
            assertEquals(roles[i][0], My.text(view, R.id.role));
            for (int panel : PANELS) {
                // The message carries the role and panel id, and the check requires visibility
                // exactly when the panel is the expected one.
                assertEquals(roles[i][0] + " " + panel, panel == (int) roles[i][2], view.findViewById(panel).getVisibility() == View.VISIBLE);
            }
        }
    }

    /** Each tile of the role's panel (or row of the tab) opens the screen that follows it. */
    private static void tiles(View view, Object... tilesAndScreens) {
        // Arguments come in pairs of view id then screen class, so i steps by two; an odd count
        // would fail on the missing class.
        for (int i = 0; i < tilesAndScreens.length; i += 2) {
            // tap clears the intents started before, so next sees only the one this tap starts.
            tap(view.findViewById((int) tilesAndScreens[i]));
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) tilesAndScreens[i + 1];
            // opens also builds the screen from the intent, so a screen that fails on its extras
            // fails this check too.
            opens(next(), screen);
        }
    }

    @Test
    public void everyTileOpensItsScreen() {
        Map<String, Object> host = My.login("13500000210", "GENERAL,HOSTER", "房东", "hostChecked", "HASPASS");
        // The manager is created without logging in and put on the host's building, which lets the
        // manager tiles pass their room gate later.
        Map<String, Object> manager = My.user("13500000211", "GENERAL,MANAGER");
        My.building(host, "HASPASS", "HASPASS", manager.get("id"));
        // Tile 5 is not exercised; the others each open the listed screen because the building and
        // its room are approved.
        tiles(My.myTab().getView(), R.id.cl_landlord1, UploadBuildListActivity.class, R.id.cl_landlord2, HouseRetreatActivity.class,
                R.id.cl_landlord3, RentDetailListActivity.class, R.id.cl_landlord4, AuthorizeManagerActivity.class,
                R.id.cl_landlord6, TenantsMsgListActivity.class, R.id.cl_landlord7, ContractListActivity.class,
                R.id.cl_landlord8, CollectionListActivity.class);
        // Logging in as the manager replaces the host's session, and the role 房管 brings up the
        // manager panel.
        My.login("13500000211", "GENERAL,MANAGER", "房管");
        tiles(My.myTab().getView(), R.id.cl_manager1, UploadBuildListActivity.class, R.id.cl_manager2, HouseRetreatActivity.class,
                R.id.cl_manager3, RentDetailListActivity.class, R.id.cl_manager6, TenantsMsgListActivity.class,
                R.id.cl_manager7, ContractListActivity.class, R.id.cl_manager8, CollectionListActivity.class);
        // A renter's tiles open their screens without any building in place.
        My.login("13500000212", "GENERAL,RENTER", "租客");
        tiles(My.myTab().getView(), R.id.cl_rent1, RentPayListActivity.class, R.id.cl_rent2, ApplyRetreatActivity.class,
                R.id.cl_rent3, ContractDetailActivity.class, R.id.cl_rent4, TenantsMsgActivity.class, R.id.cl_rent5, CollectionListActivity.class,
                R.id.cl_rent6, OrderListActivity.class, R.id.cl_rent7, CouponListActivity.class);
        // BRAND in the 楼盘 role shows the property panel; the rows shared by every role (settings,
        // role switch, name and head) are checked from this view.
        My.login("13500000213", "GENERAL,BRAND", "楼盘", "buildChecked", "HASPASS");
        tiles(My.myTab().getView(), R.id.cl_property1, UploadPropertyDetailActivity.class, R.id.cl_property2, PropertyMineActivity.class,
                R.id.cl_property4, CollectionListActivity.class, R.id.cl_service1, AccountConfirmActivity.class,
                R.id.ll_set, SetActivity.class, R.id.ll_change_role, ChangeRoleActivity.class,
                R.id.tv_name, AccountNameActivity.class, R.id.iv_head, AccountInformationActivity.class);
    }

    @Test
    public void landlordTilesWaitForAnApprovedBuildingAndRoomManagerTilesForARoom() {
        // The landlord has no building yet, so the gated tiles prompt instead of opening.
        Map<String, Object> host = My.login("13500000220", "GENERAL,HOSTER", "房东", "hostChecked", "HASPASS");
        MyFragment my = My.myTab();
        View decor = my.requireActivity().getWindow().getDecorView();
        tap(my.getView().findViewById(R.id.cl_landlord6));
        // The prompt appears asynchronously after the gate's check, so the test polls the window's
        // texts for it.
        TestSupport.idleUntil(() -> TestSupport.texts(decor).contains("您还未上传楼栋或楼栋未通过审核，请先去上传或查看"));
        // 查看 on the building prompt leads to the building upload list.
        My.tapText(decor, "查看");
        assertEquals(UploadBuildListActivity.class.getName(), next().getComponent().getClassName());

        // An approved building whose only room is still under review moves the gate on to the room
        // prompt.
        My.building(host, "HASPASS", "CHECKING");
        tap(my.getView().findViewById(R.id.cl_landlord2));
        TestSupport.idleUntil(() -> TestSupport.texts(decor).contains("您还未上传房间或房间未通过审核，请前往查看"));
        My.tapText(decor, "取消");
        // Authorizing a manager needs only an approved building, so it opens while the room is
        // still under review.
        tap(my.getView().findViewById(R.id.cl_landlord4));
        assertEquals(AuthorizeManagerActivity.class.getName(), next().getComponent().getClassName());

        // This manager is on no building, and the assertion below expects only the room prompt,
        // never the building one.
        My.login("13500000221", "GENERAL,MANAGER", "房管");
        my = My.myTab();
        View managerDecor = my.requireActivity().getWindow().getDecorView();
        tap(my.getView().findViewById(R.id.cl_manager6));
        TestSupport.idleUntil(() -> TestSupport.texts(managerDecor).contains("您还未上传房间或房间未通过审核，请前往查看"));
        assertFalse(TestSupport.texts(managerDecor).contains("您还未上传楼栋或楼栋未通过审核，请先去上传或查看"));
    }

    @Test
    public void theServiceTilesStartAVerificationOnlyWhileNoneIsUnderReview() {
        Map<String, Object> user = My.login("13500000230", "GENERAL,RENTER", "租客");
        View view = My.myTab().getView();
        // With no review pending, the second service tile opens verification with confirmType 2.
        tap(view.findViewById(R.id.cl_service2));
        assertEquals(2, next().getIntExtra("confirmType", 0));
        // The review state is changed in the backend row, and logging in again makes the app pick
        // up the changed state.
        user.put("hostChecked", "CHECKING");
        TestSupport.loginAs("13500000230", "GENERAL,RENTER");
        tap(view.findViewById(R.id.cl_service1));
        TestSupport.idleFor(300);
        // While the landlord review is pending, its own tile only shows this toast.
        assertEquals("审核中，预计在一个工作日完成审核", My.toast());
        tap(view.findViewById(R.id.cl_service2));
        TestSupport.idleFor(300);
        // The other service tile is also blocked while any review is pending, with a different
        // toast.
        assertEquals("您需等待另一个资历审核成功后再认证", My.toast());
        // Neither blocked tap may start a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds a fresh role switch screen each time and waits 300 ms for it to load the user before
     * tapping the row.
     */
    private static ChangeRoleActivity changeRole(int row) {
        ChangeRoleActivity change = Robolectric.buildActivity(ChangeRoleActivity.class).setup().get();
        TestSupport.idleFor(300);
        change.findViewById(row).performClick();
        return change;
    }

    /**
     * Polls until the text appears anywhere in the activity's window, which covers dialogs shown
     * over it.
     */
    private static void shows(Activity activity, String text) {
        TestSupport.idleUntil(() -> TestSupport.texts(activity.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void aRoleNotHeldLeadsToItsVerificationOrToRenting() {
        // A BRAND user holds neither the landlord, renter nor manager role, so each of those rows
        // leads elsewhere.
        Map<String, Object> user = My.login("13500000240", "GENERAL,BRAND", "楼盘", "buildChecked", "HASPASS");
        ChangeRoleActivity change = changeRole(R.id.cl2);
        shows(change, "您还未进行身份认证或认证未通过，请前往查看");
        My.tapText(change.getWindow().getDecorView(), "查看");
        Intent confirm = next();
        assertEquals(AccountConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // A landlord role not held leads to the landlord verification, confirmType 1.
        assertEquals(1, confirm.getIntExtra("confirmType", 0));

        change = changeRole(R.id.cl1);
        shows(change, "您还没有签约租房");
        My.tapText(change.getWindow().getDecorView(), "去租房");
        // A renter role not held offers 去租房, which opens the house list.
        assertEquals(HouseListActivity.class.getName(), next().getComponent().getClassName());

        change = changeRole(R.id.cl3);
        shows(change, "房东还没有给您授权成为管理员");
        My.tapText(change.getWindow().getDecorView(), "取消");
        TestSupport.idleFor(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Cancelling the manager prompt starts nothing and leaves the switch screen open.
        assertFalse(change.isFinishing());

        user.put("hostChecked", "CHECKING");
        // With a landlord review pending, choosing renter shows a wait message instead of the
        // renting offer.
        shows(changeRole(R.id.cl1), "请等待另一身份审核完成后再认证");
        // No switch happened, so the local role and the backend's current role stay on the
        // property role, BRAND.
        assertEquals("楼盘", SPUtils.getRole());
        TestSupport.idleUntil(() -> "BRAND".equals(user.get("currentRole")));
    }

    @Test
    public void theIdsMyFragmentListensToAreItsTiles() throws Exception {
        // Reads the ids bound by the ButterKnife @OnClick annotation on onViewClicked by
        // reflection; the test expects 34 of them.
        int[] ids = MyFragment.class.getMethod("onViewClicked", View.class).getAnnotation(OnClick.class).value();
        assertEquals(34, ids.length);
        View view = My.myTab().getView();
        for (int id : ids) {
            // Every bound id must exist in the tab's view tree, or the binding would point at no
            // view.
            assertNotNull(Integer.toString(id), view.findViewById(id));
        }
        // The first and last ids pin the order of the annotation's list.
        assertTrue(ids[0] == R.id.ll_set && ids[33] == R.id.iv_bg);
    }
}
