/*
 * Shows one summary row per notice category and opens that category's full list when its row is
 * tapped. Every resume and every pull-to-refresh resets to page one and asks the presenter for the
 * per-type summary. The answer arrives in geDataSuccess(MsgEntity), which sorts the items into
 * five buckets by type. It then builds one row from the first item of each non-empty bucket and
 * fills either the adapter or the empty view. The row click handler reads those same buckets to
 * pick the type it passes on.
 */
package com.elremex.pickmelive.MsgModule.notice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.MsgModule.msg.adapter.MsgListAdapter;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.notice.mvp.contract.NoticeContract;
import com.elremex.pickmelive.MsgModule.notice.mvp.model.NoticeModel;
import com.elremex.pickmelive.MsgModule.notice.mvp.presenter.NoticePresenter;
import com.elremex.pickmelive.MsgModule.noticeList.ui.NoticeListActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.NoticeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 通知
 */
public class NoticeActivity extends BaseMvpActivity<NoticePresenter> implements NoticeContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.v_top)
    View vTop;

    private MsgListAdapter adapter;
    /**
     * pageNo is reset and advanced for paging, but the summary request never sends it. pageSize is
     * only compared with the row count to decide whether load-more stays on.
     */
    private int pageNo = 1,
            pageSize = 100;
    /**
     * Buckets for types 2, 3, 4, 5 and 1 in declaration order; geDataSuccess fills them and the
     * row click handler reads them.
     */
    ArrayList<MsgEntity.ListBean> orderList = new ArrayList<>();
    ArrayList<MsgEntity.ListBean> signList = new ArrayList<>();
    ArrayList<MsgEntity.ListBean> throwList = new ArrayList<>();
    ArrayList<MsgEntity.ListBean> checkList = new ArrayList<>();
    ArrayList<MsgEntity.ListBean> sysList = new ArrayList<>();
    /**
     * Summary rows built from the buckets and handed to the adapter.
     */
    ArrayList<MsgListEntity.PageListBean.RecordsBean> showList = new ArrayList<>();

    private int typePosition = 0;
    /**
     * Set in loadData and cleared in geDataSuccess(MsgEntity); while it is true, load-more
     * gestures end without a new request.
     */
    private boolean loading = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        tvTitle.setText("通知");
        // The presenter is built here rather than injected, so it exists only once initView has
        // run.
        mPresenter = new NoticePresenter(new NoticeModel(new RepositoryManager()), this);
        rv.setFocusableInTouchMode(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgListAdapter(this);
        // Each title compared below must match a row title set in geDataSuccess(MsgEntity)
        // exactly, or the tap opens nothing. A row exists only when its bucket is non-empty, which
        // is why get(0) on that bucket has an element.
        adapter.setCallback(new MsgListAdapter.Callback() {
            @Override
            public void onClick(MsgListEntity.PageListBean.RecordsBean record) {
                Intent intent = new Intent(NoticeActivity.this, NoticeListActivity.class);
                if ("住选我通知".equals(record.getTitle())) {
                    for (int i = 0; i < sysList.size(); i++) {
                        LogUtils.i(TAG, "getType -> " + sysList.get(i).getType());
                    }
                    intent.putExtra("title", record.getTitle());
                    // NoticeListActivity receives the row title and the bucket's type: 1 here,
                    // since every item in sysList has type 1.
                    intent.putExtra("data", sysList.get(0).getType());
                    startActivity(intent);
                } else if ("缴费通知".equals(record.getTitle())) {
                    for (int i = 0; i < orderList.size(); i++) {
                        LogUtils.i(TAG, "getType -> " + orderList.get(i).getType());
                    }
                    intent.putExtra("title", record.getTitle());
                    intent.putExtra("data", orderList.get(0).getType());
                    startActivity(intent);
                } else if ("入住通知".equals(record.getTitle())) {
                    intent.putExtra("title", record.getTitle());
                    intent.putExtra("data", signList.get(0).getType());
                    startActivity(intent);
                } else if ("退租申请".equals(record.getTitle())) {
                    intent.putExtra("title", record.getTitle());
                    intent.putExtra("data", throwList.get(0).getType());
                    startActivity(intent);
                } else if ("审核通知".equals(record.getTitle())) {
                    intent.putExtra("title", record.getTitle());
                    intent.putExtra("data", checkList.get(0).getType());
                    startActivity(intent);
                }
            }
        });
        rv.setAdapter(adapter);
        addRefreshListener(refreshLayout);
        Glide.with(this).load(R.mipmap.icon_error_notice).into(ivEmpty);
        tvType.setText("您暂时没有消息通知~");
        setBarColor(R.color.colorWhite, true, vTop);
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
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    /**
     * A refresh restarts at page one and turns load-more back on, since an earlier response may
     * have switched it off.
     */
    private void refreshList() {
        pageNo = 1;
        refreshLayout.setEnableLoadMore(true);
        loadData();
    }

    private void loadMoreData() {
        // A gesture arriving while a request is outstanding is ignored, but finishLoadMore is
        // still called to end it.
        if (loading) {
            refreshLayout.finishLoadMore();
            return;
        }
        // pageNo is advanced before loading, so geDataSuccess sees a value above one and appends
        // rows instead of replacing them.
        pageNo++;
        loadData();
    }

    private void loadData() {
        loading = true;
        mPresenter.sysInform();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after creation; initData does nothing.
        refreshList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void geDataSuccess(MsgEntity entity) {
        // Refresh and load-more are both ended first, because this is the only callback that
        // answers loadData.
        loading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On page one the buckets and rows are replaced with new lists rather than cleared.
        if (pageNo == 1) {
            showList = new ArrayList<>();
            sysList = new ArrayList<>();
            signList = new ArrayList<>();
            orderList = new ArrayList<>();
            throwList = new ArrayList<>();
            checkList = new ArrayList<>();
        }
        try {
            List<MsgEntity.ListBean> list = new ArrayList<>();
            try {
                // A null entity, which the presenter sends on errors other than 20001, throws here
                // and is caught. list keeps its empty start value, so page one shows the empty
                // view.
                list = entity.getList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list == null)
                list = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                MsgEntity.ListBean data = list.get(i);
                // Types outside 1 to 5 match no case and are left out of every bucket.
                switch (data.getType()) {
                    case 1://系统，type 1
                        sysList.add(data);
                        break;
                    case 2://缴费，type 2
                        orderList.add(data);
                        break;
                    case 3://入住，type 3
                        signList.add(data);
                        break;
                    case 4://退租，type 4
                        throwList.add(data);
                        break;
                    case 5://审核，type 5
                        checkList.add(data);
                        break;
                }
            }
            // Rows are added in the fixed order of types 1 to 5, not by time. Each row takes its
            // time and content from the first item in its bucket, in the order the server returned
            // them.
            if (sysList.size() > 0) {//住选我通知 1
                MsgListEntity.PageListBean.RecordsBean bean = new MsgListEntity.PageListBean.RecordsBean();
                bean.setTitle("住选我通知");
                bean.setCreatedTime(sysList.get(0).getCreatedTime());
                bean.setContent(sysList.get(0).getContent());
                bean.setIconId(R.mipmap.icon_notice_sys);
                // The read flag is computed by NoticeUtil.getUnReadMsg over the whole bucket, not
                // taken from the first item alone.
                bean.setIsRead(NoticeUtil.getUnReadMsg(sysList));
                showList.add(bean);
            }
            LogUtils.i(TAG, BaseApplication.gson.toJson(orderList));
            if (orderList.size() > 0) {//缴费通知 2
                MsgListEntity.PageListBean.RecordsBean bean = new MsgListEntity.PageListBean.RecordsBean();
                bean.setTitle("缴费通知");
                bean.setCreatedTime(orderList.get(0).getCreatedTime());
                bean.setContent(orderList.get(0).getContent());
                bean.setIconId(R.mipmap.icon_notice_free);
                bean.setIsRead(NoticeUtil.getUnReadMsg(orderList));
                showList.add(bean);
            }
            LogUtils.i(TAG, BaseApplication.gson.toJson(signList));
            if (signList.size() > 0) {//入住通知 3
                MsgListEntity.PageListBean.RecordsBean bean = new MsgListEntity.PageListBean.RecordsBean();
                bean.setTitle("入住通知");
                bean.setCreatedTime(signList.get(0).getCreatedTime());
                bean.setContent(signList.get(0).getContent());
                bean.setIconId(R.mipmap.icon_notice_sign);
                bean.setIsRead(NoticeUtil.getUnReadMsg(signList));
                showList.add(bean);
            }
            LogUtils.i(TAG, BaseApplication.gson.toJson(throwList));
            if (throwList.size() > 0) {//退租申请 4
                MsgListEntity.PageListBean.RecordsBean bean = new MsgListEntity.PageListBean.RecordsBean();
                bean.setTitle("退租申请");
                bean.setCreatedTime(throwList.get(0).getCreatedTime());
                bean.setContent(throwList.get(0).getContent());
                bean.setIconId(R.mipmap.icon_notice_throw);
                bean.setIsRead(NoticeUtil.getUnReadMsg(throwList));
                showList.add(bean);
            }
            LogUtils.i(TAG, BaseApplication.gson.toJson(checkList));
            if (checkList.size() > 0) {//审核通知 5
                MsgListEntity.PageListBean.RecordsBean bean = new MsgListEntity.PageListBean.RecordsBean();
                bean.setTitle("审核通知");
                bean.setCreatedTime(checkList.get(0).getCreatedTime());
                bean.setContent(checkList.get(0).getContent());
                bean.setIconId(R.mipmap.icon_notice_check);
                bean.setIsRead(NoticeUtil.getUnReadMsg(checkList));
                showList.add(bean);
            }
            // For example, on page one a response with types 1, 1 and 2 gives sysList two items
            // and orderList one. showList then holds two rows and the empty view is hidden.
            // Because 2 is below the pageSize of 100, load-more is switched off. On later pages
            // the rows are appended to the adapter instead.
            if (pageNo == 1) {
                adapter.setData(showList);
                clEmpty.setVisibility(showList.size() == 0 ? View.VISIBLE : View.GONE);
            } else
                adapter.addData(showList);
            if (showList.size() < pageSize)
                refreshLayout.setEnableLoadMore(false);
        } catch (Exception e) {
            // Any exception while building rows is only logged, and the adapter and empty view
            // stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * This screen only loads the summary, so the paged-list and read callbacks the contract
     * requires have no work here.
     */
    @Override
    public void geDataSuccess(MsgListEntity entity, int type) {

    }

    @Override
    public void readSuccess() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the back-button click through
        // NoticeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
