/*
 * Drives the house-detail screen by subscribing to HouseDetailModel requests and forwarding each
 * result to a View callback. Every method follows the same pipeline: handleResult unwraps the
 * Response into its payload, applySchedulers sets the threads, then one success and one error
 * consumer are attached. In every error consumer, only an ApiException produces a toast; any other
 * failure shows nothing to the user. showLoading is called here only by getBuildRoomInfo,
 * delMyCollection and the three-argument updateRoomRentingStatus. getUserInfoCheck, toSign and
 * getRoomInfoToUpdate hide the loading indicator without showing it, so their callers are expected
 * to show it first.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.mvp.presenter;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.contract.HouseDetailContract;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class HouseDetailPresenter extends BasePresenter<HouseDetailContract.Model, HouseDetailContract.View> {

    /**
     * Kept with their contract types so the methods can call Model and View members directly; the
     * same instances are also passed to BasePresenter.
     */
    private HouseDetailContract.Model mModel;
    private HouseDetailContract.View mRootView;

    public HouseDetailPresenter(HouseDetailContract.Model model, HouseDetailContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * On success, saves the fetched user with SPUtils.putBean before calling check(type). Because
     * of that order, anything check reads from SPUtils sees the refreshed copy.
     */
    public void getUserInfoCheck(String userId, int type) {
        mModel.getUserInfo(userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity entity) throws Exception {
                        // Logs the whole entity as JSON through the shared Gson instance.
                        LogUtils.i("UserInfoEntity", BaseApplication.gson.toJson(entity));
                        SPUtils.putBean(UserInfoEntity.class, entity);
                        mRootView.hideLoading();
                        mRootView.check(type);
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

    public void getBuildRoomInfo(long roomId) {
        // The catch only covers exceptions thrown while building the request. Failures inside the
        // stream go to the error consumer instead.
        try {
            Observable<Response<HouseDetailEntity>> observable = mModel.getBuildRoomInfo(roomId);
            // Shown only after the Observable is built. If mModel throws, the catch is reached
            // with no loading indicator left on screen.
            mRootView.showLoading();
            observable.compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<HouseDetailEntity>() {
                        @Override
                        public void accept(HouseDetailEntity entity) throws Exception {
                            mRootView.hideLoading();
                            mRootView.getDataSuccess(entity);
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows no loading indicator and hides none; a successful response only triggers
     * collectionSuccess.
     */
    public void collectionBuild(long roomId) {
        try {
            Observable<Response<EmptyEntity>> observable = mModel.collectionBuild(roomId);
            observable.compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<EmptyEntity>() {
                        @Override
                        public void accept(EmptyEntity entity) throws Exception {
                            mRootView.collectionSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof ApiException) {
                                mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delMyCollection(long id) {
        try {
            Observable<Response<EmptyEntity>> observable = mModel.delMyCollection(id);
            mRootView.showLoading();
            observable.compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<EmptyEntity>() {
                        @Override
                        public void accept(EmptyEntity entity) throws Exception {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isEdit is not sent to the server; it is held by the callback and handed to
     * statusChangeSuccess.
     */
    public void updateRoomRentingStatus(long roomId, int status, boolean isEdit) {
        try {
            Observable<Response<EmptyEntity>> observable = mModel.updateRoomRentingStatus(roomId, status);
            mRootView.showLoading();
            observable.compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<EmptyEntity>() {
                        @Override
                        public void accept(EmptyEntity entity) throws Exception {
                            mRootView.hideLoading();
                            mRootView.statusChangeSuccess(isEdit);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request with isEdit set to false.
     */
    public void updateRoomRentingStatus(long roomId, int status) {
        try {
            updateRoomRentingStatus(roomId, status, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the response's getBuildAudit() value to canSign. Both paths call hideLoading,
     * although this method never shows it.
     */
    public void toSign(long roomId) {
        mModel.toSign(roomId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.canSign(entity.getBuildAudit());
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
     * Reports through getDataSuccess, the same callback getBuildRoomInfo uses, so the view
     * receives both kinds of result the same way. This method does not call showLoading, though
     * both paths hide it.
     */
    public void getRoomInfoToUpdate(long roomId) {
        mModel.getRoomInfoToUpdate(roomId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<HouseDetailEntity>() {
                    @Override
                    public void accept(HouseDetailEntity entity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getDataSuccess(entity);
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
