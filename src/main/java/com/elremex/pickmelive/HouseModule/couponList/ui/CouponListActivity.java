/*
 * Builds its presenter in initView, asks it for the coupons in initData, and when getListSuccess
 * comes back, fills the list adapter and shows or hides the empty text based on the adapter's item
 * count.
 */
package com.elremex.pickmelive.HouseModule.couponList.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.couponList.adapter.CouponListAdapter;
import com.elremex.pickmelive.HouseModule.couponList.mvp.contract.CouponListContract;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.CouponListModel;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.HouseModule.couponList.mvp.presenter.CouponListPresenter;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

import java.util.List;

/**
 * 我的优惠券: every coupon of the user with its state; an unused one leads back to the rooms.
 */
public class CouponListActivity extends BaseMvpActivity<CouponListPresenter> implements CouponListContract.View {
    private CouponListAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initView() {
        // The presenter is created here because initData uses mPresenter, so initData must not run
        // before this line.
        mPresenter = new CouponListPresenter(new CouponListModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("我的优惠券");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponListAdapter(this);
        // Opens MainActivity on top of this screen; this activity is not finished.
        adapter.setListener(() -> startActivity(new Intent(this, MainActivity.class)));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getCouponListById();
    }

    @Override
    public void getListSuccess(List<CouponListBean> couponList) {
        adapter.setData(couponList);
        // Checked after setData, so the empty text follows what the adapter now holds: an empty
        // list shows it and a non-empty one hides it.
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
