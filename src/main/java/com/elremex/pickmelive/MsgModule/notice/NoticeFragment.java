package com.elremex.pickmelive.MsgModule.notice;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.ManagerModule.startList.adapter.RoomRecordListAdapter;
import com.elremex.pickmelive.MsgModule.msg.adapter.MsgListAdapter;
import com.elremex.pickmelive.MsgModule.msg.mvp.contract.MsgContract;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.MsgModel;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.presenter.MsgPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.common.base.BaseFragment;
import com.elremex.pickmelive.net.RepositoryManager;

import java.util.ArrayList;

/**
 * Notice list page. It reuses the fragment_house_list layout and MsgListAdapter.
 */
public class NoticeFragment extends BaseFragment<MsgPresenter> implements MsgContract.View{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    /**
     * Pages count from 1. Refresh resets to 1, and load more adds one before loading.
     */
    private int pageNo=1;
    private MsgListAdapter adapter;
    private ArrayList<HomeListBean.PageListBean> arrayList;
    private RoomRecordListAdapter roomRecordListAdapter;


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_house_list;
    }

    @Override
    protected void initView() {
        initListener();
    }

    @Override
    protected void initData() {
        // The presenter is created before loadData runs, so the first load already has it.
        mPresenter = new MsgPresenter(new MsgModel(new RepositoryManager()), this);
        rv.setFocusableInTouchMode(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        getArguments();
        adapter = new MsgListAdapter(getActivity());
        rv.setAdapter(adapter);
        // Refresh and load-more listeners are attached before the first load starts.
        addRefreshListener(refreshLayout);
        loadData();
    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    private void refreshList() {
        pageNo=1;
        // Load more is switched back on at every refresh, so paging can resume from page 1.
        refreshLayout.setEnableLoadMore(true);
        loadData();
    }

    private void loadMoreData() {
        // pageNo is incremented before loading, so loadData sees the page to fetch. For example,
        // with page 1 shown, the next load asks for page 2.
        pageNo++;
        loadData();
    }

    private void initListener() {

    }

    private void loadData() {
    }

    @Override
    public void geDataSuccess(MsgEntity bean) {
    }

}
