/*
 * Shows the rooms of one building as an editable list of meter readings, lets the user tick rows,
 * and submits the ticked rows' readings through the presenter. initView builds the presenter, the
 * adapter and the search popup that loadData, the refresh listener and the click handlers all rely
 * on. buildingId, roomNo and isWater are shared by every request: the same building and room
 * filter are sent on first load, pull-to-refresh, search and "show all". On submit, getInputList
 * turns the adapter's chosen beans into MonthPowerInputBean entries, and isWater picks both the
 * reading fields and the type code.
 */
package com.elremex.pickmelive.ManagerModule.MakeBillMeter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.adapter.MakeBillMeterListAdapter;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.contract.MakeBillMeterContract;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.MakeBillMeterModel;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity.MakeBillMeterBean;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity.MonthPowerInputBean;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.presenter.MakeBillMeterPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.SearchPopupView;
import com.elremex.pickmelive.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeBillMeterActivity extends BaseMvpActivity<MakeBillMeterPresenter> implements MakeBillMeterContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_post_record)
    TextView tvPostRecord;
    @BindView(R.id.iv_choose_all)
    ImageView ivChooseAll;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Owns the row beans; their choose flags and typed readings are read back from getDataList
     * when submitting or toggling all.
     */
    private MakeBillMeterListAdapter adapter;
    private SearchPopupView searchPopupView;
    /**
     * Filled from the "buildId" extra in loadData; while it stays null or empty no room request is
     * made by loadData.
     */
    private String buildingId;
    /**
     * Decides which reading pair goes into each input bean and whether monthPowerInput gets type 1
     * (true) or 2 (false); it stays false when the title holds neither keyword.
     */
    private boolean isWater;
    /**
     * Room filter sent with every room request; the search popup sets it and tv_show_all clears
     * it, so a pull-to-refresh keeps the current search.
     */
    private String roomNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_make_bill_meter;
    }

    @Override
    protected void initView() {
        // The presenter is created here with this activity as its view, so this must run before
        // loadData or any click handler calls mPresenter.
        mPresenter = new MakeBillMeterPresenter(new MakeBillMeterModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            String title = intent.getStringExtra("title");
            tvTitle.setText(title);
        }

        Glide.with(this).load(R.mipmap.icon_error_msg).into(ivEmpty);

        tvType.setText("暂时没有信息处理");

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MakeBillMeterListAdapter(this);
        adapter.setCallback(new MakeBillMeterListAdapter.Callback() {
            @Override
            public void onClick(int position, int type) {

            }

            @Override
            public void chooseAll(boolean isAll) {
                if (isAll) {
                    ivChooseAll.setImageResource(R.mipmap.icon_choose_black);
                } else {
                    ivChooseAll.setImageDrawable(null);
                }
            }
        });

        rv.setAdapter(adapter);

        // The title picks the mode: the first keyword sets the water hint and isWater true, the
        // second the other hint and false; checked in this order, so a title holding both counts
        // as water.
        if (tvTitle.getText().toString().contains("水表")) {
            adapter.setHint("输入水表数");
            isWater = true;
        } else if (tvTitle.getText().toString().contains("电表")) {
            adapter.setHint("输入电表数");
            isWater = false;
        }


        initPop();


        // Refresh is on and load-more is off: each request returns the whole room list, and the
        // load-more listener does nothing.
        addRefreshListener(refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);


    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
    }

    private void initPop() {
        // The popup is anchored below clTop and does not open the keyboard by itself; its callback
        // fires with the entered text.
        searchPopupView = (SearchPopupView) new XPopup.Builder(this)
                .atView(clTop)
                .autoOpenSoftInput(false)
                .asCustom(new SearchPopupView(this, 2, "请输入房间号"));
        searchPopupView.setCallback(new SearchPopupView.Callback() {
            @Override
            public void onClick(String text) {
                // Stored before the request so later refreshes reuse the same filter.
                roomNo = text;
                mPresenter.getBuildRoomsToLog(buildingId, roomNo);
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The extra is read on every call, so a refresh still finds the building if the field was
        // never set.
        Intent intent = getIntent();
        if (intent.hasExtra("buildId")) {
            buildingId = intent.getStringExtra("buildId");
        }
        if(!TextUtils.isEmpty(buildingId)) {
            mPresenter.getBuildRoomsToLog(buildingId, roomNo);
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_post_record, R.id.cl_all, R.id.tv_show_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                searchPopupView.show();
                break;
            case R.id.tv_post_record:
                Map<String, Object> map = new HashMap<>();
                // Nothing is sent unless adapter.checkAll() passes; otherwise a toast is shown and
                // the focused EditText, if any, is emptied.
                if (adapter.checkAll()) {

                    // Example: 5 rows with 2 ticked give a list of 2, sent as {"powerInfos": [two
                    // entries]}; 0 ticked shows the "select" toast and sends nothing.
                    ArrayList<MonthPowerInputBean> inputList = getInputList();
                    if (inputList.size() > 0) {
                        map.put("powerInfos", inputList);

                        LogUtils.i(TAG, BaseApplication.gson.toJson(map));
                        if (isWater) {
                            mPresenter.monthPowerInput(map, 1);
                        } else {
                            mPresenter.monthPowerInput(map, 2);
                        }
                    } else {
                        toastUtils.showSingleToast("请选择要发送的" + (isWater ? "水表" : "电表"));
                    }


                } else {
                    toastUtils.showSingleToast("请填写正确的数据");
                    // Only the field holding focus is cleared; other rows keep their values.
                    View viewChoose = getWindow().getDecorView().findFocus();
                    if (viewChoose instanceof EditText) {
                        ((EditText) viewChoose).setText("");
                    }
                }
                break;
            case R.id.cl_all:
                // isChooseAll has already rewritten every bean's flag; notifyDataSetChanged
                // redraws the rows so their checkboxes match.
                if (isChooseAll()) {
                    ivChooseAll.setImageResource(R.mipmap.icon_choose_black);
                } else {
                    ivChooseAll.setImageDrawable(null);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_show_all:
                // Clears the popup text and the stored filter together so the popup and the next
                // refresh agree.
                searchPopupView.restText();
                roomNo = "";
                mPresenter.getBuildRoomsToLog(buildingId, roomNo);
                break;
        }
    }

    @Override
    public void geDataSuccess(List<MakeBillMeterBean> roomsByBuilding) {
        // Ends the refresh spinner whichever path started the request; an empty result shows
        // clEmpty instead of the list.
        refreshLayout.finishRefresh();
        adapter.setData(roomsByBuilding);
        if (roomsByBuilding.size() == 0) {
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            clEmpty.setVisibility(View.GONE);
        }
    }

    private void addData(List<MakeBillMeterBean> roomsByBuilding) {
        MakeBillMeterBean bean = new MakeBillMeterBean();
        bean.setRoomId("123456789");
        bean.setRoomNo("123");
        bean.setLastTon(0);
        bean.setThisTon(0);
        roomsByBuilding.add(bean);


        MakeBillMeterBean bean2 = new MakeBillMeterBean();
        bean2.setRoomId("987654321");
        bean2.setRoomNo("1234");
        bean2.setLastTon(0);
        bean2.setThisTon(88);
        roomsByBuilding.add(bean2);

        adapter.setData(roomsByBuilding);

    }

    @Override
    public void inputSuccess() {
        toastUtils.showSingleToast("录入成功");
    }


    /**
     * Sets every bean's choose flag to the negation of adapter.checkChoose() and returns that
     * value for the icon; e.g. if checkChoose() returns true, all rows become unticked and the
     * icon is cleared.
     */
    private boolean isChooseAll() {
        boolean b = !adapter.checkChoose();
        List<MakeBillMeterBean> dataList = adapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            MakeBillMeterBean bean = dataList.get(i);
            bean.setChoose(b);
        }

        return b;
    }

    /**
     * Copies each ticked bean into an input bean: ton readings when isWater, energy readings
     * otherwise, plus logId and roomId. The result is empty when nothing is ticked. A roomId that
     * is null or not a whole number makes Long.parseLong throw NumberFormatException.
     */
    private ArrayList<MonthPowerInputBean> getInputList() {
        ArrayList<MonthPowerInputBean> inputList = new ArrayList<>();
        List<MakeBillMeterBean> dataList = adapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            MakeBillMeterBean bean = dataList.get(i);
            if (bean.isChoose()) {
                MonthPowerInputBean inputBean = new MonthPowerInputBean();
                if (isWater) {
                    inputBean.setLastPower(bean.getLastTon());
                    inputBean.setThisPower(bean.getThisTon());
                } else {
                    inputBean.setLastPower(bean.getLastEnergy());
                    inputBean.setThisPower(bean.getThisEnergy());
                }
                inputBean.setLogId(bean.getLogId());
                inputBean.setRoomId(Long.parseLong(bean.getRoomId()));
                inputList.add(inputBean);
            }
        }
        return inputList;
    }
}
