/*
 * Runs the payment request for the view. It unwraps the model's response, applies the shared
 * scheduler setup and reports back through the view. Success and failure both hide the loading
 * indicator, but only success notifies the view any further.
 */
package com.elremex.pickmelive.SignModule.FirstSign.mvp.presenter;

import com.elremex.pickmelive.SignModule.FirstSign.mvp.contract.FirstSignContract;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class FirstSignPresenter extends BasePresenter<FirstSignContract.Model, FirstSignContract.View> {

    /**
     * Kept alongside the copies passed to BasePresenter so the callbacks can reach the view and
     * the model directly.
     */
    private FirstSignContract.View mRootView;
    private FirstSignContract.Model mModel;

    public FirstSignPresenter(FirstSignContract.Model model, FirstSignContract.View rootView) {
        super(model, rootView);

        mRootView = rootView;
        mModel = model;
    }

    public void aliPay(Map<String, Object> map) {
        // handleResult is applied first so the Response wrapper is unpacked into AliPayInfo, as
        // the Consumer type shows, before the scheduler transformer runs.
        mModel.aliPay(map)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<AliPayInfo>() {
                    @Override
                    public void accept(AliPayInfo info) throws Exception {
                        mRootView.hideLoading();
                        // The returned info is not passed on, so the view only learns that the
                        // call succeeded.
                        mRootView.getDataSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();

                        // Only ApiException supplies a display message here. Any other error just
                        // hides loading and shows nothing.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
