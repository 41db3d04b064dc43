/*
 * Drives the bill-making screen. Each method asks the model for a request, unwraps the Response
 * with ResponseTransformer, applies the shared schedulers and hands the result or an error message
 * to the view. Loading a building's rooms treats one server error code as an empty result. Sending
 * bills wraps the request in the view's loading indicator, while listing buildings reports results
 * without any indicator. No subscription is kept, so nothing here cancels a request once it has
 * started.
 */
package com.elremex.pickmelive.ManagerModule.MakeBill.mvp.presenter;

import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.contract.MakeBillContract;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity.MakeBillRoomEntity;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MakeBillPresenter extends BasePresenter<MakeBillContract.Model, MakeBillContract.View> {

    /**
     * Set from the constructor arguments so the callbacks below can reach the model and the view
     * directly.
     */
    private MakeBillContract.Model mModel;
    private MakeBillContract.View mRootView;

    public MakeBillPresenter(MakeBillContract.Model model, MakeBillContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    public void getBuildRoomsToBill(String buildingId) {
        // The try covers building the request, for example a buildingId that fails to parse in the
        // model; such failures are only logged, and the view gets no callback.
        try {
            mModel.getBuildRoomsToBill(buildingId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<MakeBillRoomEntity>() {
                        @Override
                        public void accept(MakeBillRoomEntity data) throws Exception {
                            mRootView.geDataSuccess(data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ApiException ex = (ApiException) throwable;
                            // 20041: 无数据，按空结果处理
                            if (ex.getCode() == 20041) {
                                // Passing null tells the view this building has no rooms instead
                                // of showing an error, so geDataSuccess must accept null.
                                mRootView.geDataSuccess(null);
                            } else {
                                // Any other code shows the server's display message as a toast.
                                mRootView.showToast(ex.getDisplayMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void batchRentDetailSend(List<String> roomIds) {
        Observable<Response<EmptyEntity>> observable = mModel.batchRentDetailSend(roomIds);
        // Loading is shown before subscribing and hidden first in both callbacks, so the indicator
        // clears whether the send succeeds or fails.
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.sendSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // Errors that are not ApiException only hide the loading indicator and
                        // show no message.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /*获取楼宇状态*/
    public void getHostBuildingStatus() {
        // No loading indicator is shown for this call; a failure with an ApiException shows its
        // message as a toast, and the view's getHostBuildingByStatus is not called.
        mModel.getHostBuildingByStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildTagBeanList>() {
                    @Override
                    public void accept(BuildTagBeanList data) throws Exception {
                        mRootView.getHostBuildingByStatus(data);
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
