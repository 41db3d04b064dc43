/*
 * Runs the notice-list screen's requests: each public method takes a Model Observable, unwraps it
 * with ResponseTransformer.handleResult, applies the shared schedulers and subscribes, sending a
 * success value to one View callback. In most methods an ApiException failure becomes a toast of
 * its display message, and errors of other types get no message. toAgree and getBuildRoomInfo show
 * loading. Those two and getUserInfo hide it on either outcome.
 */
package com.elremex.pickmelive.MsgModule.noticeList.mvp.presenter;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.noticeList.mvp.contract.NoticeListContract;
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

public class NoticeListPresenter extends BasePresenter<NoticeListContract.Model, NoticeListContract.View> {

    /**
     * These are the same references handed to BasePresenter; they are kept here so the callbacks
     * can reach the model and view directly.
     */
    private NoticeListContract.Model mModel;
    private NoticeListContract.View mRootView;

    public NoticeListPresenter(NoticeListContract.Model model, NoticeListContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }


    public void sysInform(int pageNo, int pageSize, int formType) {
        // The try covers only building and subscribing; if that throws, the view gets a null
        // entity for this formType, while errors from the request itself go to the error consumer
        // below.
        try {
            mModel.sysInform(pageNo, pageSize, formType)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<MsgListEntity>() {
                        @Override
                        public void accept(MsgListEntity msgListEntity) throws Exception {
                            // formType is passed back so the view can tell which notice type this
                            // page belongs to.
                            mRootView.geDataSuccess(msgListEntity, formType);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Error code 20001 is treated as an empty list
                            if (throwable instanceof ApiException) {
                                // Any other code, or an error that is not an ApiException, calls
                                // nothing on the view.
                                if (((ApiException) throwable).getCode() == 20001) {
                                    mRootView.geDataSuccess(new MsgListEntity(),formType);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            mRootView.geDataSuccess(null,formType);
        }
    }

    /**
     * Marks one notice read on the server; unlike sysInform, a failure while building the request
     * is only printed, so the view hears nothing.
     */
    public void readInform(long informId, int position) {
        try {
            mModel.readInform(informId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<EmptyEntity>() {
                        @Override
                        public void accept(EmptyEntity emptyEntity) throws Exception {
                            // position is only carried through, so the view can update the row it
                            // came from.
                            mRootView.readSuccess(position);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed read is reported; the list shown stays as it is.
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
     * The model chooses the landlord or manager endpoint; the result goes to getRoomInfo, not to
     * getRoomInfoSuccess, which getBuildRoomInfo uses.
     */
    public void getData(long roomIdStr, long hostIdStr) {
        mModel.getRoomInfoToUpdate(roomIdStr, hostIdStr)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<HouseDetailEntity>() {
                    @Override
                    public void accept(HouseDetailEntity houseDetailEntity) throws Exception {
                        mRootView.getRoomInfo(houseDetailEntity);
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
     * An unparsable id throws from the model call before subscribe, so it reaches this method's
     * caller instead of the error consumer.
     */
    public void getData(String buildingIdStr) {
        mModel.getBuildingInfo(buildingIdStr)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildInfo>() {
                    @Override
                    public void accept(BuildInfo buildInfo) throws Exception {
                        mRootView.getBuildInfo(buildInfo);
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
     * id is not sent anywhere; setStatue gets it back unchanged along with the fetched user info.
     */
    public void getUserInfo(int id) {
        mModel.getUserInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity userInfoEntity) throws Exception {
                        LogUtils.i("UserInfoEntity", BaseApplication.gson.toJson(userInfoEntity));
                        // The profile is saved and the login flag set before the view is told, so
                        // code that reads SPUtils inside setStatue sees the new values.
                        SPUtils.putBean(UserInfoEntity.class, userInfoEntity);
                        SPUtils.setLogin(true);
                        mRootView.hideLoading();
                        mRootView.setStatue(userInfoEntity.getUserInfo(), id);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Loading is hidden on failure too, so any loading indicator shown before
                        // the call does not stay up.
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });

    }

    public void toAgree(long roomId) {
        Observable<Response<RetreatRoomBean>> toAgree = mModel.toAgree(roomId);
        // Loading is shown after the request is built but before subscribing; both consumers below
        // hide it again.
        mRootView.showLoading();
        toAgree.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<RetreatRoomBean>() {
                    @Override
                    public void accept(RetreatRoomBean retreatRoomBean) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getRoomMsg(retreatRoomBean);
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

    public void getBuildRoomInfo(long roomId, long userId) {
        // Follows the same loading pattern as toAgree; success goes to getRoomInfoSuccess, and the
        // caller supplies both ids.
        Observable<Response<HouseDetailEntity>> observable = mModel.getBuildRoomInfo(roomId, userId);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<HouseDetailEntity>() {
                    @Override
                    public void accept(HouseDetailEntity houseDetailEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getRoomInfoSuccess(houseDetailEntity);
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
