package com.elremex.pickmelive.HouseModule.RentDetailList.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.HouseModule.RentDetailList.adapter.RentDetailListAdapter;
import com.elremex.pickmelive.HouseModule.RentDetailList.mvp.contract.RentDetailListContract;
import com.elremex.pickmelive.HouseModule.RentDetailList.mvp.model.RentDetailListModel;
import com.elremex.pickmelive.HouseModule.RentDetailList.mvp.presenter.RentDetailListPresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The rooms of one of my buildings with their renting state; a room opens its detail. The building
 * is chosen from a bottom sheet of my buildings.
 */
public class RentDetailListActivity extends BaseMvpActivity<RentDetailListPresenter> implements RentDetailListContract.View {
    private TextView tvBuildName;
    private SmartRefreshLayout refreshLayout;
    private View clEmpty;
    private RentDetailListAdapter adapter;
    private BottomSheetDialog buildDialog;
    private String buildingId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_rent_detail_list;
    }

    @Override
    protected void initView() {
        mPresenter = new RentDetailListPresenter(new RentDetailListModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("物业账单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvBuildName = findViewById(R.id.tv_build_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        clEmpty = findViewById(R.id.cl_empty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new RentDetailListAdapter(this);
        adapter.setCallback(bean -> {
            Intent intent = new Intent(this, HouseDetailActivity.class);
            intent.putExtra("roomId", bean.getRoomId());
            intent.putExtra("isRentDetail", true);
            startActivity(intent);
        });
        rv.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> loadData());
        findViewById(R.id.cl_build_name).setOnClickListener(v -> {
            if (buildDialog != null) {
                buildDialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getHostBuildingStatus();
    }

    private void loadData() {
        if (buildingId != null) {
            mPresenter.getBuildingRenting(UserInfoParse.getUserID(), buildingId);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void getHostBuildingByStatus(BuildTagBeanList list) {
        View view = View.inflate(this, R.layout.dialog_choose, null);
        RecyclerView rvBuild = view.findViewById(R.id.rv_build);
        rvBuild.setVisibility(View.VISIBLE);
        rvBuild.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) view.findViewById(R.id.choose_title)).setText("请选择楼栋");
        ChooseBuildListAdapter buildAdapter = new ChooseBuildListAdapter(this, R.layout.item_choose_build_top);
        rvBuild.setAdapter(buildAdapter);
        buildAdapter.setData(list.getList());
        buildDialog = new BottomSheetDialog(this);
        buildDialog.setContentView(view);
        buildAdapter.setCallback(position -> {
            chooseBuild(list, position);
            buildDialog.dismiss();
        });
        if (list.getList() != null && !list.getList().isEmpty()) {
            chooseBuild(list, 0);
        } else {
            clEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void chooseBuild(BuildTagBeanList list, int position) {
        tvBuildName.setText(String.format("%s栋（%s）", list.getList().get(position).getBuildNo(), list.getList().get(position).getBuildName()));
        buildingId = list.getList().get(position).getBuildId();
        loadData();
    }

    @Override
    public void getListSuccess(List<RoomListBean> list) {
        refreshLayout.finishRefresh();
        adapter.setData(list);
        clEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
