/*
 * Runs the billing jobs from their screens under Robolectric against the backend store. Each test
 * logs the app in as a landlord through ManagerData.landlord, seeds a building, rooms, bills or
 * meter rows, and launches one activity, passing extras where the screen needs them. It then waits
 * with TestSupport.idleUntil until the asynchronous loads reach the views. Checks read view texts,
 * pie chart entries, adapter data and the next started intent. Writes made by a screen (bills,
 * meter rows, notices) are checked by querying the same store. The Screens helper finds views of a
 * type inside pagers, the rows of a list and the latest toast, and moves the soft keyboard up and
 * down. The main looper is idled after each test.
 */
package com.elremex.pickmelive.manager;

import static com.elremex.pickmelive.manager.ManagerData.MONTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.RentPayDetail.ui.RentPayDetailActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.IncomeDetailActivity;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.IncomeMonthDetailActivity;
import com.elremex.pickmelive.ManagerModule.MakeBill.MakeBillActivity;
import com.elremex.pickmelive.ManagerModule.MakeBill.adpater.GridLogRoomAdapter;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity.MakeBillRoomEntity;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.MakeBillMeterActivity;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.MakeSingleBillActivity;
import com.elremex.pickmelive.ManagerModule.RentStatue.RentStatueActivity;
import com.elremex.pickmelive.ManagerModule.RentStatueList.RentStatueListActivity;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.manager.ManagerFragment;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.Store;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The billing jobs (F1–F9) driven from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {
    /**
     * One store shared by every test, so each test uses its own phone numbers and building names.
     */
    private final Store store = ManagerData.backend().store;

    /** Lets ButterKnife's click guard open again (it waits for the main looper) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        // Casts without checking, so passing a view that is not a TextView throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /**
     * Renders each entry of the chart's single data set as "label value", in data set order. The
     * value is a float, so 3800 reads "3800.0".
     */
    private static List<String> slices(PieChart chart) {
        List<String> slices = new ArrayList<>();
        PieDataSet set = chart.getData().getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            slices.add(set.getEntryForIndex(i).getLabel() + " " + set.getEntryForIndex(i).getValue());
        }
        return slices;
    }

    @Test
    public void f1_managerTabShowsTheTotalIncomeMasksAndRefreshesItAndOpensTheTools() {
        // Logs the app in and sets the landlord role, which is why the tab shows the landlord
        // panel (cl_landlord).
        Map<String, Object> host = ManagerData.landlord("13810000001");
        Map<String, Object> building = ManagerData.building(host, "总收苑");
        // The paid bill totals 1800 + 100 = 1900. The unpaid one totals 1500 + 100 = 1600 and is
        // left out until it is paid.
        ManagerData.bill(ManagerData.room(building, "301", ManagerData.user("13810000101", "RENTER")), MONTH, "ZFB", "1800", "0", "0", "0");
        ManagerData.bill(ManagerData.room(building, "302", ManagerData.user("13810000201", "RENTER")), MONTH, null, "1500", "0", "0", "0");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_tab_manager));
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ManagerFragment)
                .findFirst().get().getView();
        TextView sum = tab.findViewById(R.id.tv_num);
        TestSupport.idleUntil(() -> "1900.00".equals(text(sum)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cl_landlord).getVisibility());
        // iv_show toggles masking: the first tap shows "*" and the second brings the amount back.
        TestSupport.click(tab.findViewById(R.id.iv_show));
        assertEquals("*", text(sum));
        TestSupport.click(tab.findViewById(R.id.iv_show));
        assertEquals("1900.00", text(sum));

        // Marks the unpaid bill paid in the store. After refresh the total is 1900 + 1600 =
        // 3500.00.
        store.first("bills", bill -> "NO".equals(bill.get("payState")) && ManagerData.same(bill.get("buildId"), building.get("id")))
                .putAll(Rows.of("payState", "YES", "payType", "WX"));
        TestSupport.click(tab.findViewById(R.id.iv_refresh));
        TestSupport.idleUntil(() -> "3500.00".equals(text(sum)));

        int[] tools = {R.id.iv_detail, R.id.iv_statue, R.id.iv_create};
        Class<?>[] screens = {IncomeDetailActivity.class, RentStatueActivity.class, MakeBillActivity.class};
        // Empties the queue of started intents so that each click below is matched only with the
        // screen it opens.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < tools.length; i++) {
            TestSupport.click(tab.findViewById(tools[i]));
            // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
            // assign a local variable.
            Intent[] next = new Intent[1];
            // getNextStartedActivity takes the intent off the queue, so each tool is compared only
            // with the screen its own click started.
            TestSupport.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(screens[i].getName(), next[0].getComponent().getClassName());
        }
    }

    @Test
    public void f2_incomeDetailShowsThisMonthsPaidIncomeByPartAndByChannel() {
        Map<String, Object> host = ManagerData.landlord("13810000002");
        Map<String, Object> building = ManagerData.building(host, "收入苑");
        // Paid totals: 301 is 1800 + 100 + 10 + 30 + 50 = 1990 by ZFB, and 302 is 2000 + 100 + 5 +
        // 15 = 2120 by WX. 303 is unpaid, so this month's income is 4110.
        ManagerData.bill(ManagerData.room(building, "301", ManagerData.user("13810000102", "RENTER")), MONTH, "ZFB", "1800", "10", "30", "50");
        ManagerData.bill(ManagerData.room(building, "302", ManagerData.user("13810000202", "RENTER")), MONTH, "WX", "2000", "5", "15", "0");
        ManagerData.bill(ManagerData.room(building, "303", ManagerData.user("13810000302", "RENTER")), MONTH, null, "1500", "0", "0", "0");

        IncomeDetailActivity activity = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        TextView income = activity.findViewById(R.id.tv_month_income);
        TestSupport.idleUntil(() -> "4110.0".equals(text(income)));
        List<List<String>> charts = Screens.all(activity.findViewById(R.id.vp), PieChart.class).stream()
                .map(ManagerJobsTest::slices).collect(Collectors.toList());
        // The rent share is 1800 + 2000 = 3800. The rest is 200 property + 15 water + 45
        // electricity + 50 other = 310.
        assertTrue(charts.toString(), charts.contains(List.of("房租 3800.0", "其余 310.0")));
        assertTrue(charts.toString(), charts.contains(List.of("微信 2120.0", "支付宝 1990.0")));
        List<String> parts = Screens.all(activity.findViewById(R.id.vp), RecyclerView.class).stream()
                .flatMap(list -> Screens.rows(list).stream()).map(row -> String.join(" ", TestSupport.texts(row)))
                .collect(Collectors.toList());
        // Property 100 × 2 = 200 and other 50 come from the part list. Alipay is 1990 and bank
        // card is 0 in the channel list.
        assertTrue(parts.toString(), parts.containsAll(List.of("物业管理费 200.00", "其他 50.00", "支付宝 1990.00", "银行卡 0.00")));
        // Exactly one view carries this label, so the pager's tab strip is shown once.
        assertEquals("one tab strip", 1, TestSupport.withText(activity.getWindow().getDecorView(), "支付方式").size());
        View pager = activity.findViewById(R.id.vp);
        // Both charts are laid out with a height and fit within the pager's bottom edge.
        assertTrue("both pages show", Screens.all(pager, PieChart.class).stream().allMatch(c -> c.getHeight() > 0 && c.getBottom() <= pager.getHeight()));

        TestSupport.click(activity.findViewById(R.id.cl));
        assertEquals(IncomeMonthDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void f3_monthIncomeListsABuildingsPaidBillsOfTheMonthPicked() {
        Map<String, Object> host = ManagerData.landlord("13810000003");
        Map<String, Object> building = ManagerData.building(host, "月收苑");
        // Calendar.MONTH counts from 0, hence the + 1. Subtracting a month in January rolls back
        // to December of the year before.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        String lastMonth = String.format("%d-%02d", before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1);
        ManagerData.bill(ManagerData.room(building, "301", ManagerData.user("13810000103", "RENTER")), MONTH, "ZFB", "1800", "10", "30", "50");
        ManagerData.bill(ManagerData.room(building, "302", ManagerData.user("13810000203", "RENTER")), lastMonth, "WX", "2000", "5", "15", "0");

        IncomeMonthDetailActivity activity = Robolectric.buildActivity(IncomeMonthDetailActivity.class).setup().get();
        TextView income = activity.findViewById(R.id.tv_month_income);
        // The screen opens on this month, where only 301's 1990 was paid.
        TestSupport.idleUntil(() -> "1990.0".equals(text(income)));
        // The header is built from buildNo "3" and the building name.
        assertEquals("3栋（月收苑）", text(activity.findViewById(R.id.tv_build_name)));
        RecyclerView list = activity.findViewById(R.id.rv);
        // The row shows room number, paid date and amount. The date reads as this month's fifth
        // day.
        assertEquals(List.of("301", MONTH + "-05", "+ 1990.0"), TestSupport.texts(Screens.rows(list).get(0)));

        // Opens the time picker, sets the year and the 1-based month to last month, and submits.
        TestSupport.click(activity.findViewById(R.id.cl_time));
        View content = activity.findViewById(android.R.id.content);
        ((NumberPicker) content.findViewById(com.bigkoo.pickerview.R.id.year)).setValue(before.get(Calendar.YEAR));
        ((NumberPicker) content.findViewById(com.bigkoo.pickerview.R.id.month)).setValue(before.get(Calendar.MONTH) + 1);
        TestSupport.click(content.findViewById(com.bigkoo.pickerview.R.id.btnSubmit));
        // Last month holds only 302's paid bill, 2000 + 100 + 5 + 15 = 2120.
        TestSupport.idleUntil(() -> "2120.0".equals(text(income)));
        assertEquals(lastMonth, text(activity.findViewById(R.id.tv_time)));
        assertEquals("302", text(Screens.rows(list).get(0).findViewById(R.id.tv)));
    }

    @Test
    public void f4_rentStatusCountsPaidAndUnpaidRoomsByMonthAndYear() {
        Map<String, Object> host = ManagerData.landlord("13810000004");
        Map<String, Object> building = ManagerData.building(host, "收租苑");
        int month = Integer.parseInt(MONTH.substring(5));
        // The other month is January, or February when this month is January, so both bills fall
        // in the same year.
        int other = month == 1 ? 2 : 1;
        String otherMonth = String.format("%s-%02d", MONTH.substring(0, 4), other);
        ManagerData.bill(ManagerData.room(building, "301", ManagerData.user("13810000104", "RENTER")), MONTH, "ZFB", "1800", "0", "0", "0");
        ManagerData.bill(ManagerData.room(building, "302", ManagerData.user("13810000204", "RENTER")), MONTH, null, "1800", "0", "0", "0");
        ManagerData.bill(ManagerData.room(building, "303", ManagerData.user("13810000304", "RENTER")), MONTH, null, "1800", "0", "0", "0");
        ManagerData.bill(ManagerData.room(building, "304", ManagerData.user("13810000404", "RENTER")), otherMonth, "WX", "1800", "0", "0", "0");

        RentStatueActivity activity = Robolectric.buildActivity(RentStatueActivity.class).setup().get();
        LinearLayout months = activity.findViewById(R.id.ll_months);
        // Waits for both the twelve month tiles and the count, since they can arrive separately.
        TestSupport.idleUntil(() -> months.getChildCount() == 12 && "2".equals(text(activity.findViewById(R.id.tv_no_pay_count))));
        assertEquals(List.of(MONTH, "1", "2"), List.of(text(activity.findViewById(R.id.tv_time)),
                text(activity.findViewById(R.id.tv_pay_count)), text(activity.findViewById(R.id.tv_no_pay_count))));
        // Tile i is month i + 1. This month has one paid bill (301) and two unpaid (302, 303).
        assertEquals(List.of(month + "月", "已交 1", "未交 2"), TestSupport.texts(months.getChildAt(month - 1)));
        assertEquals(List.of(other + "月", "已交 1", "未交 0"), TestSupport.texts(months.getChildAt(other - 1)));

        // Tapping another month's tile reloads the counts for that month: one paid, none unpaid.
        TestSupport.click(months.getChildAt(other - 1));
        TestSupport.idleUntil(() -> "0".equals(text(activity.findViewById(R.id.tv_no_pay_count))));
        assertEquals(otherMonth, text(activity.findViewById(R.id.tv_time)));
        // cl_pay opens the room list for the paid side of the month being shown.
        TestSupport.click(activity.findViewById(R.id.cl_pay));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentStatueListActivity.class.getName(), list.getComponent().getClassName());
        // The default given to getBooleanExtra is true, so reading false proves the screen set the
        // extra.
        assertEquals(List.of(false, otherMonth), List.of(list.getBooleanExtra("isNoPay", true), list.getStringExtra("data")));
    }

    @Test
    public void f5_unpaidRoomsOfTheBuildingAreListedAndRemindedInOneTap() {
        Map<String, Object> host = ManagerData.landlord("13810000005");
        Map<String, Object> building = ManagerData.building(host, "催租苑");
        Map<String, Object> paid = ManagerData.user("13810000105", "RENTER");
        Map<String, Object> owing = ManagerData.user("13810000205", "RENTER");
        ManagerData.bill(ManagerData.room(building, "301", paid), MONTH, "ZFB", "1800", "0", "0", "0");
        ManagerData.bill(ManagerData.room(building, "302", owing), MONTH, null, "1800", "0", "0", "0");

        // isNoPay false lists the paid rooms of the month, which here is only 301.
        RentStatueListActivity paidList = Robolectric.buildActivity(RentStatueListActivity.class,
                new Intent().putExtra("isNoPay", false).putExtra("data", MONTH)).setup().get();
        RecyclerView paidRooms = paidList.findViewById(R.id.rv);
        TestSupport.idleUntil(() -> paidRooms.getAdapter().getItemCount() == 1);
        assertEquals("301", text(Screens.rows(paidRooms).get(0).findViewById(R.id.tv_num)));

        RentStatueListActivity activity = Robolectric.buildActivity(RentStatueListActivity.class,
                new Intent().putExtra("isNoPay", true).putExtra("data", MONTH)).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv);
        TestSupport.idleUntil(() -> rooms.getAdapter().getItemCount() == 1);
        assertEquals("3栋（催租苑）", text(activity.findViewById(R.id.tv_build_name)));
        View row = Screens.rows(rooms).get(0);
        assertEquals("302", text(row.findViewById(R.id.tv_num)));

        // The one-tap reminder sends a notice only to the tenant of the unpaid 302.
        TestSupport.click(activity.findViewById(R.id.tv_urge));
        TestSupport.idleUntil(() -> "催租成功".equals(Screens.toast()));
        assertNotNull(store.first("notices", n -> ManagerData.same(n.get("userId"), owing.get("id")) && "催缴房租".equals(n.get("title"))));
        assertNull(store.first("notices", n -> ManagerData.same(n.get("userId"), paid.get("id"))));

        // Tapping a row opens that bill's detail and passes the row's bean as "data".
        TestSupport.click(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", ((RentStatueListBean) detail.getSerializableExtra("data")).getRoomNo());
    }

    @Test
    public void f6_tenantsBillShowsToTheLandlordWhoCanCallOrMessageTheTenant() {
        Map<String, Object> host = ManagerData.landlord("13810000006");
        Map<String, Object> tenant = ManagerData.user("13810000106", "RENTER");
        Map<String, Object> room = ManagerData.room(ManagerData.building(host, "账单苑"), "302", tenant);
        Map<String, Object> bill = ManagerData.bill(room, MONTH, null, "1800", "10", "30", "50");
        // The bean carries only the ids and room number, as strings, which is what
        // RentPayDetailActivity loads from.
        RentStatueListBean bean = new RentStatueListBean();
        bean.setLogId(String.valueOf(bill.get("id")));
        bean.setRoomId(String.valueOf(room.get("id")));
        bean.setRoomNo("302");

        RentPayDetailActivity activity = Robolectric.buildActivity(RentPayDetailActivity.class,
                new Intent().putExtra("data", bean)).setup().get();
        TextView total = activity.findViewById(R.id.tv_price);
        // The total is 1800 + 100 + 10 + 30 + 50 = 1990, shown as "￥1990.0".
        TestSupport.idleUntil(() -> "￥1990.0".equals(text(total)));
        assertEquals("302房间账单", text(activity.findViewById(R.id.tv_title)));
        // For the landlord the edit bar replaces the pay bar.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_bottom).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_bottom_edit).getVisibility());

        TestSupport.click(activity.findViewById(R.id.ll_call));
        // The call asks for confirmation in a popup before dialling the tenant's phone.
        TestSupport.click(Screens.all(activity.getWindow().getDecorView(), BasePopupView.class).get(0).findViewById(R.id.tv_confirm));
        assertEquals("tel:13810000106", shadowOf(activity).getNextStartedActivity().getDataString());
        // Message opens a P2P chat whose account extra is the tenant id as text.
        TestSupport.click(activity.findViewById(R.id.ll_msg));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(tenant.get("id")), chat.getStringExtra("account"));
    }

    @Test
    public void f7_makeBillSplitsRentedRoomsByReadingsAndSendsTheShownPage() {
        Map<String, Object> host = ManagerData.landlord("13810000007");
        Map<String, Object> building = ManagerData.building(host, "制账苑");
        Map<String, Object> tenant = ManagerData.user("13810000107", "RENTER");
        // 301 has readings this month, 302 is rented without readings, and 303 is free and never
        // listed. That leaves two rooms in all.
        Map<String, Object> read = ManagerData.room(building, "301", tenant);
        ManagerData.readings(read, 10, 12, 100, 120);
        ManagerData.room(building, "302", ManagerData.user("13810000207", "RENTER"));
        ManagerData.room(building, "303", null);

        MakeBillActivity activity = Robolectric.buildActivity(MakeBillActivity.class).setup().get();
        // pages() reads the adapters directly, so the wait ends once the two rented rooms are
        // loaded.
        TestSupport.idleUntil(() -> pages(activity).stream().mapToInt(List::size).sum() == 2);
        List<List<MakeBillRoomEntity.LogBean>> pages = pages(activity);
        List<String> rooms = pages.stream().map(page -> page.stream().map(bean -> bean.getRoomNo() + " " + bean.getIsLog())
                .collect(Collectors.joining())).collect(Collectors.toList());
        // Each page is joined into one string. After the sort in pages(), the page of rooms with
        // readings comes first.
        assertEquals(List.of("301 YES", "302 NO"), rooms);
        assertEquals("one tab strip", 1, TestSupport.withText(activity.getWindow().getDecorView(), "未制水电").size());

        // tv_send bills the rooms on the page being shown, which is the readings page, and that
        // page empties afterwards.
        TestSupport.click(activity.findViewById(R.id.tv_send));
        TestSupport.idleUntil(() -> pages(activity).get(0).isEmpty());
        Map<String, Object> bill = store.first("bills", row -> ManagerData.same(row.get("roomId"), read.get("id")));
        // 1800 + 100 + 50 + water 2 tons × 5 = 10 + electricity 20 units × 1.5 = 30 gives 1990.00.
        assertEquals("1990.00", Rows.asString(bill.get("totalFee")));
        assertEquals("NO", bill.get("payState"));
        // The notice refers to the bill through ywId, which holds the bill id as text.
        assertNotNull("the tenant is told", store.first("notices", n -> ManagerData.same(n.get("userId"), tenant.get("id"))
                && Rows.asString(bill.get("id")).equals(n.get("ywId"))));

        // The page left non-empty is the one of rooms without readings.
        RecyclerView noLog = Screens.all(activity.findViewById(R.id.vp), RecyclerView.class).stream()
                .filter(list -> !((GridLogRoomAdapter) list.getAdapter()).getDataList().isEmpty()).findFirst().get();
        View room = Screens.rows(noLog).get(0);
        assertTrue("the grid binds its delete icon", room.findViewById(R.id.iv_delete).hasOnClickListeners());
        TestSupport.click(room);
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeSingleBillActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("302", ((MakeBillRoomEntity.LogBean) single.getSerializableExtra("data")).getRoomNo());
        // The water tile opens meter input with the water title and the building id as text.
        TestSupport.click(activity.findViewById(R.id.cl_water));
        Intent meter = shadowOf(activity).getNextStartedActivity();
        assertEquals("水表录入", meter.getStringExtra("title"));
        assertEquals(String.valueOf(building.get("id")), meter.getStringExtra("buildId"));
    }

    @Test
    public void f7_aLandlordWithoutBuildingsStillOpensTheBuildingPicker() {
        ManagerData.landlord("13810000017");
        MakeBillActivity activity = Robolectric.buildActivity(MakeBillActivity.class).setup().get();
        TestSupport.idleUntil(() -> true);
        TestSupport.click(activity.findViewById(R.id.cl_build_name));
        // With no buildings to list, tapping the building name still shows the picker dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The rooms of the two pages of MakeBillActivity: with readings, then without. */
    private static List<List<MakeBillRoomEntity.LogBean>> pages(MakeBillActivity activity) {
        List<List<MakeBillRoomEntity.LogBean>> pages = new ArrayList<>();
        // One list per page, taken from inside the pager in the order Screens.all finds them.
        for (RecyclerView list : Screens.all(activity.findViewById(R.id.vp), RecyclerView.class)) {
            pages.add(((GridLogRoomAdapter) list.getAdapter()).getDataList());
        }
        // Moves a page holding any room with isLog NO after the other page.
        pages.sort((a, b) -> a.stream().anyMatch(bean -> "NO".equals(bean.getIsLog())) ? 1 : -1);
        return pages;
    }

    @Test
    public void f8_waterReadingsTypedForTheChosenRoomsAreStored() {
        Map<String, Object> host = ManagerData.landlord("13810000008");
        Map<String, Object> building = ManagerData.building(host, "抄表苑");
        Map<String, Object> room = ManagerData.room(building, "301", ManagerData.user("13810000108", "RENTER"));
        // An old meter row where 20→30 was read. This month starts from 30, so the row shows 301,
        // last 30, this 30.
        store.insert("meters", Rows.of("roomId", room.get("id"), "buildId", building.get("id"), "date", "2000-01",
                "lastTon", 20L, "thisTon", 30L, "tonLogged", "YES", "lastEnergy", 0L, "thisEnergy", 0L, "energyLogged", "YES"));
        // 302 has no meter rows. It is listed as the second row but not chosen below.
        ManagerData.room(building, "302", ManagerData.user("13810000208", "RENTER"));

        Intent intent = new Intent().putExtra("buildId", String.valueOf(building.get("id"))).putExtra("title", "水表录入");
        MakeBillMeterActivity activity = Robolectric.buildActivity(MakeBillMeterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        View row = Screens.rows(list).get(0);
        assertEquals(List.of("301", "30", "30"), TestSupport.texts(row));
        ((EditText) row.findViewById(R.id.et2)).setText("42");
        Screens.keyboardUpAndDown(activity);
        // Only rooms chosen with iv_choose are sent with the record.
        TestSupport.click(row.findViewById(R.id.iv_choose));
        TestSupport.click(activity.findViewById(R.id.tv_post_record));
        TestSupport.idleUntil(() -> "录入成功".equals(Screens.toast()));
        Map<String, Object> meter = store.first("meters", m -> ManagerData.same(m.get("roomId"), room.get("id")) && MONTH.equals(m.get("date")));
        // Last stays 30, this becomes 42 and the water reading is marked logged. Electricity was
        // not entered, so energyLogged is NO.
        assertEquals(List.of(30L, 42L, "YES", "NO"), List.of(meter.get("lastTon"), meter.get("thisTon"), meter.get("tonLogged"),
                meter.get("energyLogged")));
    }

    @Test
    public void f9_singleBillRecomputesFeesFromReadingsAndSendsTheBill() {
        Map<String, Object> host = ManagerData.landlord("13810000009");
        Map<String, Object> building = ManagerData.building(host, "单账苑");
        Map<String, Object> tenant = ManagerData.user("13810000109", "RENTER");
        Map<String, Object> room = ManagerData.room(building, "301", tenant);
        // Readings of 10→12 tons and 100→120 units, so the bill starts with water 10.00 and
        // electricity 30.00.
        ManagerData.readings(room, 10, 12, 100, 120);
        MakeBillRoomEntity.LogBean bean = new MakeBillRoomEntity.LogBean();
        bean.setRoomId(String.valueOf(room.get("id")));
        bean.setBuildId(String.valueOf(building.get("id")));
        bean.setRoomNo("301");

        MakeSingleBillActivity activity = Robolectric.buildActivity(MakeSingleBillActivity.class,
                new Intent().putExtra("data", bean)).setup().get();
        TextView total = activity.findViewById(R.id.tv_price);
        // 1800 + 100 + 50 + 10 + 30 = 1990.00 at first.
        TestSupport.idleUntil(() -> "1990.00".equals(text(total)));
        assertEquals(List.of("1800.00", "100.00", "50.00", "10.00", "30.00"), List.of(text(activity.findViewById(R.id.et_price1)),
                text(activity.findViewById(R.id.et_price2)), text(activity.findViewById(R.id.et_price3)),
                text(activity.findViewById(R.id.tv_water_price)), text(activity.findViewById(R.id.tv_electricity_price))));

        EditText water = activity.findViewById(R.id.et_current_water);
        water.requestFocus();
        // 15 tons after 10 gives a use of 5 and a water fee of 25, so 1990 − 10 + 25 = 2005.0.
        water.setText("15");
        Screens.keyboardUpAndDown(activity);
        assertEquals("5", text(activity.findViewById(R.id.tv_water_value)));
        assertEquals("2005.0", text(total));
        EditText lastWater = activity.findViewById(R.id.et_last_water);
        lastWater.requestFocus();
        // A last reading of 20 is above this reading of 15, so the field is cleared and water
        // drops out: 1800 + 100 + 50 + 30 = 1980.0.
        lastWater.setText("20");
        Screens.keyboardUpAndDown(activity);
        assertEquals(List.of("", "15", "1980.0"), List.of(text(lastWater), text(water), text(total)));
        // Restoring the last reading to 10 brings back the use of 5 and the 2005.0 total.
        lastWater.setText("10");
        Screens.keyboardUpAndDown(activity);
        assertEquals("2005.0", text(total));

        TestSupport.click(activity.findViewById(R.id.tv_send));
        // The screen finishes after a successful send, which marks the point where the bill has
        // been stored.
        TestSupport.idleUntil(activity::isFinishing);
        Map<String, Object> bill = store.first("bills", row -> ManagerData.same(row.get("roomId"), room.get("id")));
        // The stored bill keeps the edited reading: 5 tons × 5 = 25.00 water, 30.00 electricity
        // and 2005.00 in total.
        assertEquals(List.of("15", "5", "25.00", "30.00", "2005.00"), List.of(Rows.asString(bill.get("thisTon")),
                Rows.asString(bill.get("useTon")), Rows.asString(bill.get("waterFee")), Rows.asString(bill.get("energyFee")),
                Rows.asString(bill.get("totalFee"))));
        // Sending also writes a notice to the tenant.
        assertNotNull(store.first("notices", n -> ManagerData.same(n.get("userId"), tenant.get("id"))));
    }
}
