/*
 * Drives the landlord and manager screens under Robolectric against the test backend. Each test
 * seeds rows with LandlordData, logs in as a landlord or manager where a screen depends on the
 * role, and starts an activity. It then waits for lists to fill, taps rows and popups through
 * Screens, and checks the started intents, toasts, shown texts or stored rows. Two tests instead
 * call the landlord routes directly through post and compare the room numbers those routes list.
 * The popups and popup helpers look at children of the activity's decor view, while the building
 * sheets of the list screens are dialogs found through ShadowDialog.
 */
package com.elremex.pickmelive.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elremex.pickmelive.HouseModule.AddManager.ui.AddManagerActivity;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.ui.AuthorizeManagerActivity;
import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.ContractList.ui.ContractListActivity;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.RentDetailList.ui.RentDetailListActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsg.ui.TenantsMsgActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsgList.ui.TenantsMsgListActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.ManagerModule.MakeBill.MakeBillActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.Store;
import com.elremex.pickmelive.util.SPUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The landlord and manager jobs on tenants, contracts, rented rooms, staff and the first-use guide (E8–E13),
 * driven from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TenantsAndStaffJobsTest {
    /**
     * The backend's table holder, read to check what a screen saved and to look up rows a screen
     * created.
     */
    private final Store store = LandlordData.backend().store;

    /** Lets ButterKnife's click guard open again (it waits for the main looper) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The 1080x1920 layout then
        // gives every view a size, so lists bind rows and views can be tapped at once.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.layout(activity);
        return activity;
    }

    private static String text(View view) {
        // Casts without checking, so passing a view that is not a TextView throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }

    private static String lastToast() {
        // Returns null when no toast was shown. Otherwise the text is read from tv_content_default
        // inside the toast's view, so this only works for toasts built with that layout.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView().findViewById(R.id.tv_content_default));
    }

    /** Opens the building sheet of a list screen (once its first building is shown) and taps the building shown as label. */
    private static void chooseBuilding(Activity activity, String label) {
        // The one caller's first building has no leases, so a visible empty view means that
        // building's load finished before the sheet is opened.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        Screens.tap(activity.findViewById(R.id.cl_build_name));
        // The sheet is a Dialog with its own window, not a child of the activity's decor, so it is
        // taken from ShadowDialog and laid out by hand at the same 1080x1920 as Screens.layout.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The label's parent row takes the click; tap asserts that performClick returned true.
        Screens.tap((View) Screens.text(root, label).getParent());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void e8_aManagerOpensTheLeaseOfARoomInTheBuildingPicked() {
        Map<String, Object> host = LandlordData.user("13720000008", "GENERAL,HOSTER");
        Map<String, Object> empty = LandlordData.building(host, "空置苑", "HASPASS");
        Map<String, Object> building = LandlordData.building(host, "合同苑", "HASPASS");
        // The manager is given both buildings, the empty one first, so the sheet has two choices
        // to pick from.
        LandlordData.manager("13720000208", empty, building);
        Map<String, Object> room = LandlordData.rentedTo(building, "301", LandlordData.user("13720000108", "GENERAL,RENTER"));
        LandlordData.room(building, "302", "HASPASS", 0);

        ContractListActivity activity = start(ContractListActivity.class, new Intent());
        chooseBuilding(activity, "1栋（合同苑）");
        // Only 301 has a contract; 302 is listed but unleased, so the list holds one row.
        RecyclerView rooms = Screens.list(activity, activity.findViewById(R.id.rv), 1);
        assertEquals("合同苑", text(activity.findViewById(R.id.tv_build_name)));
        Screens.tap(Screens.row(activity, rooms, 0));
        // The row tap starts ContractDetailActivity with the room number as a String extra.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("301", open.getStringExtra("roomNo"));

        // The detail screen gets the very intent the list sent.
        ContractDetailActivity detail = start(ContractDetailActivity.class, open);
        PDFView pdf = detail.findViewById(R.id.pdfView);
        // The PDF arrives after start, so the test idles until the viewer has a file; afterwards
        // the contract row carries a contractFile.
        TestSupport.idleUntil(() -> pdf.getFile() != null);
        assertTrue(pdf.getFile().getName().endsWith(".pdf"));
        assertTrue(store.first("contracts", c -> LandlordData.same(c.get("roomId"), room.get("id"))).get("contractFile") != null);
        assertEquals("301", text(detail.findViewById(R.id.tv_room_no)));

        // opened for a building, the screen keeps that building
        ContractListActivity asked = start(ContractListActivity.class, new Intent().putExtra("buildId", Rows.asLong(building.get("id"))));
        // With a buildId extra given as a long, the list loads that building without going through
        // the sheet.
        assertEquals(List.of("301"), TestSupport.texts(Screens.list(asked, asked.findViewById(R.id.rv), 1)));
    }

    @Test
    public void e9_aLandlordSeesWhoLivesInTheRoomsOfABuilding() {
        // Logged in as 房东, so the screen lists this landlord's buildings.
        Map<String, Object> host = LandlordData.landlord("13720000009");
        Map<String, Object> building = LandlordData.building(host, "租客苑", "HASPASS");
        Map<String, Object> tenant = LandlordData.user("13720000109", "GENERAL,RENTER");
        LandlordData.rentedTo(building, "301", tenant);
        LandlordData.room(building, "302", "HASPASS", 0);

        TenantsMsgListActivity activity = start(TenantsMsgListActivity.class, new Intent());
        ViewPager pager = activity.findViewById(R.id.vp);
        // Page 0 lists every listed room of the building, rented or not: 301 and 302, in that
        // order.
        RecyclerView all = Screens.list(activity, Screens.page(pager, 0), 2);
        assertEquals("1栋（租客苑）", text(activity.findViewById(R.id.tv_build_name)));
        assertEquals("302", text(Screens.row(activity, all, 1).findViewById(R.id.tv)));
        // tv_tab2 switches to page 1, which shows only the room with a tenant.
        Screens.tap(activity.findViewById(R.id.tv_tab2));
        RecyclerView lived = Screens.list(activity, Screens.page(pager, 1), 1);
        Screens.tap(Screens.row(activity, lived, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(TenantsMsgActivity.class.getName(), open.getComponent().getClassName());

        TenantsMsgActivity renters = start(TenantsMsgActivity.class, open);
        assertEquals("房间号：301", text(renters.findViewById(R.id.tv_title)));
        RecyclerView persons = Screens.list(renters, renters.findViewById(R.id.rv), 1);
        // The signer row shows 签约人, the signUser name rentedTo wrote (租客 plus the room number) and
        // the tenant's phone.
        assertTrue(TestSupport.texts(Screens.row(renters, persons, 0)).containsAll(List.of("签约人", "租客301", "13720000109")));
        // The control for adding a person stays hidden on this screen.
        assertEquals(View.GONE, renters.findViewById(R.id.ll_add).getVisibility());
    }

    @Test
    public void e10_aLandlordSeesTheListedRoomsOfABuildingRentedOnesMarked() {
        Map<String, Object> host = LandlordData.landlord("13720000010");
        Map<String, Object> building = LandlordData.building(host, "招租苑", "HASPASS");
        LandlordData.rentedTo(building, "301", LandlordData.user("13720000110", "GENERAL,RENTER"));
        Map<String, Object> free = LandlordData.room(building, "302", "HASPASS", 0);
        LandlordData.room(building, "303", "OFF", 0);
        LandlordData.room(building, "304", "EDITING", 0);

        RentDetailListActivity activity = start(RentDetailListActivity.class, new Intent());
        // Only the two HASPASS rooms appear; 303 (OFF) and 304 (EDITING) are left out, and 301
        // comes first.
        RecyclerView rooms = Screens.list(activity, activity.findViewById(R.id.rv), 2);
        assertEquals("1栋（招租苑）", text(activity.findViewById(R.id.tv_build_name)));
        // Tapping the rented room shows a toast and starts no activity.
        Screens.tap(Screens.row(activity, rooms, 0));
        assertEquals("该房间已出租", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The free room opens HouseDetailActivity with its id as a String and the title 上架.
        Screens.tap(Screens.row(activity, rooms, 1));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(free.get("id")), open.getStringExtra("roomId"));
        assertEquals("上架", open.getStringExtra("title"));
    }

    /** Taps the action of the row, then the confirm button of the popup it opens. */
    private static void confirm(Activity activity, View row, int action) {
        // Screens.popup returns the last popup in the decor, which must be the one this action
        // just opened.
        Screens.tap(row.findViewById(action));
        Screens.tap(Screens.popup(activity).findViewById(R.id.tv_confirm));
    }

    @Test
    public void e11_aLandlordCallsDismissesAndReinstatesAManager() {
        Map<String, Object> host = LandlordData.landlord("13720000011");
        Map<String, Object> building = LandlordData.building(host, "员工苑", "HASPASS");
        Map<String, Object> manager = LandlordData.staff(host, building, "13720000211", "王管");
        // The user row behind the manager, whose roles the dismissal and reinstatement change.
        Map<String, Object> user = store.get("users", manager.get("userId"));

        AuthorizeManagerActivity activity = start(AuthorizeManagerActivity.class, new Intent());
        ViewPager pager = activity.findViewById(R.id.vp);
        RecyclerView onDuty = Screens.list(activity, Screens.page(pager, 0), 1);
        View row = Screens.row(activity, onDuty, 0);
        // The building shows as 1栋(员工苑) with ASCII parentheses, unlike the fullwidth ones of the
        // building sheets.
        assertEquals(List.of("王管", "1栋(员工苑)", "撤销"), TestSupport.texts(row));
        confirm(activity, row, R.id.iv_call);
        // Confirming the call popup starts a dial intent whose URI is tel: plus the manager's
        // phone.
        assertEquals("tel:13720000211", shadowOf(activity).getNextStartedActivity().getData().toString());

        // Dismissing moves the row to page 1, sets the managers row status to 0 and removes
        // MANAGER from the user's roles.
        confirm(activity, Screens.row(activity, onDuty, 0), R.id.iv_dismissal);
        RecyclerView left = Screens.list(activity, Screens.page(pager, 1), 1);
        assertEquals(0, onDuty.getAdapter().getItemCount());
        assertEquals(0L, manager.get("status"));
        assertFalse(String.valueOf(user.get("userRoles")).contains("MANAGER"));

        Screens.tap(activity.findViewById(R.id.tv_tab2));
        // Reinstating from page 1 restores status 1 and the MANAGER role; Screens.list waits until
        // the on-duty list holds one row again.
        confirm(activity, Screens.row(activity, left, 0), R.id.iv_add);
        Screens.list(activity, onDuty, 1);
        assertEquals(1L, manager.get("status"));
        assertTrue(String.valueOf(user.get("userRoles")).contains("MANAGER"));
    }

    /** The data of a landlord route's reply to a JSON body, asked with the landlord's token. */
    private static JsonObject post(String route, Map<String, Object> host, Object... params) {
        // Returns only the data member, or null when the reply has none.
        return TestSupport.call("/jzero/zf/hoster/" + route, (String) host.get("token"), params).getAsJsonObject("data");
    }

    /** The landlord's approved buildings, kept in the app as the My tab keeps them on opening. */
    private static void keepBuildings(Map<String, Object> host) {
        // Both add-manager tests call this before starting AddManagerActivity, whose building
        // sheet then offers these buildings.
        SPUtils.putBean(BuildTagBeanList.class, new Gson().fromJson(post("getHostBuildingByStatus", host,
                "hostId", host.get("id")), BuildTagBeanList.class));
    }

    /** Answers the picture picker the screen opens with two ID card photos. */
    private static void pickIdCard(Activity activity) throws Exception {
        // Granting camera and storage up front lets the picker open without asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // PictureSelector ignores an open within 0.8 s of the last one
        TestSupport.idleFor(800);
        RecyclerView pictures = activity.findViewById(R.id.rv_pic);
        // The first cell's add control opens the picker. Its result is answered with two picked
        // files, and the wait ends once the grid holds two items.
        Screens.tap(Screens.row(activity, pictures, 0).findViewById(R.id.cl_add));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestSupport.picked("front.png", "back.png"));
        TestSupport.idleUntil(() -> pictures.getAdapter().getItemCount() == 2);
        TestSupport.idleFor(300);
    }

    @Test
    public void e12_aManagerAddedForOneBuildingLogsInAndSeesOnlyThatBuilding() throws Exception {
        Map<String, Object> host = LandlordData.landlord("13720000012");
        LandlordData.building(host, "自管苑", "HASPASS");
        Map<String, Object> given = LandlordData.building(host, "授权苑", "HASPASS");
        keepBuildings(host);

        AddManagerActivity activity = start(AddManagerActivity.class, new Intent());
        // The building sheet opens as a popup in the activity's decor; the activity is laid out
        // again so the sheet's rows are bound before the label is searched.
        Screens.tap(activity.findViewById(R.id.cl_build));
        View sheet = Screens.popup(activity);
        Screens.layout(activity);
        Screens.tap((View) Screens.text(sheet, "1栋（授权苑）").getParent());
        Screens.tap(sheet.findViewById(R.id.tv_finish));
        // The chosen building shows as its name, then 1栋, then a trailing space.
        assertEquals("授权苑1栋 ", text(activity.findViewById(R.id.tv_build_name)));
        pickIdCard(activity);
        ((EditText) activity.findViewById(R.id.et_name)).setText("李管");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13720000212");
        // Posting saves the manager and finishes the screen, so the wait ends on isFinishing.
        Screens.tap(activity.findViewById(R.id.tv_post));
        TestSupport.idleUntil(activity::isFinishing);
        Map<String, Object> manager = store.first("managers", m -> "13720000212".equals(m.get("managePhone")));
        assertEquals("李管", manager.get("manageName"));
        // buildId is stored as the building id in String form.
        assertEquals(String.valueOf(given.get("id")), manager.get("buildId"));

        Map<String, Object> user = store.get("users", manager.get("userId"));
        // Logs in with the roles the route gave the new user, then sets the role to 房管 so the room
        // list loads the manager's buildings.
        TestSupport.loginAs("13720000212", (String) user.get("userRoles"));
        SPUtils.setRole("房管");
        RentDetailListActivity rooms = start(RentDetailListActivity.class, new Intent());
        TestSupport.idleUntil(() -> "1栋（授权苑）".equals(text(rooms.findViewById(R.id.tv_build_name))));
        Screens.tap(rooms.findViewById(R.id.cl_build_name));
        View choices = ShadowDialog.getLatestDialog().findViewById(R.id.rv_build);
        // The sheet offers one building, although the landlord owns two.
        assertEquals(1, ((RecyclerView) choices).getAdapter().getItemCount());
    }

    /** The guide popups shown over the activity. */
    private static List<BasePopupView> popups(Activity activity) {
        // Unlike Screens.popup this collects every popup in the decor, so an empty list means none
        // is showing.
        List<BasePopupView> popups = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof BasePopupView) {
                popups.add((BasePopupView) decor.getChildAt(i));
            }
        }
        return popups;
    }

    @Test
    public void e13_aManagerIsGuidedOnceOnTheManagerTabAndThroughBothStepsOfMakingBills() {
        Map<String, Object> host = LandlordData.user("13720000013", "GENERAL,HOSTER");
        LandlordData.manager("13720000213", LandlordData.building(host, "引导苑", "HASPASS"));
        // Started without an intent. Tapping the manager tab shows the guide with the manager
        // image shown and the landlord image hidden.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.tv_tab_manager));
        View guide = Screens.popup(main);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_make_manager).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.iv_make_host).getVisibility());
        // After 我知道了 closes the guide, a new MainActivity shows no guide on the same tab, so the
        // seen state outlives the activity.
        Screens.tap(Screens.text(guide, "我知道了"));
        assertEquals(List.of(), popups(main));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(again.findViewById(R.id.tv_tab_manager));
        assertEquals("seen once", List.of(), popups(again));

        // The bills guide has two steps: 下一步 hides step1 and shows step2, 我知道了 closes it, and a
        // fresh MakeBillActivity shows none.
        MakeBillActivity bills = start(MakeBillActivity.class, new Intent());
        View billGuide = Screens.popup(bills);
        assertEquals(View.VISIBLE, billGuide.findViewById(R.id.step1).getVisibility());
        Screens.tap(Screens.text(billGuide, "下一步"));
        assertEquals(View.GONE, billGuide.findViewById(R.id.step1).getVisibility());
        assertEquals(View.VISIBLE, billGuide.findViewById(R.id.step2).getVisibility());
        Screens.tap(Screens.text(billGuide, "我知道了"));
        assertEquals(List.of(), popups(bills));
        assertEquals("seen once", List.of(), popups(start(MakeBillActivity.class, new Intent())));
    }

    /** The rooms a landlord route lists for the building, as "roomNo" or "roomNo:isLive" where the route tells. */
    private static List<String> rooms(String route, Map<String, Object> host, Map<String, Object> building) {
        // Example: an item with roomNo 301 and isLive 1 gives "301:1"; getBuildContract items
        // carry no isLive, so they give a bare "301".
        List<String> rooms = new ArrayList<>();
        post(route, host, "buildingId", building.get("id")).getAsJsonArray("list").forEach(item -> {
            JsonObject room = item.getAsJsonObject();
            rooms.add(room.get("roomNo").getAsString() + (room.has("isLive") ? ":" + room.get("isLive").getAsInt() : ""));
        });
        return rooms;
    }

    @Test
    public void aLeaseLeavesTheContractsAndTenantsListsWhenTheTenantMovesOut() {
        Map<String, Object> host = LandlordData.user("13720000015", "GENERAL,HOSTER");
        Map<String, Object> building = LandlordData.building(host, "搬离苑", "HASPASS");
        Map<String, Object> tenant = LandlordData.user("13720000115", "GENERAL,RENTER");
        Map<String, Object> room = LandlordData.rentedTo(building, "301", tenant);
        LandlordData.room(building, "302", "OFF", 0);
        LandlordData.room(building, "303", "CHECKING", 0);
        // The contract list holds only the leased 301. The renters list holds HASPASS and OFF
        // rooms with isLive and leaves out the CHECKING 303.
        assertEquals(List.of("301"), rooms("getBuildContract", host, building));
        assertEquals("drafts and rooms under review hold no tenants", List.of("301:1", "302:0"), rooms("getRoomRenters", host, building));

        // A fresh retreat is agreed through the route; afterwards no contract is listed and 301
        // shows isLive 0.
        post("agreeThrow", host, "throwId", LandlordData.retreat(room, tenant).get("id"));
        assertEquals(List.of(), rooms("getBuildContract", host, building));
        assertEquals(List.of("301:0", "302:0"), rooms("getRoomRenters", host, building));
    }

    @Test
    public void editingAManagerMovesThemFromTheOldBuildingToTheOneNowGiven() {
        Map<String, Object> host = LandlordData.landlord("13720000014");
        Map<String, Object> old = LandlordData.building(host, "旧楼", "HASPASS");
        Map<String, Object> now = LandlordData.building(host, "新楼", "HASPASS");
        Map<String, Object> manager = LandlordData.staff(host, old, "13720000214", "赵管");
        keepBuildings(host);

        // A managerId extra opens the screen in edit mode, loading that manager into the form.
        AddManagerActivity activity = start(AddManagerActivity.class, new Intent().putExtra("managerId", String.valueOf(manager.get("id"))));
        EditText name = activity.findViewById(R.id.et_name);
        // The manager loads after start, so the test waits for the name before checking the title,
        // phone and building.
        TestSupport.idleUntil(() -> "赵管".equals(name.getText().toString()));
        assertEquals("编辑管理员", text(activity.findViewById(R.id.tv_title)));
        assertEquals("13720000214", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("旧楼", text(activity.findViewById(R.id.tv_build_name)));
        Screens.tap(activity.findViewById(R.id.cl_build));
        View sheet = Screens.popup(activity);
        Screens.layout(activity);
        Screens.tap((View) Screens.text(sheet, "1栋（新楼）").getParent());
        Screens.tap(sheet.findViewById(R.id.tv_finish));
        name.setText("赵经理");
        Screens.tap(activity.findViewById(R.id.tv_post));
        TestSupport.idleUntil(activity::isFinishing);

        // Saving updates the managers row in place and moves the manager's user id from the old
        // building's managerIds, where staff put it, to the new one's.
        assertEquals("赵经理", manager.get("manageName"));
        assertEquals(String.valueOf(now.get("id")), manager.get("buildId"));
        assertEquals(List.of(manager.get("userId")), now.get("managerIds"));
        assertEquals(List.of(), old.get("managerIds"));
    }
}
