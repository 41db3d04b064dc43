/*
 * Runs one nickname update and reports the outcome to the view. The loading indicator is shown
 * before the request and hidden in both outcomes. A success calls updateSuccess, and an
 * ApiException is shown as a toast.
 */
package com.elremex.pickmelive.AccountModule.accountName.mvp.presenter;

import com.elremex.pickmelive.AccountModule.accountName.mvp.contract.AccountNameContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * Saves the nickname; an ApiException's message is toasted.
 */
public class AccountNamePresenter extends BasePresenter<AccountNameContract.Model, AccountNameContract.View> {
    /**
     * Typed copies of the model and view given to BasePresenter, used by updateNick.
     */
    private AccountNameContract.Model mModel;
    private AccountNameContract.View mRootView;

    public AccountNamePresenter(AccountNameContract.Model model, AccountNameContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * Does no check of its own; the activity trims the name and rejects an empty one before
     * calling.
     */
    public void updateNick(String nickName) {
        mRootView.showLoading();
        // handleResult unwraps the response to an EmptyEntity, and failures arrive as errors.
        // applySchedulers then sets the threads for the request and the callbacks.
        mModel.updateNick(nickName)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        // Loading is hidden before updateSuccess, which finishes the activity.
                        mRootView.hideLoading();
                        mRootView.updateSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // Errors other than ApiException only hide the loading, with no message.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
