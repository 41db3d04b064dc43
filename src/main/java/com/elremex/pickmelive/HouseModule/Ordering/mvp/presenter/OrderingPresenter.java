/*
 * Connects the ordering view to its model. Each public method starts one request, unwraps the
 * Response with ResponseTransformer.handleResult, applies the shared schedulers and hands the
 * payload to the matching view callback. A failure that is an ApiException becomes a toast with
 * its display message. Any other throwable is consumed and the view is not told.
 */
package com.elremex.pickmelive.HouseModule.Ordering.mvp.presenter;

import com.elremex.pickmelive.HouseModule.Ordering.mvp.contract.OrderingContract;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class OrderingPresenter extends BasePresenter<OrderingContract.Model, OrderingContract.View> {

    /**
     * These hold the same model and view that were given to the superclass, typed as the contract
     * interfaces so the calls below need no casts.
     */
    OrderingContract.Model mModel;
    OrderingContract.View mView;

    public OrderingPresenter(OrderingContract.Model model, OrderingContract.View view) {
        super(model, view);
        this.mModel = model;
        this.mView = view;
    }

    /**
     * Loads the agreement text, and on success passes the AgreementInfo to getDataSuccess.
     */
    public void agreement() {
        mModel.agreement()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<AgreementInfo>() {
                    @Override
                    public void accept(AgreementInfo agreementInfo) throws Exception {
                        mView.getDataSuccess(agreementInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            mView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Requests the Alipay order string for the given body, and getPaySuccess then starts the
     * payment.
     */
    public void activityAliPay(Map<String, Object> objectMap) {
        mModel.activityAliPay(objectMap)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<AliPayInfo>() {
                    @Override
                    public void accept(AliPayInfo aliPayInfo) throws Exception {
                        mView.getPaySuccess(aliPayInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            mView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
