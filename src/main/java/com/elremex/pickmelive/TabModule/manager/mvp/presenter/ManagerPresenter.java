/*
 * Runs the manager tab's server calls and hands the results back to the view. Each method
 * subscribes to a model Observable, unwraps the Response through
 * ResponseTransformer.handleResult() and applies the shared schedulers. On success it calls one
 * view callback. Only getSumIncome touches the loading indicator, and the two approval checks
 * report failures only as toasts.
 */
package com.elremex.pickmelive.TabModule.manager.mvp.presenter;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.TabModule.manager.mvp.contract.ManagerContract;
import com.elremex.pickmelive.TabModule.manager.mvp.model.entity.SumBean;
import com.elremex.pickmelive.bean.CheckBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.LogUtils;

import io.reactivex.functions.Consumer;

public class ManagerPresenter extends BasePresenter<ManagerContract.Model,ManagerContract.View> {
    private ManagerContract.View mRootView;
    private ManagerContract.Model mModel;
    public ManagerPresenter(ManagerContract.Model model, ManagerContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * Success hides loading and passes the bean on. Failure only hides loading, so the view learns
     * nothing of the error beyond the indicator closing.
     */
    public void getSumIncome(String hostId){
        mModel.getSumIncome(hostId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<SumBean>() {
                    @Override
                    public void accept(SumBean bean) throws Exception {
                        mRootView.hideLoading();
                        LogUtils.i(TAG,"hideLoading");
                        LogUtils.i(TAG, BaseApplication.gson.toJson(bean));
                        mRootView.geDataSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mRootView.hideLoading();
                    }
                });
    }


    /**
     * The id is not sent to the server. It is passed back unchanged with the result so the view
     * can tell which action asked for the check.
     */
    public void hasPassBuilding(final int id){
        mModel.hasPassBuilding()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<CheckBean>() {
                    @Override
                    public void accept(CheckBean bean) throws Exception {
                        // Only an isHas value of exactly 1 counts as passed; 0 or any other value
                        // gives false.
                        mRootView.getCheck(bean.getIsHas() == 1,id);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Only ApiException failures reach the user, as a toast of their display
                        // message. Errors of any other type are dropped without notice, and no
                        // loading state is changed.
                        if (e instanceof ApiException){
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }



    public void hasPassBuildingRoom(final int id){
        mModel.hasPassBuildingRoom()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<CheckBean>() {
                    @Override
                    public void accept(CheckBean bean) throws Exception {
                        // Same rule as the building check: isHas == 1 maps to true, and the
                        // caller's id is echoed to getCheckRoom.
                        mRootView.getCheckRoom(bean.getIsHas() == 1,id);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException){
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }




}
