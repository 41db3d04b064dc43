/*
 * Shows the rooms of one building that have or have not paid for a given date, lets the user
 * switch buildings from a bottom sheet, and sends a one-key rent reminder for the unpaid list.
 * Launch extras set the mode and the date. initData asks for the user's buildings, and
 * getHostBuildingByStatus then builds the sheet and selects the first one. Each selection or
 * pull-to-refresh calls loadData, whose result arrives in geDataSuccess. buildingId, date and
 * isRent are the shared state that every request reads.
 */
package com.elremex.pickmelive.ManagerModule.RentStatueList;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.ManagerModule.RentStatueList.adapter.RentStatueListAdapter;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.contract.RentStatueListContract;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.RentStatueListModel;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.presenter.RentStatueListPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseBuildingPopupView;

import java.util.List;

public class RentStatueListActivity extends BaseMvpActivity<RentStatueListPresenter> implements RentStatueListContract.View {

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_urge)
    TextView tvUrge;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.cl_build_name)
    ConstraintLayout clBuildName;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Mode flag from the isNoPay extra; it picks the title, shows or hides the reminder button and
     * is handed to the adapter.
     */
    private boolean isNoPay;
    private BottomSheetDialog buildDialog;
    /**
     * Id of the selected building; it stays null until the building list arrives with at least one
     * entry, and loadData sends whatever it holds.
     */
    private String buildingId;
    private ChooseBuildingPopupView chooseBuildingPopupView;
    private RentStatueListAdapter adapter;
    private String date;
    //1 交房间 2 未交房间
    private int isRent;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_rent_statue_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private BuildTagBeanList beanList = new BuildTagBeanList();


    @Override
    protected void initView() {
        // The presenter is created here and initData reads it, so initData must not run before
        // this line.
        mPresenter = new RentStatueListPresenter(new RentStatueListModel(new RepositoryManager()),this);
        setBarColor(R.color.colorWhite,true,vTop);

        Intent intent = getIntent();
        // Without this extra, isNoPay stays false and isRent stays 0, so the screen shows the paid
        // layout but requests with status 0.
        if(intent.hasExtra("isNoPay")){
            isNoPay = intent.getBooleanExtra("isNoPay",false);
            if(isNoPay){
                isRent = 2;
            }else {
                isRent = 1;
            }
        }

        if(intent.hasExtra("data")){
            date = intent.getStringExtra("data");
        }
        if(isNoPay){
            tvUrge.setVisibility(View.VISIBLE);
            tvTitle.setText("未交房间");
        }else {
            tvUrge.setVisibility(View.GONE);
            tvTitle.setText("已交房间");
        }

        // iv_empty gets the error icon through Glide and tv_type gets a fixed message; both belong
        // to the empty-state block that geDataSuccess shows.
        ImageView iv = findViewById(R.id.iv_empty);
        TextView tvType = findViewById(R.id.tv_type);
        Glide.with(this)
                .load(R.mipmap.icon_error_msg)
                .into(iv);
       tvType.setText("暂时没有信息处理~");
        // initRv has to come after the extras are read, because the adapter is built with the
        // final isNoPay value.
        initRv();

        addRefreshListener(refreshLayout);
        refreshLayout.setEnableLoadMore(false);

    }
    private void addRefreshListener(SmartRefreshLayout smartRefreshLayout){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    private void loadData(){

        // Sends the current building, date and status code, for example the building chosen in the
        // sheet, the date from the extra and 2 for the unpaid list.
        mPresenter.getPayStatusRoomsInfo(buildingId,date,isRent);
    }

    @Override
    protected void initData() {
        mPresenter.getHostBuildingStatus();
    }


    private void initRv(){
        rv.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new RentStatueListAdapter(this,isNoPay);
        rv.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_urge,R.id.cl_build_name})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_urge:
                // The reminder is sent only when the adapter currently holds rooms; with an empty
                // list a toast is shown and no request is made.
                if(adapter.getDataList().size() != 0){
                    mPresenter.oneKeyUrgeRent(buildingId,date);
                }else {
                    toastUtils.showSingleToast("暂无未交房间");
                }
                break;
            case R.id.cl_build_name:
                // buildDialog is null until the building list has arrived, so a tap before then
                // does nothing.
                if(buildDialog != null){
                    buildDialog.show();
                }
                break;
        }
    }

    /**
     * Builds the building picker as a list in a bottom sheet whose rows set the header text and
     * buildingId, reload the rooms and close the sheet. It also preselects and loads the first
     * building; with an empty list nothing is selected and the sheet opens empty. Each call makes
     * a new dialog and adapter.
     */
    private void initBuildPop(){
        View view = View.inflate(this, R.layout.dialog_choose, null);
        RecyclerView rv = view.findViewById(R.id.rv_build);
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(this));
        TextView choose_title = view.findViewById(R.id.choose_title);
        choose_title.setText("请选择楼栋");
        ChooseBuildListAdapter adapter = new ChooseBuildListAdapter(this, R.layout.item_choose_build_top);
        rv.setAdapter(adapter);
        adapter.setData(beanList.getList());
        if(!beanList.getList().isEmpty()){
            tvBuildName.setText(String.format("%s栋（%s）",
                    beanList.getList().get(0).getBuildNo(),beanList.getList().get(0).getBuildName()));
            buildingId = beanList.getList().get(0).getBuildId();
            loadData();
        }
        buildDialog = new BottomSheetDialog(this);
        buildDialog.setContentView(view);

        // The behavior is looked up on the sheet container that setContentView placed around view,
        // so this line has to follow setContentView.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(getPeekHeight());
        buildDialog.setCancelable(true);
        buildDialog.setCanceledOnTouchOutside(true);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the sheet is swiped hidden, the dialog is dismissed and the state is reset
                // to collapsed, so the next show opens at peek height instead of staying hidden.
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
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // For example, tapping position 1 shows that building's number and name in the header,
        // stores its id and reloads before the sheet closes.
        adapter.setCallback(new ChooseBuildListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                tvBuildName.setText(String.format("%s栋（%s）",
                        beanList.getList().get(position).getBuildNo(),beanList.getList().get(position).getBuildName()));
                buildingId = beanList.getList().get(position).getBuildId();
                loadData();
                buildDialog.dismiss();
            }
        });
    }

    @Override
    public void getHostBuildingByStatus(BuildTagBeanList beanList) {
        this.beanList = beanList;
        initBuildPop();
    }

    /**
     * Returns half the screen height rounded up: 1920 px gives 1920 - 960 = 960, and 1921 px gives
     * 1921 - 960 = 961.
     */
    private int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 2;

    }

    @Override
    public void geDataSuccess(List<RentStatueListBean> data) {
        refreshLayout.finishRefresh();
        // An empty list shows the empty-state block; the adapter is refreshed either way, and the
        // refresh spinner is stopped first.
        clEmpty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setData(data);
    }

    @Override
    public void urgeSuccess() {
        toastUtils.showSingleToast("催租成功");
    }
}
