/*
 * Chains the upload and the head update into one stream that ends with a single result for the
 * view. The upload response is unwrapped by ResponseTransformer.handleResult into a UrlEntity, its
 * URL is sent through updateHead, and that same UrlEntity is passed on so the view gets the URL it
 * now shows. Loading is shown before the chain starts and hidden on both success and error.
 */
package com.elremex.pickmelive.AccountModule.accountInformation.mvp.presenter;

import com.elremex.pickmelive.AccountModule.accountInformation.mvp.contract.AccountInformationContract;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import okhttp3.MultipartBody;

/**
 * Uploads the picked picture, then makes its URL the user's head; an ApiException's message is
 * toasted.
 */
public class AccountInformationPresenter extends BasePresenter<AccountInformationContract.Model, AccountInformationContract.View> {
    /**
     * Typed copies of the model and view given to BasePresenter; updateHead uses these fields.
     */
    private AccountInformationContract.Model mModel;
    private AccountInformationContract.View mRootView;

    public AccountInformationPresenter(AccountInformationContract.Model model, AccountInformationContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * Takes a multipart part that is already built and does no check on it. Each call starts a new
     * chain with its own loading indicator.
     */
    public void updateHead(MultipartBody.Part body) {
        mRootView.showLoading();
        // flatMap runs the head update only after the upload succeeds. The inner map swaps the
        // EmptyEntity result for the earlier UrlEntity, so the success consumer still has the URL.
        // If either call fails, the error consumer runs and updateSuccess is skipped.
        mModel.uploadFile(body)
                .compose(ResponseTransformer.handleResult())
                .flatMap(urlEntity -> mModel.updateHead(urlEntity.getUrl())
                        .compose(ResponseTransformer.handleResult())
                        .map(emptyEntity -> urlEntity))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity urlEntity) throws Exception {
                        // Loading is hidden before the view is told, so the success toast does not
                        // show under the spinner.
                        mRootView.hideLoading();
                        mRootView.updateSuccess(urlEntity.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // Only an ApiException shows a message. Any other error just hides the
                        // loading with no feedback.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
