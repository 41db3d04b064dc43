/*
 * Opens MainActivity under Robolectric with location granted and checks what the home tab shows
 * against the backend: statistics and entries on the first page, the room list matching
 * indexRooms, picking a city, and the more-services screen. Views filled from backend replies are
 * read only after TestSupport.idleUntil or idleFor has let those replies arrive. Navigation is
 * followed through the activities the home starts. houseList finds the room list in the fragment
 * tree, and adapterItem reads items from its ConcatAdapter.
 */
package com.elremex.pickmelive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListFragment;
import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.HistoryCityList;
import com.elremex.pickmelive.HouseModule.cityList.ui.CityListActivity;
import com.elremex.pickmelive.HouseModule.service.ui.ServiceActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.TabModule.home.adapter.HomeHouseListAdapter;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab (C1, C2, C3, C12): what it shows and where it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity home;

    @Before
    public void openHome() {
        // Permission is granted before the activity is set up, so the home starts with location
        // available.
        Screens.grantLocation();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void c1_homeShowsBannerStatisticsFeaturesServicesAndOffers() {
        ViewFlipper flipper = home.findViewById(R.id.filpper);
        // Waits until the flipper holds two pages and the special-offer list is visible, which is
        // when the home replies have been bound.
        TestSupport.idleUntil(() -> flipper.getChildCount() == 2 && home.findViewById(R.id.rv_sale_price).getVisibility() == View.VISIBLE);
        View rooms = flipper.getChildAt(1);
        // The expected count comes from the store: reviewed rooms that are not being rented.
        long free = TestSupport.backend().store.find("rooms", room -> "HASPASS".equals(room.get("status"))
                && ((Number) room.get("isRenting")).longValue() == 0).size();
        assertEquals(String.valueOf(free), ((TextView) rooms.findViewById(R.id.tv_report2)).getText().toString());
        assertEquals("可租房源(套)", ((TextView) rooms.findViewById(R.id.tv_report2s)).getText().toString());
        List<String> shown = TestSupport.texts(home.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("小区", "公寓", "城中村", "新房", "桶装水", "网线", "维修家电", "钟点工", "特价房源", "1500元/月")));
        // The banner's first child is its ViewPager, which holds two pages.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // The home stores the query dictionary, whose roomTags have five entries.
        assertEquals(5, SPUtils.getQueryDataByKey("roomTags").size());
        // a feature opens the rooms of its kind of building
        ((View) Screens.withText(home, "城中村").getParent()).findViewById(R.id.iv).performClick();
        HouseListActivity villages = Screens.open(home, HouseListActivity.class);
        TestSupport.idleFor(300);
        List<String> kinds = new ArrayList<>();
        for (HomeListBean.PageListBean room : ((HomeHouseListAdapter) ((RecyclerView) villages.findViewById(R.id.rv)).getAdapter()).getDataList()) {
            kinds.add(room.getBuildName());
        }
        // Only that village building's two rooms are listed.
        assertEquals(List.of("华强北城中村", "华强北城中村"), kinds);
    }

    @Test
    public void c2_homeListsTheCitysNewestRoomsAndOpensOne() {
        RecyclerView list = houseList();
        // Six items: five rooms plus a last row, which opens the full list further down.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        // The expected ids are the first five Shenzhen rooms from indexRooms, in reply order.
        List<String> newest = HomeRulesTest.values(TestSupport.call("/jzero/zf/index/indexRooms", null,
                "city", "4403", "pageSize", 5).getAsJsonObject("data").getAsJsonArray("pageList"), "roomId");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            shown.add(((HomeListBean.PageListBean) adapterItem(list, i)).getRoomId());
        }
        assertEquals(newest, shown);
        // Settling first lets layout create the view holder that is tapped next.
        Screens.settle();
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        TestSupport.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(newest.get(0), Screens.started(home, HouseDetailActivity.class).getStringExtra("roomId"));
        // the last row leads to the full list
        list.scrollToPosition(5);
        Screens.settle();
        Screens.tap(list.findViewHolderForAdapterPosition(5).itemView);
        Screens.started(home, HouseListActivity.class);
    }

    @Test
    public void c3_pickACityByHandAndTheListsFollow() {
        // The located position comes from these system properties; finally clears them so later
        // tests do not inherit them.
        System.setProperty("amap.location.latitude", "22.5405");
        System.setProperty("amap.location.longitude", "113.9437");
        System.setProperty("amap.location.city", "深圳市");
        System.setProperty("amap.location.adCode", "440305");
        try {
            // Tapping the current city label opens the city list.
            Screens.tap(home, "深圳");
            CityListActivity cities = Screens.open(home, CityListActivity.class);
            TestSupport.idleUntil(() -> Screens.withText(cities, "广州") != null && Screens.withText(cities, "成都") != null);
            assertNotNull("located city", Screens.withText(cities, "深圳"));
            ((EditText) cities.findViewById(R.id.et)).setText("杭");
            TestSupport.idleFor(50);
            // Typing 杭 narrows the search results to 杭州.
            assertEquals(List.of("杭州"), TestSupport.texts(cities.findViewById(R.id.rv_search)));
            ((EditText) cities.findViewById(R.id.et)).setText("");
            TestSupport.idleFor(50);
            assertEquals("a cleared search hides its results", View.GONE, cities.findViewById(R.id.rv_search).getVisibility());
            Screens.tap(cities, "广州");
            assertTrue(cities.isFinishing());
            // Picking 广州 stores its name and ad code, while the stored latitude stays the located
            // one.
            assertEquals("广州", SPUtils.getCity());
            assertEquals("440100", SPUtils.getAdCode());
            assertEquals("22.5405", SPUtils.getLat());
            RecyclerView list = houseList();
            // The list reloads for Guangzhou: three items, the first from 天河公寓.
            TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("天河公寓", ((HomeListBean.PageListBean) adapterItem(list, 0)).getBuildName());
            // The picked city is first in the stored history.
            assertEquals("广州", ((HistoryCityList) SPUtils.getBean(HistoryCityList.class)).getListBeans().get(0).getName());
        } finally {
            for (String key : new String[]{"latitude", "longitude", "city", "adCode"}) {
                System.clearProperty("amap.location." + key);
            }
        }
    }

    @Test
    public void c12_moreServicesListsTheServicesToPickFrom() {
        home.findViewById(R.id.iv_more_service).performClick();
        ServiceActivity services = Screens.open(home, ServiceActivity.class);
        List<String> shown = TestSupport.texts(services.findViewById(R.id.rv));
        // Labels are read in view order, including repeated ones.
        assertEquals(List.of("桶装水", "桶装水", "宽带", "网线", "维修", "家电", "家务", "钟点工"), shown);
        TextView broadband = Screens.withText(services, "网线");
        Screens.tap(broadband);
        // After the tap, 网线 has the yellow background while 钟点工 keeps the gray outline one.
        assertEquals(R.drawable.bg_shape_yellow_4r, shadowOf(Screens.withText(services, "网线").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_shape_gray_empty_4r, shadowOf(Screens.withText(services, "钟点工").getBackground()).getCreatedFromResId());
    }

    /** The room list of the home tab's first page. */
    private RecyclerView houseList() {
        // Looks in each top-level fragment's children for the HouseListFragment, and fails the
        // test if none is found.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof HouseListFragment) {
                    return page.getView().findViewById(R.id.rv);
                }
            }
        }
        throw new AssertionError("no room list on the home tab");
    }

    private static Object adapterItem(RecyclerView list, int position) {
        ConcatAdapter adapter = (ConcatAdapter) list.getAdapter();
        // Positions index only the first adapter's data list, so they must fall within it.
        return ((BaseRecyclerViewAdapter<?, ?>) adapter.getAdapters().get(0)).getDataList().get(position);
    }
}
