/*
 * Drives the manager screen by running the model's three requests and reporting to the view. Each
 * method fetches an Observable from the model, shows loading, unwraps the Response with
 * ResponseTransformer.handleResult(), applies the shared schedulers, and subscribes. Success hides
 * loading and calls the matching view method: getListSuccess, updateSuccess or rePostSuccess.
 * Failure always hides loading, but only an ApiException produces a toast.
 */
package com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.presenter;

import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.contract.AuthorizeManagerContract;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity.StatusListBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class AuthorizeManagerPresenter extends BasePresenter<AuthorizeManagerContract.Model, AuthorizeManagerContract.View> {
    /**
     * Typed copies of the model and view also given to BasePresenter, kept so the methods can call
     * contract methods directly.
     */
    private AuthorizeManagerContract.Model mModel;
    private AuthorizeManagerContract.View mRootView;

    public AuthorizeManagerPresenter(AuthorizeManagerContract.Model model, AuthorizeManagerContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    public void getBuildingManager(long hostId) {
        Observable<Response<StatusListBean>> listObservable = mModel.getBuildingManager(hostId);
        // Loading is shown before subscribing, and both the success and the error consumers hide
        // it, so a failed request never leaves the indicator up.
        mRootView.showLoading();
        // handleResult turns Response<StatusListBean> into a plain StatusListBean stream, which is
        // why the success consumer receives the bean itself.
        listObservable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<StatusListBean>() {
                    @Override
                    public void accept(StatusListBean statusListBeans) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getListSuccess(statusListBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        // Any other Throwable, for example an exception thrown before an
                        // ApiException is formed, only hides loading and shows no message.
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Authorizes one manager for the host and signals updateSuccess with no payload, leaving any
     * list reload to the view.
     */
    public void updateManagerState(long hostId,long managerId) {
        Observable<Response<EmptyEntity>> listObservable = mModel.updateManagerState(hostId,managerId);
        mRootView.showLoading();
        listObservable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.updateSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Sends the invitation again for one manager; aside from the endpoint and the rePostSuccess
     * callback, it follows updateManagerState step for step, including its error handling.
     */
    public void managerRePost(long hostId,long managerId) {
        Observable<Response<EmptyEntity>> listObservable = mModel.managerRePost(hostId,managerId);
        mRootView.showLoading();
        listObservable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.rePostSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

}
