/*
 * Loads the order list for the view. It subscribes to the model's Observable, unwraps the Response
 * through ResponseTransformer and applies SchedulerProvider's threading. Then it calls
 * getListSuccess with the bean, or on any error calls getListFailure.
 */
package com.elremex.pickmelive.HouseModule.orderlist.mvp.presenter;

import com.elremex.pickmelive.HouseModule.orderlist.mvp.contract.OrderListContract;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.model.entity.OrderListBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class OrderListPresenter extends BasePresenter<OrderListContract.Model, OrderListContract.View> {
    /**
     * These keep the typed model and view for this class's own calls, alongside the copies passed
     * to the base class.
     */
    private OrderListContract.View mView;
    private OrderListContract.Model mModel;

    public OrderListPresenter(OrderListContract.Model model, OrderListContract.View view) {
        super(model, view);
        this.mModel = model;
        this.mView = view;
    }

    public void getCouponPayListById() {
        mModel.getCouponPayListById()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<OrderListBean>() {
                    @Override
                    public void accept(OrderListBean bean) throws Exception {
                        mView.getListSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 弹出错误提示
                        if (throwable instanceof ApiException) {
                            mView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                        mView.getListFailure();
                    }
                });
    }
}
