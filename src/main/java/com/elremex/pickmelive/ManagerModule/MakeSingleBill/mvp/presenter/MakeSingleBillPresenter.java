/*
 * Handles two server calls for one room's bill: roomRentDetail loads the preview and
 * rentDetailSend submits the bill. Each call goes through the shared result handler and the shared
 * schedulers. Success goes to getDataSuccess or sendSuccess. Failures show a toast only when they
 * are an ApiException. Neither call shows a loading indicator.
 */
package com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.presenter;

import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.contract.MakeSingleBillContract;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Loads one room's bill preview and sends the bill made from it; results or error toasts go to the view.
 */
public class MakeSingleBillPresenter extends BasePresenter<MakeSingleBillContract.Model, MakeSingleBillContract.View> {
    private MakeSingleBillContract.View mRootView;
    private MakeSingleBillContract.Model mModel;

    public MakeSingleBillPresenter(MakeSingleBillContract.Model model, MakeSingleBillContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * The building and room ids are passed as they are. The view receives the parsed
     * MakeBillDetailBean and builds the form from it.
     */
    public void roomRentDetail(long buildingId, long roomId) {
        mModel.roomRentDetail(buildingId, roomId)
                .compose(ResponseTransformer.<MakeBillDetailBean>handleResult())
                .compose(SchedulerProvider.getInstance().<MakeBillDetailBean>applySchedulers())
                .subscribe(new Consumer<MakeBillDetailBean>() {
                    @Override
                    public void accept(MakeBillDetailBean bean) throws Exception {
                        mRootView.getDataSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors that are not an ApiException produce no feedback, so the view
                        // stays in its current state.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * The map is passed to the model unchanged, so its keys and values must already be in the form
     * the request expects. Success carries no data, only the signal that the bill was sent.
     */
    public void rentDetailSend(Map<String, Object> params) {
        mModel.rentDetailSend(params)
                .compose(ResponseTransformer.<EmptyEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<EmptyEntity>applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        mRootView.sendSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error handling as the preview: only an ApiException leads to a
                        // toast.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
