/*
 * Shows a total income figure and two swipeable pages: one splits income by type, the other by
 * payment method, and each has a donut pie chart, a legend row and a proportion list. initView
 * inflates both pages and keeps each page's chart, list, tip row and empty-state views in parallel
 * lists indexed by page (0 for type, 1 for payment). It then asks the presenter for data.
 * geDataSuccess copies the detail into dataDetail and dataPayWay in a fixed order. It then runs
 * initChatAndList for pages 0 and 1, whose helpers index those lists by position, so the lists
 * must be filled before any helper runs. The selected page is kept in currentIndex and restored in
 * onResume.
 */
package com.elremex.pickmelive.ManagerModule.IncomeDetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.adapter.IncomeProportionListAdapter;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.contract.IncomeDetailContract;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.IncomeDetailModel;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity.IncomeDetailBean;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity.IncomeProportionBean;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.presenter.IncomeDetailPresenter;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.IncomeMonthDetailActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.CustomViewpager;
import com.elremex.pickmelive.ui.widget.QuickPageAdapter;
import com.elremex.pickmelive.util.CommonNavigatorUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.MyPercentFormatter;
import com.elremex.pickmelive.util.ViewUtils;
import com.elremex.pickmelive.util.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 收入详情页
 */
public class IncomeDetailActivity extends BaseMvpActivity<IncomeDetailPresenter> implements IncomeDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.vp)
    CustomViewpager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    // 收入页滑动位置
    private int currentIndex;
    /**
     * The length of this array sets how many pages initView inflates. Index 0 is the income-type
     * page and index 1 is the payment page, and every position check below relies on that order.
     */
    private String[] titles = new String[]{"收入明细", "支付方式"};
    /**
     * This list and the next four are parallel lists filled in the same loop, so index n always
     * refers to the views of page n.
     */
    private ArrayList<PieChart> pieCharts = new ArrayList<>();
    private ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
    private ArrayList<View> tipViews = new ArrayList<>();
    private ArrayList<View> emptyViews = new ArrayList<>();
    private ArrayList<View> emptyCView = new ArrayList<>();
    /**
     * setRv reads only indices 0 and 1 of this list, for the rent row and for every other row.
     * setData appends more ids after them, which leaves those two slots unchanged.
     */
    private ArrayList<Integer> colorsDetail = new ArrayList<>(Arrays.asList(R.color.color_yellow, R.color.colorBlue));
    /**
     * Colour resource ids in the same order as dataPayWay: WeChat, Alipay, bank card. setRv uses
     * them for the payment list rows.
     */
    private ArrayList<Integer> colorsPayWay = new ArrayList<>(Arrays.asList(R.color.color_pay_way_wx, R.color.color_pay_way_ali, R.color.color_yellow));
    /**
     * setData fills this list with one colour for each payment slice that has a non-zero value, so
     * its order matches the chart entries.
     */
    private ArrayList<Integer> colorsPayWayCircle = new ArrayList<>();
    /**
     * Holds six amounts in the order rent, pledge, property, water, energy, other, as
     * geDataSuccess adds them. addEntry and setRv read them by these fixed indices.
     */
    private ArrayList<Double> dataDetail = new ArrayList<>();
    /**
     * Holds three amounts in the order WeChat, Alipay, union pay, as geDataSuccess adds them.
     * Index 2 is shown with the bank card label.
     */
    private ArrayList<Double> dataPayWay = new ArrayList<>();
    private ArrayList<IncomeProportionBean> rvList1 = new ArrayList<>();
    private ArrayList<IncomeProportionBean> rvList2 = new ArrayList<>();

    @Override
    protected void initView() {
        // The presenter is built before getIncomeDetail is called at the end of this method, so it
        // exists by the time data is requested.
        mPresenter = new IncomeDetailPresenter(new IncomeDetailModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("收入详情");
        ArrayList<View> contentViews = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            contentViews.add(LayoutInflater.from(this).inflate(R.layout.item_income_detail_page, null));
            View view = contentViews.get(i);
            PieChart pieChart = view.findViewById(R.id.pieChart);
            RecyclerView recyclerView = view.findViewById(R.id.rv);
            pieCharts.add(pieChart);
            initChart(pieChart);
            recyclerViews.add(recyclerView);
            View tipView = view.findViewById(R.id.cl_tip);
            tipViews.add(tipView);
            View emptyView = view.findViewById(R.id.tv_no_income);
            emptyViews.add(emptyView);
            View emptyLayout = view.findViewById(R.id.cl_empty);
            emptyCView.add(emptyLayout);
        }
        QuickPageAdapter pagerAdapter = new QuickPageAdapter<>(contentViews);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both page views alive, so both charts stay in
        // memory while the user swipes.
        mViewPager.setOffscreenPageLimit(1);
        CommonNavigator commonNavigator = CommonNavigatorUtil.getDefaultNavigator(this, titles, mViewPager);
        magicIndicator.setNavigator(commonNavigator);
        // Binding the indicator to the pager keeps the tab strip's highlight in step with swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page, whether by swipe or by a tab click through setCurrentItem,
                // records the index and restyles the tab pair.
                seletePage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The chart and list helpers index dataDetail and dataPayWay by position, so nothing is
        // drawn here. The pages are filled later by geDataSuccess, the IncomeDetailContract.View
        // method.
        mPresenter.getIncomeDetail();
    }

    private void initChatAndList(int position, IncomeDetailBean data) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // With isFull false, page 0 gets two slices (rent and the summed rest) and page 1 gets
        // only its non-zero payment slices. These summary entries feed the chart.
        addEntry(entries, position);
        setData(entries, position);
        addEntry(new ArrayList<PieEntry>(), position, true);
        // The list shows every item, zero or not, unlike the chart.
        setRv(position);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns to the page last recorded by seletePage. The field is not saved anywhere, so a
        // fresh activity starts on page 0.
        mViewPager.setCurrentItem(currentIndex);
    }

    @OnClick({R.id.iv_back, R.id.tv_tab1, R.id.tv_tab2, R.id.cl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab1:
                // Only the page is changed here. The page change listener then updates
                // currentIndex and the tab styling.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.cl:
                startActivity(new Intent(this, IncomeMonthDetailActivity.class));
                break;
        }
    }

    private void seletePage(int tab) {
        currentIndex = tab;
        if (tab == 0) {
            // The selected tab is passed first and the other tab second.
            ViewUtils.setFirstClick(tvTab1, tvTab2);
        } else if (tab == 1) {
            ViewUtils.setFirstClick(tvTab2, tvTab1);
        }
    }

    /**
     * 初始化饼图
     */
    private void initChart(PieChart pieChart) {
        pieChart.setNoDataText("暂无信息");
        pieChart.setNoDataTextColor(Color.parseColor("#FE6C56"));
        // Both axes animate for 1400 ms each time the chart is shown.
        pieChart.animateXY(1400, 1400);
        // Percent mode is on, and setData passes the raw total and the chart into
        // MyPercentFormatter for the value labels.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // The hole covers 51% of the radius and the translucent ring ends at 53%, so a thin ring
        // about 2% wide shows at alpha 110 of 255.
        pieChart.setHoleRadius(51.0f);
        pieChart.setTransparentCircleRadius(53.0f);
        pieChart.setCenterTextRadiusPercent(60);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0f);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // The built-in legend is off. setTip fills the labels and colour swatches in the page's
        // tip row.
        pieChart.getLegend().setEnabled(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * @param entries  集合
     * @param position 位置
     */
    private void addEntry(ArrayList<PieEntry> entries, int position) {
        addEntry(entries, position, false);
    }

    /**
     * @param entries  集合
     * @param position 位置
     * @param isFull   是否逐项添加
     */
    private void addEntry(ArrayList<PieEntry> entries, int position, boolean isFull) {
        if (position == 0) {
            // Each Double is turned into a float by way of its string form. For example, 1000.0
            // becomes the float 1000.0.
            entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataDetail.get(0))), "房租"));
            if (isFull) {
                entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataDetail.get(1))), "押金"));
                entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataDetail.get(2))), "物业管理费"));
                entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataDetail.get(3))), "水费"));
                entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataDetail.get(4))), "电费"));
                entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataDetail.get(5))), "其他"));
            } else {
                // Adds indices 1 to the end into one slice. For example, [1000, 500, 100, 20, 30,
                // 0] gives a rent slice of 1000 and a rest slice of 650.
                float qitaTotle = 0;
                for (int i = 0; i < dataDetail.size(); i++) {
                    if (i != 0) {
                        qitaTotle = qitaTotle + Float.parseFloat(String.valueOf(dataDetail.get(i)));
                    }
                }
                entries.add(new PieEntry(qitaTotle, "其余"));
            }
        } else {
            if (isFull) {
                entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataPayWay.get(0))), "微信"));
                entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataPayWay.get(1))), "支付宝"));
                entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataPayWay.get(2))), "银行卡"));
            } else {
                // Zero amounts are left out of the chart. For example, [300, 0, 200] gives two
                // slices: WeChat 300 and bank card 200.
                if (dataPayWay.get(0) != 0) {
                    entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataPayWay.get(0))), "微信"));
                }
                if (dataPayWay.get(1) != 0) {
                    entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataPayWay.get(1))), "支付宝"));
                }
                if (dataPayWay.get(2) != 0) {
                    entries.add(new PieEntry(Float.parseFloat(String.valueOf(dataPayWay.get(2))), "银行卡"));
                }
            }
        }
    }

    private void setData(ArrayList<PieEntry> entries, int position) {
        setTip(position);
        PieChart pieChart = pieCharts.get(position);
        PieDataSet dataSet = new PieDataSet(entries, "");
        // A shift of 1 moves a tapped slice outward by only a little.
        dataSet.setSelectionShift(1f);
        // This sum of the slice values is passed to MyPercentFormatter below.
        float totle = 0;
        for (int i = 0; i < entries.size(); i++) {
            totle = totle + entries.get(i).getValue();
        }
        if (position == 1) {// 支付方式
            // Gson writes each entry's label into the JSON text, so contains() checks which labels
            // are in the chart.
            String s = BaseApplication.gson.toJson(entries);
            LogUtils.i(TAG, BaseApplication.gson.toJson(dataPayWay));
            // A colour is added only when its slice is present and positive. This keeps colours
            // aligned with the entries from addEntry, so [300, 0, 200] gives WeChat's colour, then
            // yellow.
            if (s.contains("微信") && dataPayWay.get(0) > 0) {// 微信
                colorsPayWayCircle.add(R.color.color_pay_way_wx);
            }
            if (s.contains("支付宝") && dataPayWay.get(1) > 0) {// 支付宝
                colorsPayWayCircle.add(R.color.color_pay_way_ali);
            }
            if (s.contains("银行卡") && dataPayWay.get(2) > 0) {// 银行卡
                colorsPayWayCircle.add(R.color.color_yellow);
            }
            LogUtils.i(TAG, BaseApplication.gson.toJson(colorsPayWay));
            // When all three amounts are zero there are no entries, and the data set keeps its
            // default colours.
            if (dataPayWay.get(0) != 0 || dataPayWay.get(1) != 0 || dataPayWay.get(2) != 0) {
                dataSet.setColors(getColorList(colorsPayWayCircle));
            }
        } else if (position == 0) {
            String s = BaseApplication.gson.toJson(entries);
            // The summary entries for page 0 are always labelled rent and the rest. So only this
            // check matches, and the list becomes [yellow, blue, yellow]. Colours are applied by
            // index modulo the list size, so rent gets yellow and the rest gets blue.
            if (s.contains("房租")) {
                colorsDetail.add(R.color.color_yellow);// 房租
            }
            if (s.contains("押金") || s.contains("水费") || s.contains("电费") || s.contains("物业管理费") || s.contains("其他")) {
                colorsDetail.add(R.color.color_pay_way_ali);// 其他
            }
            // getColorList turns the stored resource ids into colour ints before the data set uses
            // them.
            dataSet.setColors(getColorList(colorsDetail));
        }
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new MyPercentFormatter(totle, pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        // Passing null clears any highlighted slice left over from earlier data.
        pieChart.highlightValues(null);
    }

    /**
     * 设置tip
     *
     * @param position 位置
     */
    private void setTip(int position) {
        View view = tipViews.get(position);
        // Page 0 fills only the second and third slots of the tip row. Slot 1 keeps whatever the
        // layout sets.
        if (position == 0) {
            ((TextView) view.findViewById(R.id.tv2)).setText("房租");
            ImageView v = view.findViewById(R.id.v2);
            v.setImageResource(R.drawable.bg_shape_white_180);
            ViewUtils.tint(v, R.color.color_yellow);

            ((TextView) view.findViewById(R.id.tv3)).setText("其余");
            ImageView v2 = view.findViewById(R.id.v3);
            v2.setImageResource(R.drawable.bg_shape_white_180);
            ViewUtils.tint(v2, R.color.color_pay_way_ali);
        } else {
            ((TextView) view.findViewById(R.id.tv1)).setText("微信");
            ImageView v1 = view.findViewById(R.id.v1);
            v1.setImageResource(R.drawable.bg_shape_white_180);
            ViewUtils.tint(v1, R.color.color_pay_way_wx);

            ((TextView) view.findViewById(R.id.tv2)).setText("支付宝");
            ImageView v2 = view.findViewById(R.id.v2);
            v2.setImageResource(R.drawable.bg_shape_white_180);
            ViewUtils.tint(v2, R.color.color_pay_way_ali);

            ((TextView) view.findViewById(R.id.tv3)).setText("银行卡");
            ImageView v3 = view.findViewById(R.id.v3);
            v3.setImageResource(R.drawable.bg_shape_white_180);
            ViewUtils.tint(v3, R.color.color_yellow);
        }
    }

    /**
     * 设置rv
     *
     * @param position 位置
     */
    private void setRv(int position) {
        RecyclerView recyclerView = recyclerViews.get(position);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        IncomeProportionListAdapter proportionListAdapter = new IncomeProportionListAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(proportionListAdapter);
        if (position == 0) {
            // The list is filled with add at explicit indices 0 to 5. On an empty list these match
            // the append order, so the rows follow the dataDetail order.
            rvList1.add(0, new IncomeProportionBean(colorsDetail.get(0), dataDetail.get(0), "房租"));
            rvList1.add(1, new IncomeProportionBean(colorsDetail.get(1), dataDetail.get(1), "押金"));
            rvList1.add(2, new IncomeProportionBean(colorsDetail.get(1), dataDetail.get(2), "物业管理费"));
            rvList1.add(3, new IncomeProportionBean(colorsDetail.get(1), dataDetail.get(3), "水费"));
            rvList1.add(4, new IncomeProportionBean(colorsDetail.get(1), dataDetail.get(4), "电费"));
            rvList1.add(5, new IncomeProportionBean(colorsDetail.get(1), dataDetail.get(5), "其他"));
            proportionListAdapter.setData(rvList1);
        } else {
            // Colours are resource ids taken from the fixed colorsPayWay list. The chart's
            // filtered colour list is not used here.
            rvList2.add(0, new IncomeProportionBean(colorsPayWay.get(0), dataPayWay.get(0), "微信"));
            rvList2.add(1, new IncomeProportionBean(colorsPayWay.get(1), dataPayWay.get(1), "支付宝"));
            rvList2.add(2, new IncomeProportionBean(colorsPayWay.get(2), dataPayWay.get(2), "银行卡"));
            proportionListAdapter.setData(rvList2);
        }
    }

    private ArrayList<Integer> getColorList(ArrayList<Integer> colors) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            // Resolves each resource id to a colour through utils.getColorByJava and keeps the
            // input order.
            list.add(utils.getColorByJava(colors.get(i)));
        }
        return list;
    }

    @Override
    public void geDataSuccess(IncomeDetailBean incomeDetailBean) {
        try {
            IncomeDetailBean.DetailBean data = incomeDetailBean.getDetail();
            // With no detail, only the total is set to "0.00". The charts get no data and show
            // their no-data text.
            if (data == null) {
                tvMonthIncome.setText("0.00");
                return;
            }
            // The total goes through BigDecimal's string constructor, so its digits appear exactly
            // as the value's string form, with no rounding. Text that is not a number throws and
            // lands in the catch below.
            tvMonthIncome.setText(new BigDecimal(data.getTotalIncome() + "") + "");
            dataDetail = new ArrayList<>();
            dataDetail.add(Double.valueOf(data.getRentIncome()));
            dataDetail.add(Double.valueOf(data.getPledgeIncome()));
            dataDetail.add(Double.valueOf(data.getPropertyIncome()));
            dataDetail.add(Double.valueOf(data.getWaterIncome()));
            dataDetail.add(Double.valueOf(data.getEnergyIncome()));
            dataDetail.add(Double.valueOf(data.getOtherIncome()));

            dataPayWay = new ArrayList<>();
            dataPayWay.add(Double.valueOf(data.getWxPayIncome()));
            dataPayWay.add(Double.valueOf(data.getZfbPayIncome()));
            dataPayWay.add(Double.valueOf(data.getUnionPayIncome()));
            // Both data lists are set before either page is drawn, and page 0 runs first.
            initChatAndList(0, incomeDetailBean);
            initChatAndList(1, incomeDetailBean);
            // The visibility of the empty state depends on the Pre fields, not on the amounts. If
            // both page-0 Pre fields are null, the empty views are shown and the chart is hidden,
            // even if amounts were plotted.
            if (data.getRentPre() == null && data.getOtherPre() == null) {
                emptyViews.get(0).setVisibility(View.VISIBLE);
                emptyCView.get(0).setVisibility(View.VISIBLE);
                pieCharts.get(0).setVisibility(View.GONE);
            } else {
                emptyViews.get(0).setVisibility(View.GONE);
                emptyCView.get(0).setVisibility(View.GONE);
                pieCharts.get(0).setVisibility(View.VISIBLE);
            }
            // The payment page counts as empty only when all three payment Pre fields are null.
            if (data.getUnionPre() == null && data.getWxPre() == null && data.getZfbPre() == null) {
                emptyViews.get(1).setVisibility(View.VISIBLE);
                emptyCView.get(1).setVisibility(View.VISIBLE);
                pieCharts.get(1).setVisibility(View.GONE);
            } else {
                emptyViews.get(1).setVisibility(View.GONE);
                emptyCView.get(1).setVisibility(View.GONE);
                pieCharts.get(1).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception, such as a parse error or an index error in the helpers, is only
            // printed. Pages drawn before the failure stay as they are.
            e.printStackTrace();
        }
    }
}
