/*
 * Declares the view and model sides of the coupon-list screen. The model returns the user's
 * coupons as an Observable of a wrapped list, and the view receives the unwrapped list through
 * getListSuccess.
 */
package com.elremex.pickmelive.HouseModule.couponList.mvp.contract;

import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description: 优惠券列表
 */

public interface CouponListContract {
    interface View extends IView {
        /**
         * Receives the coupons once loading succeeds.
         */
        void getListSuccess(List<CouponListBean> couponList);
    }

    interface Model extends IModel {
        /**
         * Takes no argument; the implementation picks the user itself.
         */
        Observable<Response<BaseList<CouponListBean>>> getCouponListById();
    }
}
