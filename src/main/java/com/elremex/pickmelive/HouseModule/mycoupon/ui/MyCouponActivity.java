/*
 * Shows the user's usable and unusable coupons in two horizontal lists and passes the chosen one
 * on to the ordering screen. initData reads the order price and coupon type from the intent,
 * starts the load through the presenter and sets up both adapters. The presenter then fills them
 * through getAvailablList and getUnAvailablList. A tap in the usable list stores its position in
 * index, and confirm starts OrderingActivity with that coupon, or with none if nothing was tapped.
 */
package com.elremex.pickmelive.HouseModule.mycoupon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elremex.pickmelive.HouseModule.Ordering.ui.OrderingActivity;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.HouseModule.mycoupon.adapter.MyCouponAdapter;
import com.elremex.pickmelive.HouseModule.mycoupon.mvp.contract.MyCouponContract;
import com.elremex.pickmelive.HouseModule.mycoupon.mvp.model.MyCouponModel;
import com.elremex.pickmelive.HouseModule.mycoupon.mvp.presenter.MyCouponPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

import java.util.List;

public class MyCouponActivity extends BaseMvpActivity<MyCouponPresenter> implements MyCouponContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.rv_use)
    RecyclerView rvUse;
    @BindView(R.id.rv_not)
    RecyclerView rvNot;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_type)
    TextView tvType;

    private double price;
    private String type;
    /**
     * -1 means no coupon was tapped. Only the usable adapter's callback sets it, so it always
     * indexes into available.
     */
    private int index = -1;
    private MyCouponAdapter availableAdapter;
    private MyCouponAdapter unavailableAdapter;
    private List<CouponListBean> available;
    private List<CouponListBean> unavailable;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Wires the presenter to a new model and to this activity as the view.
        mPresenter = new MyCouponPresenter(new MyCouponModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("我的优惠券");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("price")) {
            // Without the extra, price stays 0.
            price = intent.getDoubleExtra("price", 0);
        }
        // Without couponType, type stays null and is sent that way. With it, the int becomes its
        // decimal text, so 2 becomes "2".
        if (intent.hasExtra("couponType")) {
            type = String.valueOf(intent.getIntExtra("couponType", 0));
        }
        loadData(price, type);

        // Shows the empty state once both lists have arrived and are empty
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showEmptyIfBothEmpty();
                    }
                });
            }
        }, 300);


        rvUse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        availableAdapter = new MyCouponAdapter(this, true);
        // Only the usable adapter gets a callback, since only that mode sets click listeners.
        availableAdapter.setCallBack(new MyCouponAdapter.CallBack() {
            @Override
            public void getPosition(int position) {
                index = position;
            }
        });
        rvUse.setAdapter(availableAdapter);

        rvNot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        unavailableAdapter = new MyCouponAdapter(this, false);
        rvNot.setAdapter(unavailableAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent(this, OrderingActivity.class);
                // With no tap, the ordering screen starts without a data extra; otherwise it gets
                // the coupon at index in available.
                if (index != -1) {
                    intent.putExtra("data", available.get(index));
                }
                startActivity(intent);
                // This screen finishes right after starting the ordering screen.
                finish();
                break;
        }
    }

    private void loadData(double price, String couponType) {
        mPresenter.getCouponUserListById(price, couponType);
    }

    @Override
    public void getAvailablList(List<CouponListBean> availablList) {
        // Stored even when empty, so showEmptyIfBothEmpty can tell an empty result apart from one
        // that has not arrived (null).
        available = availablList;
        if (availablList.size() == 0) {
            cl1.setVisibility(View.GONE);
            showEmptyIfBothEmpty();
            return;
        }
        availableAdapter.setData(availablList);
    }

    @Override
    public void getUnAvailablList(List<CouponListBean> unAvailablList) {
        unavailable = unAvailablList;
        // An empty list hides only this section; the empty view is shown only if the other list is
        // also known to be empty.
        if (unAvailablList.size() == 0) {
            cl2.setVisibility(View.GONE);
            showEmptyIfBothEmpty();
            return;
        }
        unavailableAdapter.setData(unAvailablList);
    }

    /**
     * Needs both lists to be non-null and empty; if either is still null, the sections stay as
     * they are.
     */
    private void showEmptyIfBothEmpty() {
        if (available != null && unavailable != null
                && available.size() == 0 && unavailable.size() == 0) {
            cl1.setVisibility(View.GONE);
            cl2.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
        }
    }

}
