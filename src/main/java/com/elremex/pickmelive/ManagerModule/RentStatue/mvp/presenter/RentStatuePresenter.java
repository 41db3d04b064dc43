/*
 * Turns the model's two statistics requests into view callbacks. Each method takes the raw
 * Response stream and unwraps it to its payload with ResponseTransformer. It then moves the work
 * to the threads given by SchedulerProvider. The payload goes to the matching View method, and for
 * an ApiException the display message is shown as a toast instead.
 */
package com.elremex.pickmelive.ManagerModule.RentStatue.mvp.presenter;

import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.contract.RentStatueContract;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentRoomNumBean;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentStatueEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class RentStatuePresenter extends BasePresenter<RentStatueContract.Model, RentStatueContract.View> {
    private RentStatueContract.View mRootView;
    private RentStatueContract.Model mModel;
    /**
     * Keeps its own references to the model and view alongside the ones passed to the base class,
     * and the callbacks below read these copies.
     */
    public RentStatuePresenter(RentStatueContract.Model model, RentStatueContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    public void payStatistic(String date){
        // The order matters: handleResult runs first, so the scheduler step and the consumer see
        // the bare RentRoomNumBean rather than the Response wrapper.
        mModel.payStatistic(date).compose(ResponseTransformer.<RentRoomNumBean>handleResult())
                .compose(SchedulerProvider.getInstance().<RentRoomNumBean>applySchedulers())
                .subscribe(new Consumer<RentRoomNumBean>() {
                    @Override
                    public void accept(RentRoomNumBean data) throws Exception {
                        mRootView.geDataSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException produces a toast; any other throwable reaches this
                        // consumer and no view method is called.
                        if(throwable instanceof ApiException){
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    public void rentStatistic(String year){
        // Runs the same chain as payStatistic, ending in getListSuccess with the year's
        // RentStatueEntity.
        mModel.rentStatistic(year).compose(ResponseTransformer.<RentStatueEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<RentStatueEntity>applySchedulers())
                .subscribe(new Consumer<RentStatueEntity>() {
                    @Override
                    public void accept(RentStatueEntity data) throws Exception {
                        mRootView.getListSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ApiException){
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
