/*
 * Shows the user's order list and opens an order's detail screen when a row is tapped. initView
 * creates the presenter and starts the first load, and initData sets up the RecyclerView adapter
 * and pull-to-refresh. Each load goes through the presenter, which answers with getListSuccess or
 * getListFailure. A successful answer updates both the stored pay list and the adapter, so a tap
 * at an adapter position finds the matching entry. An empty result shows the empty-state panel
 * instead of rows.
 */
package com.elremex.pickmelive.HouseModule.orderlist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.orderdetail.ui.OrderDetailActivity;
import com.elremex.pickmelive.HouseModule.orderlist.adapter.OrderListAdapter;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.contract.OrderListContract;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.model.OrderListModel;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.model.entity.OrderListBean;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.presenter.OrderListPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

import java.util.List;

public class OrderListActivity extends BaseMvpActivity<OrderListPresenter> implements OrderListContract.View{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private OrderListAdapter adapter;
    /**
     * Pay list from the last successful load, kept for the row click handler. It is null until the
     * first success.
     */
    private List<OrderListBean.PayListBean> bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through OrderListActivity_ViewBinding.
        ButterKnife.bind(this);
        setBarColor(R.color.colorWhite,true,vTop);

        tvTitle.setText("我的订单");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // The presenter is created here because loadData calls it straight away.
        mPresenter = new OrderListPresenter(new OrderListModel(new RepositoryManager()),this);
        // Glide loads the drawable resource id into the empty-state image.
        Glide.with(this).load(Integer.valueOf(R.mipmap.icon_error_order)).into(ivEmpty);
        tvType.setText("暂时没有订单信息~");
        loadData();

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new OrderListAdapter(this);
        // The listener gets the adapter position of the tapped row.
        adapter.setListener(new OrderListAdapter.Listener() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent(OrderListActivity.this,OrderDetailActivity.class);
                // The position comes from the adapter and indexes the list from the last
                // successful load.
                intent.putExtra("data", bean.get(position));
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
        // Pull-to-refresh is attached only after the adapter exists.
        addRefreshLayout(refreshLayout);
    }
    private void addRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull reruns the same request as the first load and replaces the whole list.
                loadData();
            }
        });
    }
    /**
     * Each call issues a new request. Nothing here cancels or merges one still running.
     */
    private void loadData(){
        mPresenter.getCouponPayListById();
    }
    @Override
    public void getListSuccess(OrderListBean bean) {
        // Called on both success and failure so the refresh spinner stops either way.
        refreshLayout.finishRefresh();
        // Stored before the adapter gets the list, so clicks and rows use the same list.
        this.bean = bean.getPayList();
        adapter.setData(bean.getPayList());
        // With 0 entries the empty panel is VISIBLE, and with 3 entries it is GONE.
        clEmpty.setVisibility(bean.getPayList().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getListFailure() {
        // A failure leaves the previous list, the stored entries and the empty panel as they were.
        refreshLayout.finishRefresh();
    }
}
