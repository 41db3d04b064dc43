/*
 * Drives the landlord and manager screens for buildings and rooms under Robolectric, checking both
 * what the screens show and the rows they leave in the shared store. Each test seeds users,
 * buildings, rooms and move-out requests through LandlordData, builds a screen, and taps through
 * its lists and popups with the Screens helpers. Afterwards it reads the changed rows back from
 * store. When a screen starts another one, the test builds the recorded intent. If the first
 * screen waits for an answer, the test feeds it back instead through newIntent or receiveResult.
 * Pull-to-refresh paths, including failing requests, go through refreshed(), which expects the
 * layout to return to RefreshState.None.
 */
package com.elremex.pickmelive.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.ApplyRetreat.ui.ApplyRetreatActivity;
import com.elremex.pickmelive.HouseModule.HouseDetail.adapter.HouseMatchingListAdapter;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.HouseRetreat.ui.HouseRetreatActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui.UploadBuildDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildList.ui.UploadBuildListActivity;
import com.elremex.pickmelive.HouseModule.UploadGeocoding.ui.UploadGeocodingActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.ui.UploadRoomDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomList.ui.UploadRoomListActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.Store;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.util.SPUtils;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The building and room jobs of landlords and managers (E1–E7) driven from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingJobsTest {
    /**
     * The store that the screens' requests read and write. Tests seed it and assert on its rows
     * directly.
     */
    private final Store store = LandlordData.backend().store;

    /** Lets ButterKnife's click guard open again (it waits for the main looper) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void e1_buildingsShowTheirReviewToTheLandlordAndTheApprovedOnesToTheirManager() {
        // Three buildings of one landlord, one per review status. The list shows them in reverse
        // of the order they were seeded, so the rejected one is row 0 and the passed one is row 2.
        Map<String, Object> host = LandlordData.landlord("13711000001");
        Map<String, Object> passed = LandlordData.building(host, "通过苑", "HASPASS");
        LandlordData.building(host, "审核苑", "CHECKING");
        Map<String, Object> failed = LandlordData.building(host, "驳回苑", "NOPASS");

        UploadBuildListActivity activity = Robolectric.buildActivity(UploadBuildListActivity.class).setup().get();
        RecyclerView list = Screens.list(activity, activity.findViewById(R.id.rv), 3);
        assertEquals(List.of("1栋", "驳回苑", "审核失败"), TestSupport.texts(Screens.row(activity, list, 0)));
        assertEquals(List.of("1栋", "审核苑", "待审核"), TestSupport.texts(Screens.row(activity, list, 1)));
        assertEquals(List.of("1栋", "通过苑", "审核通过"), TestSupport.texts(Screens.row(activity, list, 2)));

        // A passed building opens its room list with its id as buildId.
        Screens.tap(Screens.row(activity, list, 2));
        Intent rooms = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadRoomListActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals(String.valueOf(passed.get("id")), rooms.getStringExtra("buildId"));
        // A rejected building opens the building form instead, with its id as data and isNoPass
        // set.
        Screens.tap(Screens.row(activity, list, 0));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadBuildDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(String.valueOf(failed.get("id")), form.getStringExtra("data"));
        assertTrue(form.getBooleanExtra("isNoPass", false));
        // a pull to refresh that fails, here for an ended session, still ends
        host.put("token", "ended");
        assertEquals(RefreshState.None, refreshed(activity));

        // The manager is given two of the buildings but sees only the approved one, and ll_bottom
        // is hidden on the manager's list.
        Map<String, Object> manager = LandlordData.manager("13711000101", passed, failed);
        UploadBuildListActivity managed = Robolectric.buildActivity(UploadBuildListActivity.class).setup().get();
        RecyclerView given = Screens.list(managed, managed.findViewById(R.id.rv), 1);
        assertEquals(List.of("1栋", "通过苑", "审核通过"), TestSupport.texts(Screens.row(managed, given, 0)));
        assertEquals(View.GONE, managed.findViewById(R.id.ll_bottom).getVisibility());
        manager.put("token", "ended");
        assertEquals(RefreshState.None, refreshed(managed));
    }

    /** Pulls the screen's list to refresh and returns the refresh state once the app has answered. */
    private static RefreshState refreshed(Activity activity) {
        // autoRefresh returns true when it starts a refresh, so the assertion fails if none could
        // start. idleUntil with a condition that already holds is used only to let the queued
        // request and its answer run.
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        TestSupport.idleUntil(() -> true);
        return refresh.getState();
    }

    @Test
    public void e2_aBuildingPlacedWithThePickerAndItsFeesIsUploadedAndPassesReview() {
        Map<String, Object> host = LandlordData.landlord("13711000002");
        LandlordData.queryInfo();
        ActivityController<UploadBuildDetailActivity> form = Robolectric.buildActivity(UploadBuildDetailActivity.class).setup();
        UploadBuildDetailActivity activity = form.get();
        Screens.list(activity, activity.findViewById(R.id.rv), 3);
        // Picks 小区 in the form's type list. The buildType checked after upload follows from this
        // choice.
        Screens.tap(Screens.text(activity.findViewById(R.id.rv), "小区"));

        // tv_plot records the location picker's intent, and the test builds the picker from it.
        Screens.tap(activity.findViewById(R.id.tv_plot));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        UploadGeocodingActivity picker = Robolectric.buildActivity(UploadGeocodingActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText("梅林");
        // Typing a search term fills the picker's tip list. The single tip shows the place name
        // and its address.
        View tip = Screens.row(picker, Screens.list(picker, picker.findViewById(R.id.rv), 1), 0);
        assertEquals(List.of("梅林一村", "广东省深圳市福田区梅林路"), TestSupport.texts(tip));
        Screens.tap(tip);
        Screens.tap(picker.findViewById(R.id.tv_sure));
        // The picker answers by starting the form again, so its intent reaches the form through
        // newIntent on the form's controller, and the address then shows.
        form.newIntent(shadowOf(picker).getNextStartedActivity());
        assertEquals("广东省深圳市福田区梅林路", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());

        ((EditText) activity.findViewById(R.id.tv_floor)).setText("2");
        ((EditText) activity.findViewById(R.id.tv_floor_num)).setText("18");
        ((EditText) activity.findViewById(R.id.tv_room_num)).setText("60");
        ((EditText) activity.findViewById(R.id.tv_manager_price)).setText("2.5");
        ((EditText) activity.findViewById(R.id.tv_water_price)).setText("5");
        ((EditText) activity.findViewById(R.id.tv_el_price)).setText("1.2");
        // The metro popup needs a layout pass after each step, so the line list and then the
        // station list are bound before their texts are looked up.
        Screens.tap(activity.findViewById(R.id.tv_way));
        Screens.layout(activity);
        Screens.tap(Screens.text(Screens.popup(activity), "2号线/蛇口线"));
        Screens.layout(activity);
        Screens.tap(Screens.text(Screens.popup(activity), "海上世界"));
        Screens.tap(Screens.popup(activity).findViewById(R.id.tv_sure));
        ((EditText) activity.findViewById(R.id.tv_way_dis)).setText("600");
        // v10 opens the extra-fee popup. The named fee becomes a new row in ll_add, whose value
        // field then takes the amount.
        Screens.tap(activity.findViewById(R.id.v10));
        ((EditText) Screens.popup(activity).findViewById(R.id.et_other_price_name)).setText("网费");
        Screens.tap(Screens.popup(activity).findViewById(R.id.tv_sure));
        ((EditText) activity.findViewById(R.id.ll_add).findViewById(R.id.tv_value)).setText("50");

        // Submitting writes the building, and the test waits for its row by name. The row must
        // have status HASPASS, the chosen type, address parts from the picked place, and the metro
        // choice. The extra fees are parsed as JSON, so key order and spacing do not matter.
        Screens.tap(activity.findViewById(R.id.tv_post_add_build));
        TestSupport.idleUntil(() -> store.first("buildings", b -> "梅林一村".equals(b.get("buildName"))) != null);
        Map<String, Object> building = store.first("buildings", b -> "梅林一村".equals(b.get("buildName")));
        assertEquals(List.of("HASPASS", "XQ", "广东省", "深圳市", "福田区", "梅林街道", "2号线/蛇口线", "海上世界", "600", JsonParser.parseString("[{\"name\":\"网费\",\"fee\":\"50\"}]")),
                Arrays.asList(building.get("status"), building.get("buildType"), building.get("province"), building.get("city"),
                        building.get("district"), building.get("street"), building.get("metroLine"), building.get("metroStation"),
                        building.get("metroDistance"), JsonParser.parseString((String) building.get("otherFee"))));
        assertTrue(LandlordData.same(host.get("id"), building.get("hosterId")));
        // After upload the form starts a screen with isCheckBuildSuccess set.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isCheckBuildSuccess", false));

        // its rooms are named on the home list by street, building and room type
        LandlordData.room(building, "301", "HASPASS", 0);
        // The home list is opened with searchKey, as the search screen passes it, and finds the
        // new room by building name.
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class, new Intent().putExtra("searchKey", "梅林一村")).setup().get();
        View room = Screens.row(list, Screens.list(list, list.findViewById(R.id.rv), 1), 0);
        assertEquals("梅林·梅林一村·一房一卫", ((TextView) room.findViewById(R.id.tv_shop)).getText().toString());
    }

    @Test
    public void e3_aManagerFiltersABuildingsRoomsByStatusAndDeletesADraft() {
        // A user who is both general and landlord owns the building, and a separate manager is
        // given it.
        Map<String, Object> host = LandlordData.user("13711000003", "GENERAL,HOSTER");
        Map<String, Object> building = LandlordData.building(host, "房间苑", "HASPASS");
        LandlordData.manager("13711000103", building);
        // A draft room, a passed room, and a passed room whose last argument of 1 makes it show as
        // rented.
        Map<String, Object> draft = LandlordData.room(building, "101", "EDITING", 0);
        LandlordData.room(building, "102", "HASPASS", 0);
        LandlordData.room(building, "103", "HASPASS", 1);

        // The room list screen takes the building's id, name and number from its intent.
        Intent intent = new Intent().putExtra("buildId", String.valueOf(building.get("id"))).putExtra("buildName", "房间苑")
                .putExtra("buildNo", "1");
        UploadRoomListActivity activity = Robolectric.buildActivity(UploadRoomListActivity.class, intent).setup().get();
        // The rooms sit in page 0 of the pager, and each row shows the room number and then its
        // status label.
        RecyclerView rooms = Screens.list(activity, Screens.page(activity.findViewById(R.id.vp), 0), 3);
        assertEquals(List.of("101", "草稿", "102", "通过", "103", "已出租"), TestSupport.texts(rooms));

        // The status popup filters down to drafts. A layout after the search tap rebinds the same
        // RecyclerView with only the draft.
        Screens.tap(activity.findViewById(R.id.cl_statue));
        Screens.layout(activity);
        Screens.tap(Screens.text(Screens.popup(activity), "草稿"));
        Screens.tap(Screens.popup(activity).findViewById(R.id.tv_search));
        Screens.layout(activity);
        assertEquals(List.of("101", "草稿"), TestSupport.texts(rooms));

        // Deleting the draft needs confirmation. Afterwards the list is empty, the store row is
        // gone, and the status filter still reads 草稿.
        Screens.tap(Screens.row(activity, rooms, 0).findViewById(R.id.iv_delete));
        Screens.tap(Screens.popup(activity).findViewById(R.id.tv_confirm));
        Screens.list(activity, rooms, 0);
        assertNull(store.get("rooms", draft.get("id")));
        assertEquals("草稿", ((TextView) activity.findViewById(R.id.tv_statue)).getText().toString());
    }

    @Test
    public void e4_aRoomWithPhotoVideoFieldsTagsAndFacilitiesIsUploadedAndPassesReview() throws Exception {
        Map<String, Object> host = LandlordData.landlord("13711000004");
        LandlordData.queryInfo();
        // The 24-floor building is seeded first, and row 0, the later building, is tapped. Its
        // floor count is what the room form checks against, so the form reports a total of 8 and
        // refuses floor 15.
        LandlordData.building(host, "高楼苑", "HASPASS").put("totalFloor", 24L);
        Map<String, Object> building = LandlordData.building(host, "上传苑", "HASPASS");
        UploadBuildListActivity buildings = Robolectric.buildActivity(UploadBuildListActivity.class).setup().get();
        Screens.tap(Screens.row(buildings, Screens.list(buildings, buildings.findViewById(R.id.rv), 2), 0));
        Intent intent = new Intent().putExtra("data", String.valueOf(building.get("id"))).putExtra("name", "1栋（上传苑）");
        UploadRoomDetailActivity activity = Robolectric.buildActivity(UploadRoomDetailActivity.class, intent).setup().get();

        // One picture and then one video are picked. The test waits until the store holds both
        // uploaded files for this landlord.
        pick(activity, R.id.rv_pic, "room", ".jpg");
        pick(activity, R.id.rv_video, "tour", ".mp4");
        TestSupport.idleUntil(() -> store.find("files", f -> LandlordData.same(f.get("userId"), host.get("id"))).size() == 2);
        ((EditText) activity.findViewById(R.id.et_room_num)).setText("301");
        ((EditText) activity.findViewById(R.id.et_price)).setText("2000");
        ((EditText) activity.findViewById(R.id.et_area)).setText("25");
        ((EditText) activity.findViewById(R.id.et_floor)).setText("15");
        // Floor 15, above the total, shows the tip, and floor 3 then replaces it.
        assertEquals("楼栋总层数为：8，请重新输入", ((TextView) activity.findViewById(R.id.floor_tip)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_floor)).setText("3");
        ((EditText) activity.findViewById(R.id.et_code)).setText("4403050000000000000000301");
        // A layout pass binds the option chips inside the scroll view, so each choice can be
        // tapped by its text.
        Screens.layout(activity);
        for (String choice : new String[]{"一房一厅", "押一付一", "朝南", "近地铁", "有电梯"}) {
            Screens.tap(Screens.text(activity.findViewById(R.id.myScrollView), choice));
        }
        RecyclerView facilities = activity.findViewById(R.id.rv_house_match);
        // The facilities at positions 1 and 9 are picked, so configureTags should end up with two
        // entries.
        Screens.tap(Screens.row(activity, facilities, 1));
        Screens.tap(Screens.row(activity, facilities, 9));

        // Submitting starts a screen with isCheckRoomSuccess set. The stored room holds the codes
        // of the tapped labels, with the two tags joined by a comma.
        Screens.tap(activity.findViewById(R.id.tv_post_add_build));
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isCheckRoomSuccess", false));
        Map<String, Object> room = store.first("rooms", r -> LandlordData.same(r.get("buildId"), building.get("id")));
        assertEquals(Arrays.asList("HASPASS", "301", "2000", "3", "ONEONE", "CASHONE", "SOUTH", "METRO,ELEVATOR"),
                Arrays.asList(room.get("status"), room.get("roomNo"), room.get("monthRent"), room.get("roomFloor"), room.get("roomType"),
                        room.get("cashType"), room.get("directType"), room.get("roomTags")));
        assertEquals(2, ((String) room.get("configureTags")).split(",").length);
        // One picture lands in metaUrls, and the video URL ends in .mp4.
        assertEquals(1, ((List<?>) room.get("metaUrls")).size());
        assertTrue(((String) room.get("videoUrl")).endsWith(".mp4"));
    }

    /** Answers the picker that the add cell of the list opened with one new file (it opens only 0.8 s after its last opening). */
    private static void pick(Activity activity, int list, String name, String suffix) throws Exception {
        // Idling first gets past the add cell's guard. The camera and storage grants keep a
        // permission request from standing between the tap and the picker.
        TestSupport.idleFor(800);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(Screens.row(activity, activity.findViewById(list), 0).findViewById(R.id.cl_add));
        // The picker is started for a result. receiveResult hands back RESULT_OK with a picked
        // file named from name and suffix, for example room.jpg.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestSupport.picked(name + suffix));
    }

    @Test
    public void e5_aManagerTakesARoomOffAndBackOnAndEditsItFromItsDetail() {
        Map<String, Object> host = LandlordData.user("13711000005", "GENERAL,HOSTER");
        Map<String, Object> building = LandlordData.building(host, "上下苑", "HASPASS");
        LandlordData.manager("13711000105", building);
        LandlordData.queryInfo();
        SPUtils.put("totalFloor", 8); // as the building list leaves it
        Map<String, Object> room = LandlordData.room(building, "401", "HASPASS", 0);
        // The room gets one facility and one tag, so the edit form can be checked to keep both.
        room.putAll(Rows.of("configureTags", "CHUANG", "roomTags", "METRO"));
        // The buildId and title extras open the detail with the tv_operating button used below.
        Intent intent = new Intent().putExtra("roomId", String.valueOf(room.get("id"))).putExtra("buildId", String.valueOf(building.get("id")))
                .putExtra("title", "上架");
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        TextView operating = detail.findViewById(R.id.tv_operating);
        Screens.later(100);
        TextView price = detail.findViewById(R.id.cl_tv_sale);
        // A rent of 1800 showing means the room's data has been bound.
        TestSupport.idleUntil(() -> "1800".equals(price.getText().toString()));

        // The operate button toggles. The first tap stores OFF and relabels the button 上架, and the
        // second restores HASPASS and 下架.
        Screens.tap(operating);
        TestSupport.idleUntil(() -> "上架".equals(operating.getText().toString()));
        assertEquals("OFF", room.get("status"));
        Screens.tap(operating);
        TestSupport.idleUntil(() -> "下架".equals(operating.getText().toString()));
        assertEquals("HASPASS", room.get("status"));

        assertEquals(List.of(), TestSupport.unreadable(detail.findViewById(R.id.tv_edit)));
        // Editing asks for confirmation, stores OFF for the room and starts the room form.
        Screens.tap(detail.findViewById(R.id.tv_edit));
        Screens.tap(Screens.popup(detail).findViewById(R.id.tv_confirm));
        TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("OFF", room.get("status"));
        UploadRoomDetailActivity form = Robolectric.buildActivity(UploadRoomDetailActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get();
        EditText rent = form.findViewById(R.id.et_price);
        // A rent of 1800 in the form means it loaded the room. The adapters' chosen ids must still
        // be the one facility and the one tag.
        TestSupport.idleUntil(() -> "1800".equals(rent.getText().toString()));
        assertEquals("its one facility and its one tag stay chosen", List.of(List.of("CHUANG"), List.of("METRO")), List.of(
                ((HouseMatchingListAdapter) ((RecyclerView) form.findViewById(R.id.rv_house_match)).getAdapter()).getIds(),
                ((FilterTabListAdapter) ((RecyclerView) form.findViewById(R.id.rv_house_tag)).getAdapter()).getIds()));
        // Saving a new rent finishes the form and stores the room back as HASPASS with the new
        // rent.
        rent.setText("1900");
        Screens.tap(form.findViewById(R.id.tv_post_add_build));
        TestSupport.idleUntil(form::isFinishing);
        assertEquals(List.of("1900", "HASPASS"), List.of(room.get("monthRent"), room.get("status")));
    }

    @Test
    public void e6_roomsWithAMoveOutRequestAreListedForTheBuildingPicked() {
        Map<String, Object> host = LandlordData.landlord("13711000006");
        // Two buildings each have a room under a move-out request. The second building also has a
        // rented room without one, which must not be listed.
        Map<String, Object> first = LandlordData.building(host, "东苑", "HASPASS");
        Map<String, Object> firstTenant = LandlordData.user("13711000206", "GENERAL,RENTER");
        LandlordData.retreat(LandlordData.rentedTo(first, "301", firstTenant), firstTenant);
        Map<String, Object> busy = LandlordData.building(host, "退租苑", "HASPASS");
        Map<String, Object> tenant = LandlordData.user("13711000306", "GENERAL,RENTER");
        Map<String, Object> leaving = LandlordData.rentedTo(busy, "502", tenant);
        LandlordData.rentedTo(busy, "501", LandlordData.user("13711000406", "GENERAL,RENTER"));
        LandlordData.retreat(leaving, tenant);

        HouseRetreatActivity activity = Robolectric.buildActivity(HouseRetreatActivity.class).setup().get();
        // Opened without a buildId, the screen lists the first building's request, room 301.
        RecyclerView rooms = Screens.list(activity, activity.findViewById(R.id.rv), 1);
        assertEquals(List.of("301"), TestSupport.texts(rooms));

        Screens.tap(activity.findViewById(R.id.cl_build_name));
        // The building picker is a dialog, so its list is measured and laid out by hand, 1080 wide
        // and up to 1920 high, before any row holder exists. Row 1 is the second building.
        RecyclerView buildings = ShadowDialog.getLatestDialog().findViewById(R.id.rv_build);
        buildings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        buildings.layout(0, 0, 1080, buildings.getMeasuredHeight());
        Screens.tap(buildings.findViewHolderForAdapterPosition(1).itemView);
        // Waits for the picked building's name, then lays out again to rebind the rows, which now
        // list only 502.
        TestSupport.idleUntil(() -> "退租苑".equals(((TextView) activity.findViewById(R.id.tv_build_name)).getText().toString()));
        Screens.layout(activity);
        assertEquals(List.of("502"), TestSupport.texts(rooms));

        // A row opens ApplyRetreatActivity, with a RoomListBean for that room as data.
        Screens.tap(Screens.row(activity, rooms, 0));
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyRetreatActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(String.valueOf(leaving.get("id")), ((RoomListBean) apply.getSerializableExtra("data")).getRoomId());

        // opened for a building, the screen keeps that building
        HouseRetreatActivity asked = Robolectric.buildActivity(HouseRetreatActivity.class,
                new Intent().putExtra("buildId", Rows.asLong(busy.get("id")))).setup().get();
        Screens.list(asked, asked.findViewById(R.id.rv), 1);
        // A refresh of the kept building ends, and the list still holds only 502.
        assertEquals(RefreshState.None, refreshed(asked));
        assertEquals(List.of("502"), TestSupport.texts(Screens.list(asked, asked.findViewById(R.id.rv), 1)));
        // a pull to refresh that fails, here for a building gone from the server, still ends
        store.delete("buildings", busy.get("id"));
        assertEquals(RefreshState.None, refreshed(asked));
    }

    @Test
    public void e7_aManagerApprovesAMoveOutAndRelistsTheRoom() {
        Map<String, Object> host = LandlordData.user("13711000007", "GENERAL,HOSTER");
        Map<String, Object> building = LandlordData.building(host, "同意苑", "HASPASS");
        Map<String, Object> manager = LandlordData.manager("13711000107", building);
        Map<String, Object> tenant = LandlordData.user("13711000207", "GENERAL,RENTER");
        Map<String, Object> room = LandlordData.rentedTo(building, "601", tenant);
        Map<String, Object> retreat = LandlordData.retreat(room, tenant);
        // The approval screen gets a RoomListBean with only the room id and number set. The rent
        // text shows the screen loaded the rest itself.
        RoomListBean bean = new RoomListBean();
        bean.setRoomId(String.valueOf(room.get("id")));
        bean.setRoomNo("601");

        ApplyRetreatActivity activity = Robolectric.buildActivity(ApplyRetreatActivity.class, new Intent().putExtra("data", bean))
                .setup().get();
        TextView price = activity.findViewById(R.id.tv_price);
        TestSupport.idleUntil(() -> "1800元/月".equals(price.getText().toString()));
        // Approving marks the request AGREED, clears isRenting, stores OFF for the room and leaves
        // the tenant's roles at GENERAL. The relist popup then appears.
        Screens.tap(activity.findViewById(R.id.tv_post));
        TestSupport.idleUntil(() -> activity.getWindow().getDecorView().findViewById(R.id.tv_sure) != null);
        assertEquals(List.of("AGREED", 0L, "OFF", "GENERAL"), List.of(retreat.get("status"), room.get("isRenting"), room.get("status"),
                tenant.get("userRoles")));

        // Confirming the popup relists the room as HASPASS and finishes the screen. The manager's
        // roles stay GENERAL,MANAGER, and the role saved in SPUtils reads 房管.
        Screens.tap(Screens.popup(activity).findViewById(R.id.tv_sure));
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals("HASPASS", room.get("status"));
        assertEquals(List.of("GENERAL,MANAGER", "房管"), List.of(manager.get("userRoles"), SPUtils.getRole()));
    }
}
