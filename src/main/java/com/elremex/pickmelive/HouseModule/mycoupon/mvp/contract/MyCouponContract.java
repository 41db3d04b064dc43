/*
 * Declares the coupon screen's MVP pieces. The model fetches the user's coupons for an order price
 * and coupon type as one list-wrapping response. The view receives that result split into usable
 * and unusable lists, in two separate calls.
 */
package com.elremex.pickmelive.HouseModule.mycoupon.mvp.contract;

import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface MyCouponContract {

    interface Model extends IModel {

        Observable<Response<BaseList<CouponListBean>>> getCouponUserListById(double price, String couponType);

    }

    interface View extends IView {
        void getAvailablList(List<CouponListBean> availablList);

        void getUnAvailablList(List<CouponListBean> unAvailablList);

    }
}
