/*
 * Drives the room-list screen. It asks the model for a building's rooms or for a draft deletion,
 * unwraps each server response and applies the shared schedulers. It then reports the result or
 * the error back to the view. Only ApiException failures reach the user, as a toast; other errors
 * produce no feedback.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.presenter;

import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.contract.UploadRoomListContract;
import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model.entity.UploadRoomListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class UploadRoomListPresenter extends BasePresenter<UploadRoomListContract.Model, UploadRoomListContract.View> {

    private UploadRoomListContract.Model mModel;
    private UploadRoomListContract.View mRootView;

    public UploadRoomListPresenter(UploadRoomListContract.Model model, UploadRoomListContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * Shows no loading indicator, unlike delDraftRoom.
     */
    public void getBuildingRooms(String buildingId) {
        mModel.getBuildingRooms(buildingId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<UploadRoomListBean>>() {
                    @Override
                    public void accept(BaseList<UploadRoomListBean> listEntity) throws Exception {
                        // The list inside BaseList is handed to the view as returned, with no null
                        // or empty check here.
                        mRootView.getBuildingRoomsSuccess(listEntity.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A throwable of any other type is dropped silently.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    public void delDraftRoom(String roomId) {
        Observable observable = mModel.delDraftRoom(roomId);
        // The loading indicator is raised after the request observable is built and lowered on
        // both the success path and the error path. Either outcome therefore clears it before the
        // view is notified.
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.hideLoading();
                        // The view is told only that deletion succeeded; this method does not
                        // reload the room list.
                        mRootView.delSuccess();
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
