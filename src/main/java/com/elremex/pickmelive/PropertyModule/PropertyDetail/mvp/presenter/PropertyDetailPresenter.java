/*
 * Drives the property detail screen by subscribing to the model's Observables and reporting
 * results to the view. Each chain unwraps the Response through ResponseTransformer.handleResult,
 * so subscribers receive the payload type directly, and then applies the shared schedulers before
 * subscribing. The three write actions surround the request with showLoading and hideLoading,
 * while the detail load shows no loading indicator. On failure, only an ApiException produces a
 * toast with its display message; other errors end the chain with no view callback.
 */
package com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.presenter;

import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.contract.PropertyDetailContract;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity.PropertyDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class PropertyDetailPresenter extends BasePresenter<PropertyDetailContract.Model,PropertyDetailContract.View> {

    /**
     * These are the same references passed to super, held here so the callbacks below can reach
     * the model and view directly.
     */
    private PropertyDetailContract.Model mModel;
    private PropertyDetailContract.View mRootView;

    public PropertyDetailPresenter(PropertyDetailContract.Model model, PropertyDetailContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;

    }

    /**
     * Loads details for the given id, and on success passes the unwrapped bean to
     * getBuildDetailSuccess.
     */
    public void buildDetail(long id) {
        mModel.buildDetail(id).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<PropertyDetailBean>() {
            @Override
            public void accept(PropertyDetailBean bean) throws Exception {
                mRootView.getBuildDetailSuccess(bean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
            }
        });
    }

    public void collectionBuild(long bulidId) {

        Observable observable1 = mModel.collectionBuild(bulidId);
        // Loading is shown before subscribing, and both the success and the error consumer hide
        // it, so the indicator is cleared however the request ends.
        mRootView.showLoading();
        observable1.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<EmptyEntity>() {
            @Override
            public void accept(EmptyEntity emptyEntity) throws Exception {
                mRootView.hideLoading();
                mRootView.collectionSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRootView.hideLoading();
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
            }
        });

    }

    public void delMyCollection(long bulidId) {
        // Works like collectionBuild but calls unCollectionSuccess on success.
        Observable observable1 = mModel.delMyCollection(bulidId);
        mRootView.showLoading();
        observable1.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<EmptyEntity>() {
            @Override
            public void accept(EmptyEntity emptyEntity) throws Exception {
                mRootView.hideLoading();
                mRootView.unCollectionSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRootView.hideLoading();
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
            }
        });
    }

    /**
     * Changes the status for bulidId and, like the collect actions, shows loading while the
     * request runs.
     */
    public void buildStatus(long bulidId,int status) {
        Observable observable1 = mModel.buildStatus(bulidId,status);
        mRootView.showLoading();
        observable1.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<EmptyEntity>() {
            @Override
            public void accept(EmptyEntity emptyEntity) throws Exception {
                mRootView.hideLoading();
                // Reports the status the caller requested, captured from the parameter, because
                // the response carries only an EmptyEntity. For example, buildStatus(7, 1) ends in
                // statusChangeSuccess(1).
                mRootView.statusChangeSuccess(status);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRootView.hideLoading();
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
            }
        });
    }
}
