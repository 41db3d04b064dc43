/*
 * Drives a seeded room's detail screen under Robolectric and checks what it shows and which
 * screens it starts: the gallery and its video, collecting the room, the rest of its building's
 * rooms, sharing, calling or chatting, and map navigation. Every test opens the detail through
 * detail(), which caches the search options, builds the activity and waits until the room's
 * address has been bound. The room's data arrives asynchronously, so nothing is read before that
 * wait ends. Assertions compare view texts with rows seeded in TestSupport.backend().store.
 * Started screens are read from the activity's shadow, and each recorded intent is consumed once
 * by getNextStartedActivity.
 */
package com.elremex.pickmelive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListFragment;
import com.elremex.pickmelive.HouseModule.RoomList.ui.RoomListActivity;
import com.elremex.pickmelive.MsgModule.session.activity.MyP2PMessageActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.common.base.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

/**
 * A room's detail and what it leads to (C6 to C11).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDetailTest {

    /** The detail of a seeded room, opened as a room card opens it, once its data has come. */
    private static HouseDetailActivity detail(String buildName, String roomNo) {
        // The options are cached before the activity is built, so they are already in place when
        // the screen binds the room.
        Screens.cacheQueryInfo();
        // The room id comes from the seeded store by building name and room number, so it matches
        // whatever id the store assigned.
        Intent intent = new Intent().putExtra("roomId", Screens.roomId(buildName, roomNo)).putExtra("activityType", 0);
        // setup() takes the activity through create, start, resume and visible, so the views exist
        // but the room's data has not come back yet.
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        // the screen asks for the room 100 ms after it opens
        Screens.settle();
        // Any text in the address view is taken as the sign that the room response has been bound.
        // Settling once more lets the work posted after binding run, such as filling the gallery,
        // the lists and the map marker.
        TestSupport.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_address)).length() > 0);
        Screens.settle();
        return detail;
    }

    /** A logged-in user whose identity review passed. */
    private static Map<String, Object> verifiedUser(String phone) {
        // Starts from an ordinary logged-in user and adds a passed identity review and both ID
        // photo URLs to the map loginAs returns. c10 needs these to reach the call sheet, while
        // the unverified test is sent to verify first.
        Map<String, Object> user = TestSupport.loginAs(phone, "GENERAL");
        user.put("generalChecked", "HASPASS");
        user.put("idFrontImg", "http://p/front.png");
        user.put("idBackImg", "http://p/back.png");
        return user;
    }

    /**
     * Reads room 101's header, gallery, tags, facilities and map marker, then opens a room with a
     * single picture to check the pager's position.
     */
    @Test
    public void c6_detailShowsPicturesPriceTagsFacilitiesAndPlace() {
        HouseDetailActivity detail = detail("西乡花园", "101");
        assertEquals("宝安区·西乡花园·一房一厅", text(detail, R.id.cl_tv_name));
        assertEquals("2600", text(detail, R.id.cl_tv_sale));
        // The counter reads current over total, so "1/3" means the first of three gallery items is
        // in view.
        assertEquals("1/3", text(detail, R.id.tv_page));
        androidx.viewpager.widget.ViewPager gallery = detail.findViewById(R.id.mViewPager);
        // Every gallery page that holds an image view is clicked. One of them starts
        // VideoPlayActivity, and its data extra must end with the room's video file name.
        for (int i = 0; i < gallery.getChildCount(); i++) {
            if (gallery.getChildAt(i).findViewById(R.id.iv) != null) {
                gallery.getChildAt(i).performClick();
            }
        }
        assertTrue(Screens.started(detail, VideoPlayActivity.class).getStringExtra("data").endsWith("room-101.mp4"));
        assertEquals("距1号线罗宝线坪洲站450米", text(detail, R.id.cl_tv_distance));
        assertEquals("房屋编号：NO101", text(detail, R.id.cl_tv_code));
        assertEquals(List.of("近地铁", "有电梯"), TestSupport.texts(detail.findViewById(R.id.cl_rv)));
        assertEquals(List.of("朝南", "45㎡", "一房一厅", "1/18层"), TestSupport.texts(detail.findViewById(R.id.rv_msg)));
        assertTrue(TestSupport.texts(detail.findViewById(R.id.rv_matching)).containsAll(List.of("床", "空调", "宽带")));
        assertEquals("宝安区西乡街道坪洲社区西乡花园3栋", text(detail, R.id.tv_address));
        // The first marker on the map must sit at the building's latitude, within 1e-6 degrees.
        assertEquals(22.5637, ((com.amap.api.maps.MapView) detail.findViewById(R.id.map)).getMap()
                .getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);

        // a room's only picture shows on the page in view
        HouseDetailActivity single = detail("华强北城中村", "301");
        // With one picture the counter reads 1/1, and the pager's scroll offset equals the left
        // edge of its only child, so that picture is the one in view.
        assertEquals("1/1", text(single, R.id.tv_page));
        androidx.viewpager.widget.ViewPager pictures = single.findViewById(R.id.mViewPager);
        assertEquals(pictures.getScrollX(), pictures.getChildAt(0).getLeft());
    }

    @Test
    public void c7_collectAndUncollectARoomAndListTheCollected() {
        // Logging in first ties the collect request to this user, so collection() can find the row
        // by this user's id.
        Map<String, Object> user = TestSupport.loginAs("13600007001", "GENERAL");
        HouseDetailActivity detail = detail("科技园青年公寓", "A01");
        String roomId = Screens.roomId("科技园青年公寓", "A01");
        detail.findViewById(R.id.iv_collection_list).performClick();
        android.widget.ImageView heart = detail.findViewById(R.id.iv_collection_list);
        // The heart turning to the red drawable shows the collect request has returned.
        // getCreatedFromResId tells which resource the drawable was loaded from.
        TestSupport.idleUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collection_red);
        assertNotNull(collection(user, roomId));

        // A bare FragmentActivity hosts the collected list, with the isCollection argument set on
        // HouseListFragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HouseListFragment collected = new HouseListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCollection", true);
        collected.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so its view and list exist on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collected).commitNow();
        RecyclerView list = collected.getView().findViewById(R.id.rv);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        Screens.settle();
        assertTrue(TestSupport.texts(list).contains("科技园青年公寓·一房一卫"));

        // A second tap on the same heart uncollects: the icon leaves red and the store no longer
        // has the row.
        detail.findViewById(R.id.iv_collection_list).performClick();
        TestSupport.idleUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() != R.mipmap.icon_collection_red);
        assertNull(collection(user, roomId));
        // refreshList reloads the fragment after the uncollect. The test then waits for zero items
        // and reads the empty-state text.
        collected.refreshList();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("您暂时没有收藏记录~", ((TextView) collected.getView().findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void c8_allRoomsOfTheSameBuilding() {
        HouseDetailActivity detail = detail("西乡花园", "102");
        // ll_more records a RoomListActivity intent titled with the building number and name.
        // Robolectric only records started activities, so the test builds that screen from the
        // intent itself.
        detail.findViewById(R.id.ll_more).performClick();
        Intent started = Screens.started(detail, RoomListActivity.class);
        assertEquals("3栋（西乡花园）", started.getStringExtra("title"));
        RoomListActivity rooms = Robolectric.buildActivity(RoomListActivity.class, started).setup().get();
        // Rooms may sit in either page of the rooms screen, so the wait accepts 201 found on the
        // window or in the pager's pages.
        TestSupport.idleUntil(() -> Screens.withText(rooms, "201") != null || pageTexts(rooms).contains("201"));
        assertEquals("3栋（西乡花园）", text(rooms, R.id.tv_title));
        assertTrue(pageTexts(rooms).containsAll(List.of("101", "102", "201")));
    }

    @Test
    public void c9_shareARoomReportsNotDoneWithoutTheApp() {
        TestSupport.loginAs("13600007002", "GENERAL");
        // The log is cleared so that only this test's share messages are read.
        ShadowLog.clear();
        HouseDetailActivity detail = detail("西乡花园", "201");
        detail.findViewById(R.id.iv_share).performClick();
        Screens.settle();
        // Tapping the first share target fails without its app installed. SharePopupView logs the
        // shared link, which carries the room id after rentDetail?i=, and an onError with the
        // not-installed message.
        Screens.tap(detail, "微信好友");
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag("SharePopupView").forEach(item -> log.append(item.msg).append('\n'));
        assertTrue(log.toString(), log.toString().contains("rentDetail?i=" + Screens.roomId("西乡花园", "201")));
        assertTrue(log.toString(), log.toString().contains("onError") && log.toString().contains("客户端未安装"));
        // The other target still showing means the failure did not dismiss the share sheet.
        assertNotNull("the share sheet stays", Screens.withText(detail, "朋友圈"));
    }

    @Test
    public void c10_callTheLandlordOrChatWithTheManager() {
        // Only a user with a passed identity review gets the call sheet. The test below shows the
        // other path.
        verifiedUser("13600007003");
        HouseDetailActivity detail = detail("华强北城中村", "303");
        detail.findViewById(R.id.tv_phone).performClick();
        // The contact sheet lists masked numbers. Waiting for the masked landlord number means the
        // contact data has arrived.
        TestSupport.idleUntil(() -> Screens.withText(detail, "139****9001") != null);
        Screens.tap(detail, "房东");
        Screens.tap(detail, "拨打电话");
        // Choosing the landlord and tapping call records a tel: intent carrying the unmasked
        // number. Only its URI is checked.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Uri.parse("tel:13900009001"), call.getData());

        detail.findViewById(R.id.tv_msg).performClick();
        TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The manager's id is looked up in the store by phone and turned into a string, so it can
        // be compared with the chat's account extra.
        String manager = String.valueOf(TestSupport.backend().store.first("users", u -> "13900009002".equals(u.get("userPhone"))).get("id"));
        Intent chat = Screens.started(detail, MyP2PMessageActivity.class);
        assertEquals(manager, chat.getStringExtra("account"));
        // Index 5 of the room string-array extra carries the room id.
        assertEquals(Screens.roomId("华强北城中村", "303"), chat.getStringArrayExtra("room")[5]);
    }

    @Test
    public void c10_anUnverifiedUserIsSentToVerifyFirst() {
        // Logged in without the review fields that verifiedUser adds.
        TestSupport.loginAs("13600007004", "GENERAL");
        HouseDetailActivity detail = detail("华强北城中村", "303");
        detail.findViewById(R.id.tv_phone).performClick();
        TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // No call sheet appears. Instead the next started screen is AccountConfirmActivity,
        // matched by the end of its class name.
        assertNull(Screens.withText(detail, "拨打电话"));
        assertTrue(shadowOf(detail).getNextStartedActivity().getComponent().getClassName().endsWith("AccountConfirmActivity"));
    }

    @Test
    public void c11_navigateOffersTheMapAppWhenNoneIsInstalled() {
        HouseDetailActivity detail = detail("海上世界小区", "801");
        detail.findViewById(R.id.tv_to_map).performClick();
        Screens.settle();
        assertNotNull(Screens.withText(detail, "检测到您没有安装高德地图，是否去下载？"));
        Screens.tap(detail, "确定");
        assertEquals(Uri.parse("market://details?id=com.autonavi.minimap"), shadowOf(detail).getNextStartedActivity().getData());
    }

    /**
     * Matches a collection by user id and room id. User ids are compared as longs through
     * Rows.asLong and the room id as a string, so the match does not depend on how the store typed
     * them. It returns null when no row matches, which c7 uses to see an uncollect.
     */
    private static Map<String, Object> collection(Map<String, Object> user, String roomId) {
        return TestSupport.backend().store.first("collections", row -> Rows.asLong(row.get("userId")) == Rows.asLong(user.get("id"))
                && String.valueOf(row.get("roomId")).equals(roomId));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of both pages of the rooms screen (list and grid). */
    private static List<String> pageTexts(RoomListActivity rooms) {
        // Settles first so the pages are laid out, then gathers texts from each page the pager
        // currently holds as a child view.
        Screens.settle();
        androidx.viewpager.widget.ViewPager pager = rooms.findViewById(R.id.vp);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            texts.addAll(TestSupport.texts(pager.getChildAt(i)));
        }
        return texts;
    }
}
