/*
 * Pairs the order-list view's callbacks with the model call that fetches the user's orders as an
 * Observable of a wrapped Response. The presenter connects the two.
 */
package com.elremex.pickmelive.HouseModule.orderlist.mvp.contract;

import com.elremex.pickmelive.HouseModule.orderlist.mvp.model.entity.OrderListBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface OrderListContract {
    interface View extends IView {
        void getListSuccess(OrderListBean bean);

        /**
         * Called when the request fails, whatever the error.
         */
        void getListFailure();
    }

    interface Model extends IModel {
        Observable<Response<OrderListBean>> getCouponPayListById();
    }
}
