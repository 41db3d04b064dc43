/*
 * Runs each room upload request from the model, unwraps the response payload, and hands the result
 * to the view callback that matches it. Every chain follows the same order: the model Observable,
 * then handleResult, then the scheduler setup, then the success and failure consumers. Submission
 * and deletion show the loading first; file upload does not, and leaves the loading to the view.
 * The type and position values are carried only in the lambdas, so many uploads can run at once
 * and each result still finds its row.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.presenter;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.contract.UploadRoomDetailContract;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity.RoomBuildInfo;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Presenter of the room upload screen. Only ApiException failures produce a toast.
 */
public class UploadRoomDetailPresenter extends BasePresenter<UploadRoomDetailContract.Model, UploadRoomDetailContract.View> {
    /**
     * Typed copies of what is passed to super, so the contract methods can be called without
     * casts.
     */
    private UploadRoomDetailContract.Model mModel;
    private UploadRoomDetailContract.View mRootView;

    public UploadRoomDetailPresenter(UploadRoomDetailContract.Model model, UploadRoomDetailContract.View rootView) {
        super(model, rootView);
        mModel = model;
        mRootView = rootView;
    }

    public void getData(long roomId, long userId) {
        // The Consumer types show that handleResult turns Response<HouseDetailEntity> into the
        // HouseDetailEntity payload.
        mModel.getRoomInfoToUpdate(roomId, userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<HouseDetailEntity>() {
                    @Override
                    public void accept(HouseDetailEntity entity) throws Exception {
                        mRootView.getDataSuccess(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Other errors are dropped without a word, so the screen simply gets no
                        // data.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    public void getRoomBuildingId(long roomId) {
        mModel.getRoomBuildingId(roomId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<RoomBuildInfo>() {
                    @Override
                    public void accept(RoomBuildInfo roomBuildInfo) throws Exception {
                        mRootView.getRoomBuildInfo(roomBuildInfo);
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

    /**
     * type and position are not sent; they tag the result for the view, which hides its loading
     * once every file is up.
     */
    public void uploadFile(MultipartBody.Part file, int type, int position) {
        // No showLoading here, unlike deleteFile and uploadBuildRoomInfo.
        mModel.uploadFile(file)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity urlEntity) throws Exception {
                        // The server's URL for the file is passed on with the same type and
                        // position it was sent with.
                        mRootView.uploadSuccess(type, position, urlEntity.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure hides the loading at once and reports an empty body, so the
                        // view can mark that position as failed.
                        mRootView.hideLoading();
                        mRootView.uploadFailure(type, position, "");
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    public void deleteFile(String file, int type, int position) {
        // Shown before the request; on success the result goes on to deleteSuccess with no
        // hideLoading call here.
        mRootView.showLoading();
        mModel.deleteFile(file)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity urlEntity) throws Exception {
                        mRootView.deleteSuccess(type, position, urlEntity.getUrl());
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

    public void uploadBuildRoomInfo(Map<String, Object> map) {
        // Callers without a flag get full reporting: success callback and error toast.
        uploadBuildRoomInfo(map, true);
    }

    /**
     * showError false is the draft saved while the screen closes: nothing is reported back then.
     */
    public void uploadBuildRoomInfo(Map<String, Object> map, boolean showError) {
        // The loading is shown even when showError is false, and both paths hide it again.
        mRootView.showLoading();
        mModel.uploadBuildRoomInfo(map)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.hideLoading();
                        if (showError) {
                            // For example, a map with no "id" key gives true and one that has "id"
                            // gives false.
                            mRootView.uploadSuccess(!map.containsKey("id"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // With showError false, even an ApiException shows no toast.
                        if (showError && throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
