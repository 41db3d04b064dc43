/*
 * Loads the coupon lists for the coupon screen. It asks the model for the request, unwraps the
 * response with ResponseTransformer, applies the shared schedulers and passes the two lists to the
 * view. On success the view gets the available list first and the unavailable one second, and the
 * activity's empty-state check relies on that order. An error reaches the view only as a toast,
 * and only when it is an ApiException.
 */
package com.elremex.pickmelive.HouseModule.mycoupon.mvp.presenter;

import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.HouseModule.mycoupon.mvp.contract.MyCouponContract;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class MyCouponPresenter extends BasePresenter<MyCouponContract.Model, MyCouponContract.View> {
    private MyCouponContract.Model mModel;
    private MyCouponContract.View mView;

    public MyCouponPresenter(MyCouponContract.Model model, MyCouponContract.View view) {
        super(model, view);
        mModel = model;
        mView = view;
    }

    public void getCouponUserListById(double price, String couponType) {
        mModel.getCouponUserListById(price, couponType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<CouponListBean>>() {
                    @Override
                    public void accept(BaseList<CouponListBean> baseList) throws Exception {
                        // These run in this order on every success, so when getUnAvailablList runs
                        // the activity already holds the available list.
                        mView.getAvailablList(baseList.getAvailablList());
                        mView.getUnAvailablList(baseList.getUnAvailablList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any other Throwable leads to no view call, so the screen keeps what it
                        // showed before.
                        if (throwable instanceof ApiException) {
                            mView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

}
