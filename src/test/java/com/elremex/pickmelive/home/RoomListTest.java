/*
 * Drives the home tab into the search screen and the room list, then checks the rooms shown
 * against what the backend returns for the same filters. openHome builds MainActivity before each
 * test and waits until the cached search options hold room types, so the filter popups have
 * options to tap. shown() reads room ids from the list adapter after letting the request finish.
 * expected() calls the indexRooms endpoint directly with the same parameters, so each check
 * compares ids in the backend's own order. Filters are set with choose(), which opens a tab, taps
 * an option and confirms it.
 */
package com.elremex.pickmelive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.Inquire.ui.InquireActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.TabModule.home.adapter.HomeHouseListAdapter;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.util.SearchUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Searching rooms (C4) and the room list with its filters, views and pages (C5), reached from the
 * home tab as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomListTest {
    /**
     * The home screen every test starts from, rebuilt before each test.
     */
    private MainActivity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the filters offer what the home tab cached from queryInfo
        TestSupport.idleUntil(() -> !com.elremex.pickmelive.util.SPUtils.getQueryDataByKey("roomType").isEmpty());
    }

    @Test
    public void c4_searchAKeywordKeepsItInHistoryAndListsItsRooms() {
        // Tapping the search hint records an InquireActivity intent, and Screens.open builds the
        // screen from it.
        Screens.tap(home, "搜索小区、地铁、商圈");
        InquireActivity search = Screens.open(home, InquireActivity.class);
        EditText et = search.findViewById(R.id.et);
        et.setText("科技园");
        // IME_ACTION_SEARCH acts as the keyboard's search key. It saves the keyword and starts
        // HouseListActivity.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HouseListActivity found = Screens.open(search, HouseListActivity.class);
        assertEquals("科技园", ((TextView) found.findViewById(R.id.tv)).getText().toString());
        // The found rooms must equal what indexRooms returns for the keyword and the city, with
        // the default pageSize of 10 that expected() adds.
        assertEquals(expected("keyWord", "科技园", "city", "4403"), shown(found));
        assertEquals(List.of("科技园"), SearchUtil.getSearchHistory());
        // A fresh search screen reads the history again. Tapping the saved word starts the list
        // with that word as searchKey.
        InquireActivity again = Robolectric.buildActivity(InquireActivity.class).setup().get();
        Screens.tap(again, "科技园");
        assertEquals("科技园", Screens.started(again, HouseListActivity.class).getStringExtra("searchKey"));
        // Delete asks for confirmation. After 确定 both the stored history and the shown list are
        // empty.
        again.findViewById(R.id.iv_delete).performClick();
        Screens.settle();
        Screens.tap(again, "确定");
        assertEquals(List.of(), SearchUtil.getSearchHistory());
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void searchHistoryKeepsTheEightNewestOnceEach() {
        // Ten saves with c repeated, holding nine distinct words. Newest comes first, the repeated
        // c moves to the front instead of showing twice, and only eight are kept, so the oldest,
        // a, drops off.
        for (String word : new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "c"}) {
            SearchUtil.saveSearchHistory(word);
        }
        assertEquals(List.of("c", "i", "h", "g", "f", "e", "d", "b"), SearchUtil.getSearchHistory());
    }

    @Test
    public void c5_filterSortSwitchViewAndPageTheRoomList() {
        // 更多 opens the full list. all holds up to 100 ids from one backend call, so that each
        // loaded page can be checked as a slice of it.
        Screens.tap(home, "更多");
        HouseListActivity list = Screens.open(home, HouseListActivity.class);
        List<String> all = expected("city", "4403", "pageSize", 100);
        // The first page holds ten rooms.
        assertEquals(all.subList(0, 10), shown(list));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // autoLoadMore fetches the next page. The list then holds the first twenty, or all of them
        // if fewer exist; with 14 matching rooms it would show 14.
        assertEquals(all.subList(0, Math.min(20, all.size())), shown(list));

        choose(list, R.id.ll_type, "一房一卫");
        assertEquals("一房一卫", text(list, R.id.tv_type));
        assertEquals(expected("city", "4403", "roomType", "ONE"), shown(list));
        choose(list, R.id.ll_rent, "1000-2000元");
        choose(list, R.id.ll_filter, "租金从低到高");
        // After a sort is chosen, the filter tab still reads 筛选.
        assertEquals("筛选", text(list, R.id.tv_filter));
        List<String> cheap = expected("city", "4403", "roomType", "ONE", "minPrice", "1000", "maxPrice", "2000", "orderBy", "PRICEASC");
        // Ascending price puts these two rooms first, which pins down the order that expected()
        // returns.
        assertEquals(List.of(Screens.roomId("华强北城中村", "301"), Screens.roomId("西乡花园", "201")), cheap.subList(0, 2));
        assertEquals(cheap, shown(list));

        // The district is picked by hand here so the result can be empty. No room matches it, so
        // the empty view shows its message.
        list.findViewById(R.id.ll_area).performClick();
        Screens.settle();
        Screens.tap(list, "区域");
        Screens.tap(list, "龙华区");
        Screens.tap(list, "确定");
        TestSupport.idleUntil(() -> list.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有房源信息~", ((TextView) list.findViewById(R.id.cl_empty).findViewById(R.id.tv_type)).getText().toString());
        // Another district brings results back. The expected call adds province and district codes
        // to every earlier filter.
        choose(list, R.id.ll_area, "福田区");
        assertEquals(expected("province", "44", "city", "4403", "district", "440304", "roomType", "ONE",
                "minPrice", "1000", "maxPrice", "2000", "orderBy", "PRICEASC"), shown(list));

        list.findViewById(R.id.ll_area).performClick();
        Screens.settle();
        // Reset clears the district choice before the metro tab is used.
        Screens.tap(list, "重置");
        Screens.tap(list, "地铁");
        Screens.tap(list, "2号线蛇口线");
        ((RecyclerView) list.getWindow().getDecorView().findViewById(R.id.rv3)).scrollToPosition(23);
        Screens.settle();
        Screens.tap(list, "华强北");
        Screens.tap(list, "确定");
        // The area tab shows the station, and only the one room near it is listed.
        assertEquals("华强北", text(list, R.id.tv_area));
        assertEquals(List.of(Screens.roomId("华强北城中村", "301")), shown(list));

        // The switch shows the big-card list, which must hold the same ids in the same order as
        // the plain list.
        list.findViewById(R.id.iv_switch_type).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rv_big).getVisibility());
        assertEquals(shown(list), ids(((RecyclerView) list.findViewById(R.id.rv_big))));
    }

    /** Opens a filter, picks an option and confirms it. */
    private static void choose(HouseListActivity list, int tab, String option) {
        list.findViewById(tab).performClick();
        Screens.settle();
        // The area filter has more than one tab, so its district tab is picked before the option.
        if (tab == R.id.ll_area) {
            Screens.tap(list, "区域");
        }
        Screens.tap(list, option);
        Screens.tap(list, "确定");
        // 300 ms of idling lets the filtered request return before the caller reads the list.
        TestSupport.idleFor(300);
    }

    private static String text(HouseListActivity list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /** The room ids the list shows, once its request has come back. */
    private static List<String> shown(HouseListActivity list) {
        TestSupport.idleFor(300);
        return ids(list.findViewById(R.id.rv));
    }

    private static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        // Ids come from the adapter's data list rather than from views, so rows that were never
        // laid out still count.
        for (HomeListBean.PageListBean bean : ((HomeHouseListAdapter) rv.getAdapter()).getDataList()) {
            ids.add(bean.getRoomId());
        }
        return ids;
    }

    /** The room ids the backend finds for these filters, in its order. */
    private static List<String> expected(Object... params) {
        // Params are name/value pairs. pageSize 10 is appended when absent to match the list's
        // first page, so a call without it returns the first ten ids.
        List<Object> all = new ArrayList<>(List.of(params));
        if (!all.contains("pageSize")) {
            all.addAll(List.of("pageSize", 10));
        }
        // Takes roomId from each entry of data.pageList in the response, keeping the backend's
        // order.
        return HomeRulesTest.values(TestSupport.call("/jzero/zf/index/indexRooms", null, all.toArray())
                .getAsJsonObject("data").getAsJsonArray("pageList"), "roomId");
    }
}
