/*
 * Shows the contract rooms of one building as a four-column grid with pull-to-refresh. Tapping a
 * room opens its contract detail. The building comes from the "buildId" extra or, failing that,
 * from the first entry of the user's building list once it arrives. The string buildingId is the
 * shared state: loadData parses it, and the bottom-sheet picker and the first-building preselect
 * overwrite it. Responses flow back through getHostBuildingByStatus, which rebuilds the picker,
 * and through getListSuccess, which fills the grid and toggles the empty view.
 */
package com.elremex.pickmelive.HouseModule.ContractList.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.ContractList.mvp.contract.ContractListContract;
import com.elremex.pickmelive.HouseModule.ContractList.mvp.model.ContractListModel;
import com.elremex.pickmelive.HouseModule.ContractList.mvp.presenter.ContractListPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.adapter.DefaultGridRoomAdapter;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseBuildingPopupView;

import java.util.List;

public class ContractListActivity extends BaseMvpActivity<ContractListPresenter>
        implements ContractListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.cl_build_name)
    ConstraintLayout clBuildName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.v_top)
    View vTop;
    private DefaultGridRoomAdapter adapter;
    /**
     * Kept as a string because picker entries supply string ids. It stays null until a building is
     * known, and loadData parses it on every load.
     */
    private String buildingId;
    private BottomSheetDialog buildDialog;
    private ChooseBuildingPopupView chooseBuildingPopupView;
    /**
     * Starts as an empty holder and is replaced by each building list response.
     */
    private BuildTagBeanList beanList = new BuildTagBeanList();

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter is created here, so it exists before initData issues any request.
        mPresenter = new ContractListPresenter(new ContractListModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite,true,vTop);
        tvTitle.setText("合同查询");
        addRefreshListener(refreshLayout);
        // Only pull-to-refresh is used; the whole list comes in one request.
        refreshLayout.setEnableLoadMore(false);
        Glide.with(this).load(R.mipmap.icon_error_contract).into(ivEmpty);
        tvType.setText("您还没有租客合同信息~");

    }

    private void loadData() {
        // With no building chosen yet, the refresh spinner is stopped so it does not hang.
        if (buildingId != null) {
            try {
                // Parse failures are caught and printed, and no request is sent.
                mPresenter.getBuildContract(Long.parseLong(buildingId));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            refreshLayout.finishRefresh();
        }


    }

    private void addRefreshListener(SmartRefreshLayout materialRefreshLayout) {
        materialRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
    }

    private void refreshList() {
        loadData();
    }

    private void loadMoreData() {
        loadData();
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("buildId")) {
            // The extra's presence is checked first, so the default of 0 is not used. An extra of
            // 42 becomes the string "42".
            buildingId = String.valueOf(intent.getLongExtra("buildId", 0));
        }
        // This request is asynchronous. When a non-empty building list arrives and the intent
        // gave no id, initBuildPop picks the first building and loads it.
        mPresenter.getHostBuildingStatus();
        // With an id from the intent this loads at once; otherwise it only stops the refresh, and
        // the preselect loads later.
        loadData();
        initRv();
    }

    private void initRv() {
        // Room grid with four columns per row.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new DefaultGridRoomAdapter(this);
        adapter.setCallback(new DefaultGridRoomAdapter.Callback() {
            @Override
            public void onClick(int position, RoomListBean bean) {
                Intent intent = new Intent(ContractListActivity.this, ContractDetailActivity.class);
                // The detail screen gets both the room id and the room number.
                intent.putExtra("roomId", bean.getRoomId());
                intent.putExtra("roomNo",bean.getRoomNo());
                startActivity(intent);
            }

            @Override
            public void onDel(int position, RoomListBean bean) {

            }
        });
        // Selects the grid item layout used by the shared room adapter.
        adapter.setLayoutId(R.layout.item_room_num_grid_no);
        rv.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler through the generated binding.
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_contract_list;
    }


    @OnClick({R.id.iv_back, R.id.cl_build_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_build_name:
                // The picker dialog exists only after the first building list response. A tap
                // before that does nothing.
                if (buildDialog != null) {
                    buildDialog.show();
                }
                break;
        }
    }

    /**
     * Rebuilt on every building list response. Without a building from the intent, it preselects
     * the first building and loads its contracts.
     */
    private void initBuildPop() {
        // A fresh sheet and adapter are built on each call and replace the previous dialog.
        View view = View.inflate(this, R.layout.dialog_choose, null);
        RecyclerView rvBuild = (RecyclerView) view.findViewById(R.id.rv_build);
        rvBuild.setVisibility(View.VISIBLE);
        rvBuild.setLayoutManager(new LinearLayoutManager(this));
        TextView chooseTitle = (TextView) view.findViewById(R.id.choose_title);
        chooseTitle.setText("请选择楼栋");
        ChooseBuildListAdapter adapter = new ChooseBuildListAdapter(this, R.layout.item_choose_build_top);
        rvBuild.setAdapter(adapter);
        adapter.setData(beanList.getList());
        // Preselect the first building, if there is one and none was asked for
        if (beanList.getList() != null && !beanList.getList().isEmpty() && buildingId == null) {
            // The label joins building number and name. For example, number "3" and name "A" give
            // "3栋（A）".
            tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(0).getBuildNo(), beanList.getList().get(0).getBuildName()));
            buildingId = beanList.getList().get(0).getBuildId();
            loadData();
        }
        buildDialog = new BottomSheetDialog(this);
        buildDialog.setContentView(view);
        // The behavior is taken from the content's parent, which exists only after setContentView.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // Collapsed, the sheet opens to half the screen height.
        behavior.setPeekHeight(getPeekHeight());
        buildDialog.setCancelable(true);
        buildDialog.setCanceledOnTouchOutside(true);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe to hidden dismisses the dialog and resets the state, so the next show
                // opens collapsed and not hidden.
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
                // Resetting on every dismiss keeps later opens at the peek height, whichever way
                // the sheet closed.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });

        adapter.setCallback(new ChooseBuildListAdapter.Callback() {
            @Override
            public void onClick(int p) {
                // Picking building p updates the label and the stored id, then requests that
                // building's contracts.
                tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(p).getBuildNo(), beanList.getList().get(p).getBuildName()));
                buildingId = beanList.getList().get(p).getBuildId();
                // Unlike loadData, this parse is not wrapped in a try.
                mPresenter.getBuildContract(Long.parseLong(buildingId));
                buildDialog.dismiss();
            }
        });



    }
    private int getPeekHeight() {
        int peekHeight =  getResources().getDisplayMetrics().heightPixels;
        // Half the height, rounded up. For example, 1921 pixels gives 1921 - 960 = 961.
        return peekHeight - peekHeight / 2;
    }

    @Override
    public void getListSuccess(List<RoomListBean> list) {
        // Stopped on success; the error path does not call back here.
        refreshLayout.finishRefresh();
        adapter.setData(list);
        if (list.size() == 0) {
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            clEmpty.setVisibility(View.GONE);
        }
        if (list.size() != 0) {
            // A non-empty result replaces the formatted label with the first room's building name.
            tvBuildName.setText(list.get(0).getBuildName());

        }

    }

    @Override
    public void getHostBuildingByStatus(BuildTagBeanList beans) {
        beanList = beans;
        // Each response rebuilds the picker. This may also preselect the first building and
        // trigger a load.
        initBuildPop();
    }

}
