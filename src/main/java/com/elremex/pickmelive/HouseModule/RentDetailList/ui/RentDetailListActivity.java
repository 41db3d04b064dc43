/*
 * Lets a landlord pick one of their buildings and see its listed rooms in a four-column grid.
 * initData asks the presenter for the user's buildings, and the answer arrives in
 * getHostBuildingByStatus, which builds the bottom-sheet picker and selects the first building.
 * Selecting a building sets buildingId and requests that building's rooms, which arrive in
 * getListSuccess. Every room request goes through loadData and is skipped while no building is
 * chosen, so onResume and pull-to-refresh do nothing until the building list has come back.
 */
package com.elremex.pickmelive.HouseModule.RentDetailList.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.HouseModule.RentDetailList.adapter.RentDetailListAdapter;
import com.elremex.pickmelive.HouseModule.RentDetailList.mvp.contract.RentDetailListContract;
import com.elremex.pickmelive.HouseModule.RentDetailList.mvp.model.RentDetailListModel;
import com.elremex.pickmelive.HouseModule.RentDetailList.mvp.presenter.RentDetailListPresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

import java.util.List;

/**
 * The listed rooms of one of the user's buildings, rented ones marked; a free room opens its detail
 * page, from where it can be taken off the market or edited.
 */
public class RentDetailListActivity extends BaseMvpActivity<RentDetailListPresenter> implements RentDetailListContract.View {
    /** The room's detail page, in its landlord mode. */
    private static final String ROOM_DETAIL = "com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity";
    private TextView tvBuildName;
    private SmartRefreshLayout refreshLayout;
    private View clEmpty;
    private RentDetailListAdapter adapter;
    /**
     * Starts as an empty list and is replaced as a whole when the building list arrives; the
     * picker reads tapped positions from it.
     */
    private BuildTagBeanList beanList = new BuildTagBeanList();
    /**
     * Null until a building is chosen; loadData uses this as its only guard.
     */
    private String buildingId;
    private BottomSheetDialog buildDialog;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_rent_detail_list;
    }

    @Override
    protected void initView() {
        // initData and loadData both use mPresenter, so it has to exist before either of them is
        // reached.
        mPresenter = new RentDetailListPresenter(new RentDetailListModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("招租详细");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvBuildName = findViewById(R.id.tv_build_name);
        findViewById(R.id.cl_build_name).setOnClickListener(v -> {
            // The dialog is built only when the building list arrives, so taps on the building
            // name before then do nothing.
            if (buildDialog != null) {
                buildDialog.show();
            }
        });
        clEmpty = findViewById(R.id.cl_empty);
        Glide.with(this).load(R.mipmap.icon_error_build_room).into((ImageView) findViewById(R.id.iv_empty));
        ((TextView) findViewById(R.id.tv_type)).setText("您还没有上架的房间~");

        RecyclerView rv = findViewById(R.id.rv);
        // Four rooms per row.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new RentDetailListAdapter(this);
        adapter.setCallback(new RentDetailListAdapter.Callback() {
            @Override
            public void onClick(RoomListBean bean) {
                // A room with isRenting equal to 1 only shows a toast; any other value opens the
                // detail page.
                if (bean.getIsRenting() == 1) {
                    toastUtils.showSingleToast("该房间已出租");
                    return;
                }
                // The detail screen is named by a string through setClassName, so if that class is
                // renamed or moved, startActivity fails only at run time with
                // ActivityNotFoundException.
                Intent intent = new Intent().setClassName(RentDetailListActivity.this, ROOM_DETAIL);
                intent.putExtra("roomId", bean.getRoomId());
                intent.putExtra("title", "上架");
                intent.putExtra("isRentDetail", true);
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-down refresh is used, and each load replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no building chosen, nothing will call getListSuccess, so the spinner is
                // stopped here; loadData then returns without sending a request.
                if (buildingId == null) {
                    refreshLayout.finishRefresh();
                }
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getHostBuildingStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the detail or edit screen, the room may have left the market
        loadData();
    }

    /**
     * This is the only place room requests are made, and every caller relies on its null check
     * rather than checking itself.
     */
    private void loadData() {
        if (buildingId != null) {
            mPresenter.getBuildingRenting(UserInfoParse.getUserID(), buildingId);
        }
    }

    /**
     * The first building is shown at once; the sheet picks another one.
     */
    private void initBuildPop() {
        // The building list inside dialog_choose is made visible explicitly, so its default
        // visibility in the layout does not matter here.
        View view = View.inflate(this, R.layout.dialog_choose, null);
        RecyclerView rvBuild = view.findViewById(R.id.rv_build);
        rvBuild.setVisibility(View.VISIBLE);
        rvBuild.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) view.findViewById(R.id.choose_title)).setText("请选择楼栋");
        ChooseBuildListAdapter chooseAdapter = new ChooseBuildListAdapter(this, R.layout.item_choose_build_top);
        rvBuild.setAdapter(chooseAdapter);
        // The adapter is given the same list object that tapped positions are read from, so a
        // position always points to the building shown in that row.
        chooseAdapter.setData(beanList.getList());
        chooseAdapter.setCallback(new ChooseBuildListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                chooseBuild(beanList.getList().get(position));
                buildDialog.dismiss();
            }
        });
        // Each call builds a new dialog and replaces the one stored before.
        buildDialog = new BottomSheetDialog(this);
        buildDialog.setContentView(view);
        // If there are buildings, the first one is chosen at once, which loads its rooms. If there
        // are none, the empty view is shown and buildingId stays null.
        if (!beanList.getList().isEmpty()) {
            chooseBuild(beanList.getList().get(0));
        } else {
            clEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * buildingId is set before loadData is called because loadData depends on it.
     */
    private void chooseBuild(BuildTagBean bean) {
        tvBuildName.setText(bean.getShowName());
        buildingId = bean.getBuildId();
        loadData();
    }

    @Override
    public void getListSuccess(List<RoomListBean> list) {
        // The pull spinner is stopped whether or not this load came from a pull.
        refreshLayout.finishRefresh();
        adapter.setData(list);
        // A building with no listed rooms shows the same empty view as having no buildings at all.
        clEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getHostBuildingByStatus(BuildTagBeanList list) {
        beanList = list;
        initBuildPop();
    }
}
