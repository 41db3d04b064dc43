/*
 * Connects the rent-status view to its model through RxJava. Each public method subscribes to one
 * model Observable, unwraps the Response with ResponseTransformer.handleResult, applies the
 * threading from SchedulerProvider, and passes the result to one view callback. Errors of type
 * ApiException are shown as a toast with their display message; any other error is dropped with no
 * feedback. Only the urge call shows and hides a loading indicator.
 */
package com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.presenter;

import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.contract.RentStatueListContract;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RentStatueListPresenter extends BasePresenter<RentStatueListContract.Model, RentStatueListContract.View> {
    /**
     * Kept as typed copies of the model and view that are also passed to the superclass, and used
     * by every request below.
     */
    private RentStatueListContract.Model mModel;
    private RentStatueListContract.View mRootView;

    public RentStatueListPresenter(RentStatueListContract.Model model, RentStatueListContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * isRent is passed through unchanged to select paid or unpaid rooms.
     */
    public void getPayStatusRoomsInfo(String buildingId, String date, int isRent) {
        mModel.getPayStatusRoomsInfo(buildingId, date, isRent)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<RentStatueListBean>>() {
                    @Override
                    public void accept(BaseList<RentStatueListBean> rentStatueListBeanBaseList) throws Exception {
                        // Passes the inner list straight to the view with no null or empty check;
                        // the view decides how to show an empty month.
                        mRootView.geDataSuccess(rentStatueListBeanBaseList.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures that are not ApiException, such as a body that cannot be
                        // parsed, leave the view unchanged.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    public void oneKeyUrgeRent(String buildingId, String date) {
        // The Observable is held as a raw type, so the consumers' generic types below are not
        // checked by the compiler.
        Observable observable = mModel.oneKeyUrgeRent(buildingId, date);
        // Loading is shown before subscribing; both the success and the error consumer hide it, so
        // the indicator clears whichever way the request ends.
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.urgeSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hidden before the toast check, so errors that are not ApiException still
                        // clear the indicator.
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Loads the user's buildings; the model chooses the host or manager endpoint, and errors
     * follow the same toast-only rule.
     */
    public void getHostBuildingStatus() {
        mModel.getHostBuildingByStatus().compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildTagBeanList>() {
                    @Override
                    public void accept(BuildTagBeanList buildTagBeanLists) throws Exception {
                        mRootView.getHostBuildingByStatus(buildTagBeanLists);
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
}
