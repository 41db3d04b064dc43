/*
 * Drives each message feature through the app's own screens under Robolectric. A test seeds users,
 * buildings, rooms and notices in the Store, or users, teams and messages in ImServer, then opens
 * the activity or tab. It waits with TestSupport.idleUntil for the asynchronous load, then checks
 * texts, tip dots and started intents. Robolectric records started intents instead of launching
 * them, so tests read each intent from a shadow and build the next activity themselves. The row
 * helpers lay a list out before reading a position, because a RecyclerView has no child views
 * until it is measured and laid out.
 */
package com.elremex.pickmelive.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.MsgModule.notice.NoticeFragment;
import com.elremex.pickmelive.MsgModule.notice.ui.NoticeActivity;
import com.elremex.pickmelive.MsgModule.noticeList.mvp.model.NoticeListModel;
import com.elremex.pickmelive.MsgModule.noticeList.mvp.presenter.NoticeListPresenter;
import com.elremex.pickmelive.MsgModule.noticeList.ui.NoticeListActivity;
import com.elremex.pickmelive.MsgModule.searchIm.ui.SearchImActivity;
import com.elremex.pickmelive.MsgModule.session.activity.MyP2PMessageActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.Store;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.login.LoginTestSupport;
import com.elremex.pickmelive.net.RepositoryManager;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.extension.RoomAttachment;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The message jobs H1-H7, each driven from its screen against the backend and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    private final Store store = TestSupport.backend().store;

    @Before
    public void forgetIm() {
        // Only ImServer is reset before each test; Store rows are not cleared here, which is why
        // every test logs in with its own phone number.
        ImServer.reset();
    }

    /** A logged-in user with the IM token the backend gives at registration. */
    static Map<String, Object> user(String phone, String roles) {
        Store store = TestSupport.backend().store;
        // A user row is inserted only if none has this phone, so a second call with the same phone
        // just logs in again. nickName is 用户 plus the phone's digits from index 7, e.g.
        // 13900110004 gives 用户0004. wyToken is "wy" plus the phone, and the map returned is the
        // one from loginAs with the comma-separated roles.
        if (store.first("users", row -> phone.equals(row.get("userPhone"))) == null) {
            Map<String, Object> user = store.insert("users", Rows.of("userPhone", phone, "nickName", "用户" + phone.substring(7),
                    "wyToken", "wy" + phone));
            user.put("userId", String.valueOf(user.get("id")));
        }
        return TestSupport.loginAs(phone, roles);
    }

    /** A room of the landlord's building "阳光公寓"; rented or on the market. */
    private Map<String, Object> room(Map<String, Object> host, boolean rented) {
        // Each call makes a new building and room, both owned by host through hostId and hosterId
        // and both with status HASPASS; isRenting is 1 when rented, else 0. Every room is numbered
        // 502, so tests tell rooms apart by id.
        Map<String, Object> building = store.insert("buildings", Rows.of("hostId", host.get("id"), "hosterId", host.get("id"),
                "managerIds", new ArrayList<>(), "buildName", "阳光公寓", "totalFloor", 8L, "status", "HASPASS"));
        return store.insert("rooms", Rows.of("buildId", building.get("id"), "hostId", host.get("id"), "hosterId", host.get("id"),
                "roomNo", "502", "monthRent", "2500", "status", "HASPASS", "isRenting", rented ? 1L : 0L));
    }

    private static MainActivity msgTab() {
        // Idling 100 ms after the tab click gives the tab's fragment time to attach before page
        // searches for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_msg).performClick();
        TestSupport.idleFor(100);
        return main;
    }

    private static View page(MainActivity main) {
        // Returns the view of the first NoticeFragment found; the test fails if the tab has not
        // added one.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NoticeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no message tab");
    }

    /** The row at the position of the screen's list (R.id.rv), laid out. */
    private static View row(View screen, int position) {
        return row((RecyclerView) screen.findViewById(R.id.rv), position);
    }

    private static View row(RecyclerView rv, int position) {
        // measure(0, 0) passes unspecified specs and layout forces a 1080x1920 pass, so the layout
        // manager binds rows. findViewByPosition gives null while a position has no view, which
        // the idleUntil loops poll for.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static Intent next() {
        // Reads intents started through the application, not through one activity's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void h1_noticeCategoriesShowWhetherTheyHaveUnreadNotices() {
        Map<String, Object> user = user("13900110001", "GENERAL");
        // An unread bill notice (type 2) and a newer, read approval notice (type 5): the tab's
        // first row should show the approval's text yet keep its tip dot, because the bill is
        // unread.
        store.notify(user.get("id"), "2", "缴费通知", "3栋502号房的房租账单已生成", Rows.of("otherFlag", 1, "roomId", "1", "ywId", "1"));
        store.notify(user.get("id"), "5", "审核通过", "楼栋阳光公寓已通过审核", Rows.of("otherFlag", 5, "ywId", "1")).put("isRead", 1);
        MainActivity main = msgTab();
        TestSupport.idleUntil(() -> TestSupport.texts(page(main)).contains("通知"));
        View notices = row(page(main), 0);
        assertTrue(TestSupport.texts(notices).contains("楼栋阳光公寓已通过审核"));
        assertEquals(View.VISIBLE, notices.findViewById(R.id.v_tip).getVisibility());

        notices.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), intent.getComponent().getClassName());
        NoticeActivity categories = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        View screen = categories.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(screen).contains("审核通知"));
        // The category list puts 缴费通知 first with a tip dot (one unread notice) and the type-5
        // category, 审核通知, second without one, as its only notice is read.
        assertEquals("缴费通知", ((TextView) row(screen, 0).findViewById(R.id.tv)).getText().toString());
        assertEquals("审核通知", ((TextView) row(screen, 1).findViewById(R.id.tv)).getText().toString());
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.v_tip).getVisibility());
        assertEquals(View.GONE, row(screen, 1).findViewById(R.id.v_tip).getVisibility());
    }

    @Test
    public void h2_readingACategoryShowsItsNoticesAndMarksThemRead() {
        Map<String, Object> user = user("13900110002", "GENERAL,RENTER");
        // Two type-2 notices and one type-3 notice: the screen is opened for type 2 through the
        // data extra, and showing it should mark both type-2 notices read but not the type-3 one.
        Map<String, Object> first = store.notify(user.get("id"), "2", "缴费通知", "3月房租账单已生成", Rows.of("otherFlag", 1));
        Map<String, Object> second = store.notify(user.get("id"), "2", "缴费通知", "4月房租账单已生成", Rows.of("otherFlag", 1));
        Map<String, Object> other = store.notify(user.get("id"), "3", "入住通知", "您已签约", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class)
                .putExtra("title", "缴费通知").putExtra("data", 2);
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Polls the stored rows themselves, so the test goes on only once the screen's read calls
        // have reached the backend.
        TestSupport.idleUntil(() -> Rows.asLong(first.get("isRead")) == 1 && Rows.asLong(second.get("isRead")) == 1);
        List<String> texts = TestSupport.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("缴费通知", "3月房租账单已生成", "4月房租账单已生成")));
        // The 4月 notice was inserted later, so it comes first: newest first.
        assertTrue(texts.indexOf("4月房租账单已生成") < texts.indexOf("3月房租账单已生成"));
        assertEquals(0L, Rows.asLong(other.get("isRead")));

        // a read the backend turns down, here of a notice it no longer has, is told and the list stays
        new NoticeListPresenter(new NoticeListModel(new RepositoryManager()), activity).readInform(-1, 0);
        // The presenter gets the live activity as its view, so the failed read runs against the
        // screen on show. The backend's refusal text must appear as a toast, and the screen's
        // texts must equal those captured before.
        TestSupport.idleUntil(() -> LoginTestSupport.lastToast() != null);
        assertEquals("消息不存在", LoginTestSupport.lastToast());
        assertEquals(texts, TestSupport.texts(screen));
    }

    @Test
    public void h3_aMoveOutNoticeOpensTheMoveOutOfItsRoom() {
        Map<String, Object> host = user("13900110003", "GENERAL,HOSTER");
        Map<String, Object> room = room(host, true);
        // A move-out notice (type 4) naming the host's rented room; clicking its row should start
        // ApplyRetreatActivity with a RoomListBean for that room.
        store.notify(host.get("id"), "4", "退租申请", "房间502的租客申请退租，请在24小时内处理", Rows.of("roomId", room.get("id"), "ywId", 99));
        NoticeListActivity screen = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent().putExtra("title", "退租申请").putExtra("data", 4)).setup().get();
        TestSupport.idleUntil(() -> row(screen.getWindow().getDecorView(), 0) != null);
        row(screen.getWindow().getDecorView(), 0).performClick();
        // The intent is started only after an asynchronous step, so the test peeks until one is
        // recorded, then takes it.
        TestSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.elremex.pickmelive.HouseModule.ApplyRetreat.ui.ApplyRetreatActivity", intent.getComponent().getClassName());
        RoomListBean bean = (RoomListBean) intent.getSerializableExtra("data");
        assertEquals("502", bean.getRoomNo());
    }

    @Test
    public void h4_recentChatsShowTheirNewestMessageAndOpenTheChat() {
        Map<String, Object> user = user("13900110004", "GENERAL");
        // IM account 900 sends one P2P message to the app user. Row 1 of the message tab should
        // show the sender's name, the message and an unread dot.
        ImServer.addUser("900", "房东李四", null);
        ImServer.send("900", String.valueOf(user.get("userId")), SessionTypeEnum.P2P, "房间还在吗");
        MainActivity main = msgTab();
        // row is looked up again on every poll, because the list's child views are replaced as
        // data arrives.
        TestSupport.idleUntil(() -> row(page(main), 1) != null && TestSupport.texts(row(page(main), 1)).contains("房东李四"));
        View chat = row(page(main), 1);
        assertTrue(TestSupport.texts(chat).containsAll(List.of("房东李四", "房间还在吗")));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.v_tip).getVisibility());

        chat.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("900", intent.getStringExtra("account"));
    }

    @Test
    public void h5_searchFindsAGroupMemberAndOpensTheChat() {
        Map<String, Object> user = user("13900110005", "GENERAL");
        ImServer.addUser("901", "王五", null);
        // Team t1 holds the app user and account 901. Searching 王五 should list only that member,
        // and clicking the hit opens a P2P chat with 901.
        ImServer.addTeam("t1", "阳光公寓租客群", null, String.valueOf(user.get("userId")), "901");
        MainActivity main = msgTab();
        page(main).findViewById(R.id.ll_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchImActivity search = Robolectric.buildActivity(SearchImActivity.class, intent).setup().get();
        EditText et = search.findViewById(R.id.et);
        et.setText("王五");
        // The search runs on the keyboard's search action rather than on each text change.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View screen = search.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(screen.findViewById(R.id.rv)).contains("王五"));
        assertEquals(List.of("王五"), TestSupport.texts(screen.findViewById(R.id.rv)));

        row(screen, 0).performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("901", chat.getStringExtra("account"));

        et.setText("阳光");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> true);
        // The second search matches only the team's name, and the list must no longer hold the
        // first search's hit.
        assertEquals("only the new search's hits", List.of("阳光公寓租客群"), TestSupport.texts(screen.findViewById(R.id.rv)));
    }

    @Test
    public void h6_aRoomCardIsSentAndOpensTheRoomOrTellsItIsRented() {
        Map<String, Object> host = user("13900110006", "GENERAL,HOSTER");
        Map<String, Object> free = room(host, false);
        Map<String, Object> rented = room(host, true);
        // Logging in as this second user makes it the sender: the room cards below go from it to
        // the landlord.
        user("13900110016", "GENERAL");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String landlord = String.valueOf(host.get("userId"));
        // The chat sends through the IM account, so the test waits for the IM login that follows
        // the app login.
        TestSupport.idleUntil(() -> NIMClient.getCurrentAccount() != null);
        // Opening the chat with a RoomAttachment sends it as a card: exactly one message reaches
        // the landlord's P2P session, and it carries the free room's id.
        MyP2PMessageActivity.start(main, landlord, new DefaultP2PSessionCustomization(), null,
                new RoomAttachment("", "阳光公寓502", "", "", "2500元/月", String.valueOf(free.get("id"))));
        MyP2PMessageActivity chat = Robolectric.buildActivity(MyP2PMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = chat.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(screen).contains("阳光公寓502"));
        List<IMMessage> sent = ImServer.messages(landlord, SessionTypeEnum.P2P);
        assertEquals(1, sent.size());
        assertEquals(String.valueOf(free.get("id")), ((RoomAttachment) sent.get(0).getAttachment()).getId());

        ((View) screen.findViewById(R.id.cl_pop).getParent()).performClick();
        // For a free room, clicking the card (the parent of cl_pop) starts HouseDetailActivity
        // with that room's id.
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = next();
        assertEquals("com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity", detail.getComponent().getClassName());
        assertEquals(String.valueOf(free.get("id")), detail.getStringExtra("roomId"));

        // A second card, for the rented room, goes to the same session, so its list holds the
        // earlier card at row 0 and this one at row 1.
        MyP2PMessageActivity.start(main, landlord, new DefaultP2PSessionCustomization(), null,
                new RoomAttachment("", "阳光公寓503", "", "", "2500元/月", String.valueOf(rented.get("id"))));
        View second = Robolectric.buildActivity(MyP2PMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(second).contains("阳光公寓503"));
        RecyclerView messages = second.findViewById(com.netease.nim.uikit.R.id.nim_message_list);
        ((View) row(messages, 1).findViewById(R.id.cl_pop).getParent()).performClick();
        // Clicking the rented room's card shows the already-rented text, and the list still holds
        // just the two cards.
        TestSupport.idleUntil(() -> TestSupport.texts(second).contains("该房间已出租，请查看其他房源"));
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    @Test
    public void h7_theImLoginFollowsTheAppLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleFor(100);
        // With no app login yet, MainActivity starts with no IM account; logging in through user()
        // afterwards must sign IM in as that user's userId string.
        assertEquals(null, NIMClient.getCurrentAccount());
        Map<String, Object> user = user("13900110007", "GENERAL");
        TestSupport.idleUntil(() -> NIMClient.getCurrentAccount() != null);
        assertEquals(user.get("userId"), NIMClient.getCurrentAccount());
        main.finish();
    }
}
