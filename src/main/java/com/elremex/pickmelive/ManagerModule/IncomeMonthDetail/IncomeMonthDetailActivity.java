/*
 * Shows one building's income for one month, as a total plus a list. initView builds the
 * presenter, asks it for the host's buildings and sets up the month picker, which defaults to the
 * current month and triggers a first load. When the building list arrives, getHostBuildingByStatus
 * stores it and builds the bottom-sheet chooser, which preselects the first building and loads
 * again. The buildingId and yyyy-MM date fields are the shared state. The picker, the chooser and
 * pull-to-refresh each update them and call loadData, whose result comes back through
 * getDateSuccess.
 */
package com.elremex.pickmelive.ManagerModule.IncomeMonthDetail;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.adapter.IncomeMonthDetailListAdapter;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.contract.IncomeMonthDetailContract;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model.IncomeMonthDetailModel;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model.entity.IncomeMonthDetailBean;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.presenter.IncomeMonthDetailPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.netease.nim.uikit.view.MySmartRefreshLayout;
import com.elremex.pickmelive.ui.popup.ChooseTimePopupView;
import com.elremex.pickmelive.ui.time.MyTimeBuilder;
import com.elremex.pickmelive.util.LogUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * description : 收益详情页面
 */
public class IncomeMonthDetailActivity extends BaseMvpActivity<IncomeMonthDetailPresenter> implements IncomeMonthDetailContract.View{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.cl_build_name)
    ConstraintLayout clBuildName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cl_time)
    ConstraintLayout clTime;
    @BindView(R.id.iv_rmb)
    ImageView ivRmb;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.cl_build_top)
    ConstraintLayout clBuildTop;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    /**
     * Id of the selected building. It is null until the building list arrives or the user picks
     * one, so an early load goes out without it.
     */
    private String buildingId;
    /**
     * Selected month as yyyy-MM, for example 2024-03. It is set by initDatePop, by the picker
     * callback and by initBuildPop.
     */
    private String date = "";

    private IncomeMonthDetailListAdapter adapter;
    private ChooseTimePopupView chooseTimePopupView;
    private BottomSheetDialog buildDialog;
    private TimePickerView timePickerView;
    /**
     * Buildings from the presenter. The list is replaced wholesale in getHostBuildingByStatus and
     * read by position in the chooser callback.
     */
    private BuildTagBeanList beanList = new BuildTagBeanList();

    @Override
    protected void initView() {
        // The presenter must exist before initDatePop runs, because initDatePop calls loadData.
        mPresenter = new IncomeMonthDetailPresenter(new IncomeMonthDetailModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("月收入详情");
        // This request is asynchronous, and its result arrives in getHostBuildingByStatus, which
        // builds the building chooser.
        mPresenter.getHostBuildingStatus();
        initRv();
        initDatePop();
        // Only pull-to-refresh is wired, and it reloads the current building and month.
        refreshLayout.setEnableLoadMore(false);
        addRefreshListener(refreshLayout);
    }

    private void addRefreshListener(SmartRefreshLayout layout) {
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        getIntent();
    }

    /**
     * Every reload path ends here. It sends buildingId and date as they stand, so callers must
     * update those fields first. Exceptions thrown while issuing the request are printed and
     * swallowed.
     */
    private void loadData() {
        try {
             mPresenter.getBuildMonthIncomes(buildingId, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRv(){
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeMonthDetailListAdapter(this);
        rv.setAdapter(adapter);

    }

    /**
     * Sets the default month, fires the first load and builds a year-month picker. The picker
     * covers the last two calendar years up to the end of the current month.
     */
    private void initDatePop() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Today is formatted and split back into numbers, with the month 1-based here. For
        // example, 2024-03-15 gives 2024, 3 and 15.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowTime = sdf.format(new Date());
        int yearStart = Integer.parseInt(nowTime.split("-")[0]);
        int monthStart = Integer.parseInt(nowTime.split("-")[1]);
        int dayStart = Integer.parseInt(nowTime.split("-")[2]);
        //月份小于10需要前补0操作
        if (monthStart < 10) {
            date = yearStart+"-0"+monthStart;  //默认显示当前时间
        } else{
            date = yearStart+"-"+monthStart;
        }
        tvTime.setText(date);
        // buildingId may still be null here, because the building list is requested asynchronously
        // in initView.
        loadData();


        // Calendar months are 0-based, so 0 is January. For 2024-03-15 the earliest selectable
        // date is 2022-01-15.
        startDate.set(yearStart - 2, 0, dayStart);
        // monthStart is 1-based but is used as a 0-based month, which means the next month, and
        // day 0 rolls back one day to the last day of the current month. For example, 2024 with 3
        // means 1 April minus a day, which is 31 March. In December, month 12 rolls into January
        // of the next year and then back to 31 December.
        endDate.set(yearStart, monthStart, 0);


        // Only the year and month columns are shown. A selection is reformatted to yyyy-MM and
        // triggers a reload for the current building.
        timePickerView = new MyTimeBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                // The callback parameter shadows the field, so the field is reached through
                // IncomeMonthDetailActivity.this.
                IncomeMonthDetailActivity.this.date = sdf.format(date);

                tvTime.setText(IncomeMonthDetailActivity.this.date);
                loadData();
            }
        }).setTitleText("请选择时间")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.color_yellow))
                .setCancelColor(getResources().getColor(R.color.color_black_ff999999))
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * With an empty beanList nothing is preselected. Otherwise the first building is preselected
     * and loaded straight away.
     */
    private void initBuildPop(){
        View view = View.inflate(this, R.layout.dialog_choose, null);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_build);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView tvTitle = view.findViewById(R.id.choose_title);
        tvTitle.setText("请选择楼栋");
        ChooseBuildListAdapter adapter = new ChooseBuildListAdapter(this, R.layout.item_choose_build_top);

        recyclerView.setAdapter(adapter);


        adapter.setData(beanList.getList());
        if (!beanList.getList().isEmpty()) {
            tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(0).getBuildNo(),beanList.getList().get(0).getBuildName()));
            buildingId = beanList.getList().get(0).getBuildId();
            // Resetting the month here discards any month the user picked before the building list
            // arrived.
            date = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            tvTime.setText(date);
            loadData();
        }

        // A new dialog is built on every call and replaces the previous one in buildDialog.
        buildDialog = new BottomSheetDialog(this);
        buildDialog.setContentView(view);
        // The sheet's parent exists only after setContentView, so this lookup must stay after that
        // call.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        //设置完全折叠时出现的高度为屏幕高度的一半
        behavior.setPeekHeight(getPeekHeight());
        buildDialog.setCancelable(true);
        buildDialog.setCanceledOnTouchOutside(true);


        // Swiping the sheet away hides it. Dismissing the dialog and resetting it to collapsed
        // lets the next show() open it visibly.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    buildDialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        buildDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //在dialog取消时将滑动隐藏的状态改为折叠状态，以至于下次弹出dialog不会直接隐藏dialog
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        adapter.setCallback(new ChooseBuildListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                // position indexes beanList, which matches this adapter because both were filled
                // from the same list above. The month is kept, loadData runs for the new building,
                // and getBuildDate is requested for it.
                tvBuildName.setText(String.format("%s栋（%s）",beanList.getList().get(position).getBuildNo(),beanList.getList().get(position).getBuildName()));
                buildingId = beanList.getList().get(position).getBuildId();
                loadData();
                mPresenter.getBuildDate(buildingId);
                buildDialog.dismiss();
            }
        });
    }

    private int getPeekHeight() {
        int height = getResources().getDisplayMetrics().heightPixels;
        // Rounds half the screen height up. For example, 1921 px gives 1921 - 960 = 961.
        return height - height/2 ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.cl_build_name, R.id.cl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_build_name:
                // The dialog exists only after the building list has arrived, so a tap before that
                // does nothing.
                if (buildDialog != null) {
                    buildDialog.show();
                }
                break;
            case R.id.cl_time:
                // The picker is built by initDatePop during initView.
                timePickerView.show();
                break;
        }
    }

    @Override
    public void getTimeListSuccess(List<String> list) {
        if (chooseTimePopupView != null) {
            chooseTimePopupView.setDataList(list);
        }
    }

    @Override
    public void getDateSuccess(IncomeMonthDetailBean time) {
        // The refresh is finished before parsing, so a failure below still stops the refresh
        // indicator.
        refreshLayout.finishRefresh();
        LogUtils.i(TAG, BaseApplication.gson.toJson(time));
        try {
            double totalIncome = time.getMonthTotalIncome();
            // Going through the double's string form keeps the short decimal text. For example,
            // 0.1 shows as 0.1, whereas new BigDecimal(0.1) would print the full binary expansion.
            tvMonthIncome.setText(String.valueOf(new BigDecimal("" + totalIncome)));
            LogUtils.i(TAG, BaseApplication.gson.toJson(time.getList()));

            adapter.setData(time.getList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHostBuildingByStatus(BuildTagBeanList buildingTagList) {
        // Each delivery replaces the list and rebuilds the chooser, which also reselects the first
        // building, resets the month and reloads.
        beanList = buildingTagList;
        initBuildPop();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_income_month_detail;
    }
}
