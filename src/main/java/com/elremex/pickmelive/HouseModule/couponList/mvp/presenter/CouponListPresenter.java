/*
 * Requests the coupon list from the model, unwraps it with ResponseTransformer, runs it on the
 * schedulers from SchedulerProvider and hands the coupons to the view. Only ApiException failures
 * reach the user, as a toast with their display message.
 */
package com.elremex.pickmelive.HouseModule.couponList.mvp.presenter;

import com.elremex.pickmelive.HouseModule.couponList.mvp.contract.CouponListContract;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Loads the logged-in user's coupons for the coupon list screen.
 */
public class CouponListPresenter extends BasePresenter<CouponListContract.Model, CouponListContract.View> {
    private CouponListContract.Model mModel;
    private CouponListContract.View mView;

    public CouponListPresenter(CouponListContract.Model model, CouponListContract.View view) {
        super(model, view);
        mModel = model;
        mView = view;
    }

    public void getCouponListById() {
        mModel.getCouponListById()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<CouponListBean>>() {
                    @Override
                    public void accept(BaseList<CouponListBean> baseList) throws Exception {
                        // Passes the list inside BaseList on as it is; the view decides what an
                        // empty list shows.
                        mView.getListSuccess(baseList.getCouponList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any other throwable is dropped here, so the view gets neither a list nor
                        // a message.
                        if (throwable instanceof ApiException) {
                            mView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
