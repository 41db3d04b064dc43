/*
 * Loads one agreement text by key and hands the outcome to the view. agreement shows the loading
 * indicator, then sends the model's request through the shared result handler and the shared
 * schedulers. On both the success and the error path it hides the indicator first. Success passes
 * the AgreementInfo to the view; an ApiException shows its display message as a toast, and any
 * other error shows nothing.
 */
package com.elremex.pickmelive.LoginModule.show.mvp.presenter;

import com.elremex.pickmelive.LoginModule.show.mvp.contract.ShowContract;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Presenter of the agreement screen.
 */
public class ShowPresenter extends BasePresenter<ShowContract.Model, ShowContract.View> {

    private ShowContract.Model mModel;
    private ShowContract.View mRootView;

    public ShowPresenter(ShowContract.Model model, ShowContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * The key picks which text comes back; the screen passes "privacy", "userService" or
     * "userTerms".
     */
    public void agreement(String key) {
        mRootView.showLoading();
        mModel.agreement(key)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<AgreementInfo>() {
                    @Override
                    public void accept(AgreementInfo agreementInfo) throws Exception {
                        // Runs before the result is delivered so the indicator never stays up over
                        // the text.
                        mRootView.hideLoading();
                        mRootView.getDataSuccess(agreementInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // Only ApiException carries a message for the user; other throwables end
                        // with only the indicator hidden.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
