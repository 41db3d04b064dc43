/*
 * Drives each estate job through its real screens under Robolectric against the test backend, then
 * checks both what the screens show and the rows the backend store holds afterwards. Screens are
 * built with start, and each test waits on TestSupport.idleUntil for the screen's asynchronous
 * loads before it asserts anything. Navigation is checked through next, which takes the intent an
 * activity started and asserts its target class. The following screen is then started from that
 * same intent, so the extras reach it just as the app set them. names and page look into view
 * trees and fragment managers, while idOf and detail turn an estate's name into its backend id and
 * into an intent for its detail screen. Each test that logs in or creates a seller uses a phone
 * number of its own.
 */
package com.elremex.pickmelive.estates;

import static com.elremex.pickmelive.estates.Estates.clickText;
import static com.elremex.pickmelive.estates.Estates.settle;
import static com.elremex.pickmelive.estates.Estates.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.Inquire.ui.InquirePropertyActivity;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.ManagerModule.startList.ui.CollectionListActivity;
import com.elremex.pickmelive.PropertyModule.HouseTypeList.HouseTypeListActivity;
import com.elremex.pickmelive.PropertyModule.MoreDetail.MoreDetailActivity;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.ui.PropertyDetailActivity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.PropertyHome.ui.PropertyHomeActivity;
import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListActivity;
import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListFragment;
import com.elremex.pickmelive.PropertyModule.PropertyMine.ui.PropertyMineActivity;
import com.elremex.pickmelive.PropertyModule.PropertyShopList.ui.PropertyShopListActivity;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.ui.UploadPropertyDetailActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The estate jobs G1–G10, each driven from its screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EstateJobsTest {

    /**
     * setup() takes the activity through create, start, post-create and resume, and makes it
     * visible. settle follows, so the caller gets the activity only after that first pass.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * An explicit intent built on the application context. The same helper makes both the launch
     * intents and the ones extended with extras below.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call moves on to
     * the next started activity. The check compares only the target class name. The returned
     * intent is what the tests pass to start, to open the next screen as the app asked for it.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The estate names a list shows, in order. */
    private static List<String> names(View list) {
        // Unlike TestSupport.texts, this ignores visibility. It picks up every view with id
        // tv_build_name, in depth-first child order, so hidden rows still count.
        List<String> names = new ArrayList<>();
        collectNames(list, names);
        return names;
    }

    /**
     * The search does not descend into a view whose id matches. Any other view that is not a
     * ViewGroup ends that branch.
     */
    private static void collectNames(View view, List<String> names) {
        if (view.getId() == R.id.tv_build_name) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectNames(((android.view.ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    /**
     * The id is read from the backend store, not from any screen, so it is known before the app
     * has loaded anything.
     */
    private static long idOf(String name) {
        return Rows.asLong(TestSupport.backend().store.first("estateBuilds", row -> name.equals(row.get("buildName"))).get("id"));
    }

    /**
     * Only the build id is set on the bean passed as "data". The detail screen gets nothing else
     * about the estate from this intent.
     */
    private static Intent detail(String name) {
        PropertyListBean bean = new PropertyListBean();
        bean.setBuildId(String.valueOf(idOf(name)));
        return intent(PropertyDetailActivity.class).putExtra("data", bean);
    }

    @Test
    public void g1_homeTabShowsTheCitysEstatesAndOpensOne() {
        // The location permissions are granted before MainActivity is built, so they are already
        // in place when it is created.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        tap(main.findViewById(R.id.tv_tab2));
        // The list lives in a PropertyListFragment nested under a tab; page finds it among the
        // tabs' child fragments.
        RecyclerView rv = page(main, PropertyListFragment.class).getView().findViewById(R.id.rv);
        // The wait is for 6 items, while the assertion below reads 5 names from the first adapter
        // of the ConcatAdapter. So one of the six items comes from another adapter of the concat.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 6);
        settle();
        List<String> shown = new ArrayList<>();
        for (Object bean : ((BaseRecyclerViewAdapter<?, ?>) ((ConcatAdapter) rv.getAdapter()).getAdapters().get(0)).getDataList()) {
            shown.add(((PropertyListBean) bean).getBuildName());
        }
        assertEquals(List.of("星河湾别墅", "南湾壹号", "华庭公馆", "金港花园", "云海天玺"), shown);
        assertTrue(TestSupport.texts(rv).containsAll(List.of("在售", "待售")));
        // Fails if any shown text sits on a solid fill with contrast under 3:1 against its text
        // colour.
        assertEquals(List.of(), TestSupport.unreadable(rv));

        // clickText taps the text. The detail intent must then carry a PropertyListBean whose
        // build id is the store id as a string.
        clickText(rv, "南湾壹号");
        Intent detail = next(main, PropertyDetailActivity.class);
        assertEquals(String.valueOf(idOf("南湾壹号")), ((PropertyListBean) detail.getSerializableExtra("data")).getBuildId());
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. The
        // list is therefore scrolled and settled before its sixth item, the one past the five
        // estates, is tapped.
        rv.scrollToPosition(5);
        settle();
        tap(rv.findViewHolderForAdapterPosition(5).itemView);
        next(main, PropertyListActivity.class);
    }

    /** The fragment of that type among the pages of the activity's fragments. */
    private static Fragment page(FragmentActivity activity, Class<? extends Fragment> type) {
        // For each tab, its child fragments are searched before the tab itself, in getFragments
        // order, and the first match wins. If nothing matches, an AssertionError names the type.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    return page;
                }
            }
            if (type.isInstance(tab)) {
                return tab;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void g2_newHouseHomeShowsBrandsAgenciesAndEstates() {
        PropertyHomeActivity home = start(PropertyHomeActivity.class, intent(PropertyHomeActivity.class));
        // Three views fill from separate asynchronous loads. The wait holds until the last text
        // view of each row and all 5 list items are there, so no assertion reads a half-filled
        // screen.
        TestSupport.idleUntil(() -> ((TextView) home.findViewById(R.id.tv_i5)).length() > 0
                && ((TextView) home.findViewById(R.id.tv_b5)).length() > 0
                && ((RecyclerView) home.findViewById(R.id.rv)).getAdapter().getItemCount() == 5);
        settle();
        assertEquals("云海地产", ((TextView) home.findViewById(R.id.tv_b1)).getText().toString());
        assertEquals("星河置地", ((TextView) home.findViewById(R.id.tv_b5)).getText().toString());
        assertEquals("安家房产", ((TextView) home.findViewById(R.id.tv_i1)).getText().toString());
        assertEquals("星河湾别墅", names(home.findViewById(R.id.rv)).get(0));

        // Tapping b4 must open the estate list with a ShopBean for 南湾地产 under "data".
        tap(home.findViewById(R.id.b4));
        assertEquals("南湾地产", ((ShopBean) next(home, PropertyListActivity.class).getSerializableExtra("data")).getEstateName());
        tap(home.findViewById(R.id.ll_more_brand));
        Intent more = next(home, PropertyShopListActivity.class);
        assertEquals("品牌馆", more.getStringExtra("title"));

        // Started from the very intent that home sent, so the "title" extra 品牌馆 reaches the shop
        // list.
        PropertyShopListActivity shops = start(PropertyShopListActivity.class, more);
        TestSupport.idleUntil(() -> TestSupport.texts(shops.getWindow().getDecorView()).contains("启明地产"));
        settle();
        // 安家房产 appears on the home screen but must be absent from this list, opened with the title
        // 品牌馆.
        assertFalse(TestSupport.texts(shops.getWindow().getDecorView()).contains("安家房产"));
        clickText(shops.getWindow().getDecorView(), "南湾地产");
        // The chain goes from the shop list to the estate list, which must then show only that
        // agency's estate.
        PropertyListActivity list = start(PropertyListActivity.class, next(shops, PropertyListActivity.class));
        TestSupport.idleUntil(() -> names(list.findViewById(R.id.rv)).size() > 0);
        assertEquals(List.of("南湾壹号"), names(list.findViewById(R.id.rv)));
    }

    @Test
    public void g3_searchingAKeywordListsTheEstatesThatMatch() {
        InquirePropertyActivity search = start(InquirePropertyActivity.class, intent(InquirePropertyActivity.class));
        EditText et = search.findViewById(R.id.et);
        // The search runs from the keyboard's search action, not a button. The keyword must come
        // through as the "searchKey" extra.
        et.setText("星河");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = next(search, PropertyListActivity.class);
        assertEquals("星河", found.getStringExtra("searchKey"));

        PropertyListActivity list = start(PropertyListActivity.class, found);
        TestSupport.idleUntil(() -> names(list.findViewById(R.id.rv)).size() > 0);
        assertEquals(List.of("星河湾别墅"), names(list.findViewById(R.id.rv)));
    }

    @Test
    public void g4_filtersNarrowAndSortTheEstateList() {
        Estates.queryInfo();
        PropertyListActivity list = start(PropertyListActivity.class, intent(PropertyListActivity.class));
        View rv = list.findViewById(R.id.rv);
        View window = list.getWindow().getDecorView();
        // The unfiltered list shows five estates. Each filter below is applied on top of the ones
        // before.
        TestSupport.idleUntil(() -> names(rv).size() == 5);

        tap(list.findViewById(R.id.ll_area));
        clickText(window, "南山区");
        clickText(window, "确定");
        // The area 南山区 narrows the five estates to 2. The area label must then show the chosen
        // area.
        TestSupport.idleUntil(() -> names(rv).size() == 2);
        assertEquals(List.of("星河湾别墅", "云海天玺"), names(rv));
        assertEquals("南山区", ((TextView) list.findViewById(R.id.tv_area)).getText().toString());

        tap(list.findViewById(R.id.ll_filter));
        clickText(window, "价格从低到高");
        clickText(window, "确定");
        // The sort leaves the count at 2, so the wait is on the first name changing. It goes from
        // 星河湾别墅 to 云海天玺.
        TestSupport.idleUntil(() -> names(rv).get(0).equals("云海天玺"));
        assertEquals(List.of("云海天玺", "星河湾别墅"), names(rv));

        tap(list.findViewById(R.id.ll_type));
        clickText(window, "三房一厅");
        clickText(window, "确定");
        // The type 三房一厅 on top of the area leaves 1 estate.
        TestSupport.idleUntil(() -> names(rv).size() == 1);
        assertEquals(List.of("云海天玺"), names(rv));

        tap(list.findViewById(R.id.ll_rent));
        clickText(window, "4-6万");
        clickText(window, "确定");
        // The rent range leaves no estate. The wait is on cl_empty becoming visible, which shows
        // the empty state.
        TestSupport.idleUntil(() -> list.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), names(rv));
    }

    @Test
    public void g5_detailShowsTheEstateItsHouseTypesAndMore() {
        Estates.queryInfo();
        PropertyDetailActivity detail = start(PropertyDetailActivity.class, detail("云海天玺"));
        View window = detail.getWindow().getDecorView();
        // The wait is for the estate's own name in tv_name, not just any text, and settle follows
        // before the texts are read.
        TestSupport.idleUntil(() -> "云海天玺".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        settle();
        List<String> texts = TestSupport.texts(window);
        // texts.toString() is the failure message, so a failed check lists every text on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("68000元/㎡", "现房", "车位足", "品牌房", "2026-03-01", "南山区科技南路18号", "约605万元")));

        tap(detail.findViewById(R.id.btn_more_house_type));
        // The house-type screen must receive the estate's 2 house types as a list under "data".
        assertEquals(2, ((List<?>) next(detail, HouseTypeListActivity.class).getSerializableExtra("data")).size());
        tap(detail.findViewById(R.id.btn_more));
        MoreDetailActivity more = start(MoreDetailActivity.class, next(detail, MoreDetailActivity.class));
        assertTrue(TestSupport.texts(more.getWindow().getDecorView()).containsAll(List.of("2027年12月31日", "云海地产", "70年", "非毛坯", "商用住宅")));
    }

    @Test
    public void g6_collectingAnEstateKeepsItInTheCollectedList() {
        // collected filters the backend rows by this user's id, so the counts below come from the
        // store and not from the screen.
        Map<String, Object> user = TestSupport.loginAs("13900000601", "GENERAL");
        PropertyDetailActivity detail = start(PropertyDetailActivity.class, detail("金港花园"));
        TestSupport.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        ImageView star = detail.findViewById(R.id.iv_collection);
        tap(star);
        // Each tap toggles the star. The wait compares the resource the drawable came from, red
        // for collected and black for not. The third tap leaves the estate collected for the list
        // below.
        TestSupport.idleUntil(() -> icon(star) == R.mipmap.icon_collection_red);
        assertEquals(1, collected(user).size());
        tap(star);
        TestSupport.idleUntil(() -> icon(star) == R.mipmap.icon_collection_black);
        assertTrue(collected(user).isEmpty());
        tap(star);
        TestSupport.idleUntil(() -> icon(star) == R.mipmap.icon_collection_red);

        PropertyListActivity list = start(PropertyListActivity.class, intent(PropertyListActivity.class));
        tap(list.findViewById(R.id.iv_collection));
        // The collection list is reached from the estate list's iv_collection icon and started
        // from that intent.
        CollectionListActivity collections = start(CollectionListActivity.class, next(list, CollectionListActivity.class));
        // The 楼盘 tab is chosen through the magic_indicator before page looks for the list
        // fragment.
        clickText(collections.findViewById(R.id.magic_indicator), "楼盘");
        RecyclerView rv = page(collections, PropertyListFragment.class).getView().findViewById(R.id.rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        settle();
        assertEquals(List.of("金港花园"), names(rv));
        assertTrue(TestSupport.texts(rv).contains("福田区"));
        // The delete icon of the only row must empty both the list and the user's rows in
        // estateCollections.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(collected(user).isEmpty());
    }

    private static int icon(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from. This lets the
        // two star icons be told apart without comparing bitmaps.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static List<Map<String, Object>> collected(Map<String, Object> user) {
        // Both ids go through Rows.asLong, so the rows are compared as numbers.
        return TestSupport.backend().store.find("estateCollections", row -> Rows.asLong(row.get("userId")) == Rows.asLong(user.get("id")));
    }

    @Test
    public void g7_callingTheEstatesContactDialsItsPhone() {
        TestSupport.loginAs("13900000701", "GENERAL");
        // CALL_PHONE is granted before the screen starts.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        PropertyDetailActivity detail = start(PropertyDetailActivity.class, detail("华庭公馆"));
        TestSupport.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        tap(detail.findViewById(R.id.tv_msg));
        // A tap on tv_msg opens a confirm dialog, and 确认 must then start an intent whose data is
        // the tel: URI of the contact's phone.
        clickText(detail.getWindow().getDecorView(), "确认");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertNotNull(call);
        assertEquals("tel:13800000000", call.getDataString());
    }

    @Test
    public void g8_uploadingACompleteListingPassesReviewAndGoesOnSale() throws Exception {
        Estates.queryInfo();
        Map<String, Object> seller = Estates.seller("13900000801");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        UploadPropertyDetailActivity upload = start(UploadPropertyDetailActivity.class, intent(UploadPropertyDetailActivity.class));
        View window = upload.getWindow().getDecorView();

        // Each pick waits until its file is in the backend's files table.
        pick(upload, upload.findViewById(R.id.rv_pic), "+", "estate.png");
        pick(upload, upload.findViewById(R.id.rv_video), "+", "estate.mp4");
        ((EditText) upload.findViewById(R.id.et_name)).setText("天河新城");
        ((EditText) upload.findViewById(R.id.et_price)).setText("42000");
        ((EditText) upload.findViewById(R.id.et_address)).setText("天河区体育西路8号");
        ((EditText) upload.findViewById(R.id.et_property)).setText("70");
        ((EditText) upload.findViewById(R.id.et_shop)).setText("云海地产");
        tap(upload.findViewById(R.id.iv1_no));
        tap(upload.findViewById(R.id.cl_deliver_time));
        clickText(window, "确定");

        tap(upload.findViewById(R.id.cl_city_area));
        clickText(window, "广东省");
        clickText(window, "广州市");
        clickText(window, "天河区");
        clickText(window, "确定");

        clickText(upload.findViewById(R.id.rv_sale), "在售");
        clickText(upload.findViewById(R.id.rv_features), "现房");
        clickText(upload.findViewById(R.id.rv_features), "高绿化");
        clickText(upload.findViewById(R.id.rv_decoration), "精装修");
        clickText(upload.findViewById(R.id.rv_property_choose), "公寓");

        tap(upload.findViewById(R.id.cl_show));
        clickText(window, "云海地产");
        clickText(window, "确定");

        RecyclerView houseTypes = upload.findViewById(R.id.rv_house_type);
        View row = houseTypes.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.et_area)).setText(".");
        ((EditText) row.findViewById(R.id.et_area)).setText("89");
        ((EditText) row.findViewById(R.id.et_price)).setText("370");
        clickText(row, "三房一厅");
        pick(upload, row, "+\n户型图", "type.png");
        // a house type deleted from between two others takes only its own tag and picture along
        clickText(window, "添加户型");
        clickText(window, "添加户型");
        View dropped = houseTypes.findViewHolderForAdapterPosition(1).itemView;
        View kept = houseTypes.findViewHolderForAdapterPosition(2).itemView;
        clickText(dropped, "一房一厅");
        ((EditText) kept.findViewById(R.id.et_area)).setText("60");
        ((EditText) kept.findViewById(R.id.et_price)).setText("200");
        clickText(kept, "两房一厅");
        pick(upload, kept, "+\n户型图", "kept.png");
        tap(dropped.findViewById(R.id.iv_delete));

        tap(upload.findViewById(R.id.tv_post_add_build));
        // peekNextStartedActivity leaves the intent in the queue, so next can still take and check
        // it.
        TestSupport.idleUntil(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertTrue(next(upload, ResultActivity.class).getBooleanExtra("isCheckEstateSuccess", false));
        Map<String, Object> estate = TestSupport.backend().store.first("estateBuilds", build -> "天河新城".equals(build.get("buildName")));
        assertEquals("HASPASS", estate.get("checkStatus"));
        // The stored estate must belong to the logged-in seller, compared as longs.
        assertEquals(Rows.asLong(seller.get("id")), Rows.asLong(estate.get("userId")));
        assertEquals("440106", estate.get("areaCode"));
        assertEquals("3,6", estate.get("buildTags"));
        // One picture was picked for the estate itself, so one image URL is stored.
        assertEquals(1, ((List<?>) estate.get("buildImgUrls")).size());
        assertTrue(String.valueOf(estate.get("buildVedioUrl")).endsWith(".mp4"));
        // Only a delivery time was picked, so no openTime key may be stored.
        assertFalse(estate.containsKey("openTime"));
        assertTrue(String.valueOf(estate.get("deliveryTime")).matches("\\d{4}-\\d{2}-\\d{2}"));
        List<?> houseTypesSent = (List<?>) estate.get("roomTypeList");
        // Two house types are sent, not three. The second one carries the tag and picture of the
        // row that was kept, not those of the deleted one.
        assertEquals(2, houseTypesSent.size());
        assertEquals("TWOONE", ((Map<?, ?>) houseTypesSent.get(1)).get("type"));
        assertTrue(String.valueOf(((Map<?, ?>) houseTypesSent.get(1)).get("url")).endsWith("kept.png"));
    }

    /** Taps the add cell under root and answers the picker with a new file of that name. */
    private static void pick(Activity activity, View root, String add, String name) throws Exception {
        // the picker opens again only 800 ms after it last opened
        Thread.sleep(900);
        clickText(root, add);
        // The picker's intent is handed back to receiveResult as the request, so the result
        // reaches the request code the activity used.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, TestSupport.picked(name));
        // The wait ends once the backend has a file whose url ends with the name, that is, once
        // the upload reached the store.
        TestSupport.idleUntil(() -> TestSupport.backend().store.table("files").stream().anyMatch(f -> String.valueOf(f.get("url")).endsWith(name)));
        // the app takes the stored file's answer a moment later
        TestSupport.idleFor(300);
        settle();
    }

    @Test
    public void g9_myEstatesListsOnSaleAndOffSaleApart() {
        Map<String, Object> seller = Estates.seller("13900000901");
        // One estate with status 1 and one with status 0. The first tab must list the one with
        // status 1 only.
        Estates.estate(seller, "在售的楼盘", 1);
        Estates.estate(seller, "下架的楼盘", 0);
        PropertyMineActivity mine = start(PropertyMineActivity.class, intent(PropertyMineActivity.class));
        View window = mine.getWindow().getDecorView();
        TestSupport.idleUntil(() -> names(window).size() == 1);
        settle();
        assertTrue(TestSupport.texts(window).contains("在售的楼盘"));
        assertFalse(TestSupport.texts(window).contains("下架的楼盘"));

        // tv_off_sale switches the tab. The wait is on the other estate's name, and the first must
        // then be gone.
        tap(mine.findViewById(R.id.tv_off_sale));
        TestSupport.idleUntil(() -> TestSupport.texts(window).contains("下架的楼盘"));
        assertFalse(TestSupport.texts(window).contains("在售的楼盘"));
        assertTrue(TestSupport.texts(window).contains("下架的楼盘"));
        clickText(window, "下架的楼盘");
        // The tapped estate's status 0 must be passed on to the detail screen as the "status"
        // extra.
        assertEquals(0, next(mine, PropertyDetailActivity.class).getIntExtra("status", -1));
    }

    @Test
    public void g10_aSellerPutsAnEstateOffSaleAndOnAgain() {
        Map<String, Object> seller = Estates.seller("13900001001");
        Map<String, Object> estate = Estates.estate(seller, "上下架楼盘", 1);
        PropertyDetailActivity detail = start(PropertyDetailActivity.class, detail("上下架楼盘").putExtra("status", 1));
        // With the extra "status" set to 1, the detail screen shows cl_2.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_2).getVisibility());
        tap(detail.findViewById(R.id.tv_down));
        // The screen finishing marks the end of the request. After that, the assertion reads
        // status 0 from the map Estates.estate returned.
        TestSupport.idleUntil(detail::isFinishing);
        assertEquals(0L, Rows.asLong(estate.get("status")));

        PropertyDetailActivity again = start(PropertyDetailActivity.class, detail("上下架楼盘").putExtra("status", 0));
        // Started again with status 0, tv_up must put the estate back on sale.
        tap(again.findViewById(R.id.tv_up));
        TestSupport.idleUntil(again::isFinishing);
        assertEquals(1L, Rows.asLong(estate.get("status")));
    }
}
