/*
 * Screen listing the buildings a user has uploaded. Each onResume and each pull-to-refresh call
 * loadData, which reads the stored role. A landlord gets the host lookup; anyone else gets the
 * manager lookup. The host result goes straight to the adapter. The manager result is first
 * converted item by item into BuildListBean, so the adapter only ever holds one type. After each
 * result the empty-state layout is shown or hidden by the item count. The bottom add bar is shown
 * when the intent carries isShowBtn=true or when the user is a landlord.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildList.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui.UploadBuildDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildList.adapter.UploadBuildListAdapter;
import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.contract.UploadBuildListContract;
import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model.UploadBuildListModel;
import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model.entity.BuildListBean;
import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.presenter.UploadBuildListPresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadBuildListActivity extends BaseMvpActivity<UploadBuildListPresenter> implements UploadBuildListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_post_add_build)
    TextView tvPostAddBuild;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.v_top)
    View vTop;
    private UploadBuildListAdapter adapter;
    /**
     * Stays false unless the launching intent carries the isShowBtn extra. When it is true, the
     * bottom bar is shown whatever the user's role.
     */
    private boolean isShowBtn;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_build_list;
    }

    @Override
    protected void initView() {
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("上传房源");
        // mPresenter must already be set when onResume calls loadData, or the first load
        // dereferences null.
        mPresenter = new UploadBuildListPresenter(new UploadBuildListModel(new RepositoryManager()), this);
        initRv();
        addRefreshListener(refreshLayout);
        // With load-more turned off, only pull-to-refresh and onResume reload the list, and each
        // reload replaces the whole adapter contents.
        refreshLayout.setEnableLoadMore(false);

        Glide.with(this).load(R.mipmap.icon_error_build).into(ivEmpty);
        tvType.setText("您还没有上传楼栋~");
    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UploadBuildListAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("isShowBtn")) {
            isShowBtn = intent.getBooleanExtra("isShowBtn", false);
        }
        // Traced: flag true gives visible; flag false with a landlord gives visible; flag false
        // with a non-landlord gives gone. That last case is the only one that hides the bar.
        if (isShowBtn) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            //房东
            if (SPUtils.isLandlord()) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list updates after returning from
        // UploadBuildDetailActivity, which is started from the add button.
        loadData();
    }

    /**
     * The role is read on every load rather than cached, so each request follows the currently
     * stored role. Both branches pass the user id as a string, and the presenter parses it into a
     * long.
     */
    private void loadData() {
        //房东
        if (SPUtils.isLandlord()) {
            mPresenter.getHostBuildingStatus(UserInfoParse.getUserID());
        } else {
            //管理员
            mPresenter.getHostBuildingStatusManager(UserInfoParse.getUserID());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_post_add_build})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post_add_build:
                startActivity(new Intent(this, UploadBuildDetailActivity.class));
                break;
        }
    }

    @Override
    public void getHostBuildingSuccess(List<BuildListBean> beans) {
        // The refresh indicator is stopped first. beans must be non-null, or the size check
        // throws.
        refreshLayout.finishRefresh();
        clEmpty.setVisibility(beans.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setData(beans);
    }

    /**
     * beans.getList() must not be null, or the loop throws. An empty list gives zero converted
     * items and shows the empty-state layout.
     */
    @Override
    public void getHostBuildingManagerSuccess(BuildTagBeanList beans) {
        refreshLayout.finishRefresh();
        ArrayList<BuildTagBean> list = beans.getList();
        ArrayList<BuildListBean> buildListBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BuildTagBean tagBean = list.get(i);
            buildListBeans.add(parse(tagBean));
        }
        clEmpty.setVisibility(buildListBeans.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setData(buildListBeans);
    }

    @Override
    public void getListFailure() {
        // A failure only stops the refresh indicator. The adapter data and the empty-state
        // visibility stay as the last success left them.
        refreshLayout.finishRefresh();
    }

    /**
     * Copies only the name, id, number and total floors from the tag bean. The status is fixed to
     * "HASPASS" for every converted item, so a manager's list never shows any other status.
     */
    private BuildListBean parse(BuildTagBean tagBean) {
        BuildListBean buildListBean = new BuildListBean();
        buildListBean.setBuildName(tagBean.getBuildName());
        buildListBean.setBuildId(tagBean.getBuildId());
        buildListBean.setBuildNo(tagBean.getBuildNo());
        buildListBean.setStatus("HASPASS");
        buildListBean.setTotalFloor(tagBean.getTotalFloor());
        return buildListBean;
    }
}
