/*
 * Declares the two sides of the house-detail screen. The presenter calls Model methods, each of
 * which returns an Observable of a Response wrapper, and reports results through the View
 * callbacks.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.mvp.contract;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity.RoomInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface HouseDetailContract {
    /**
     * Callbacks the presenter invokes on the main result path. Loading and toast handling come
     * from IView.
     */
    interface View extends IView {
        void getDataSuccess(HouseDetailEntity entity);
        void collectionSuccess();
        void unCollectionSuccess();
        /**
         * isEdit is the flag the caller passed to the presenter, returned unchanged; it is never
         * sent to the server.
         */
        void statusChangeSuccess(boolean isEdit);
        /**
         * type is the value given to getUserInfoCheck, passed back after fresh user info has been
         * stored.
         */
        void check(int type);
        /**
         * Receives getBuildAudit() from the toSign response.
         */
        void canSign(int tag);
        void getRoomDataSuccess(RoomInfoEntity entity);
    }
    /**
     * Every method returns the raw Response; the presenter unwraps it with ResponseTransformer.
     */
    interface Model extends IModel {
        Observable<Response<HouseDetailEntity>> getBuildRoomInfo(long roomId);
        Observable<Response<EmptyEntity>> collectionBuild(long roomId);
        Observable<Response<EmptyEntity>> delMyCollection(long roomId);
        Observable<Response<EmptyEntity>> updateRoomRentingStatus(long roomId, int status);
        Observable<Response<UserInfoEntity>> getUserInfo(String userId);
        Observable<Response<EmptyEntity>> toSign(long roomId);
        Observable<Response<HouseDetailEntity>> getRoomInfoToUpdate(long roomId);
    }
}
