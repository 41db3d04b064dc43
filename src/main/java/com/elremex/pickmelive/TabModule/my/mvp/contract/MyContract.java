/*
 * Defines the MVP contract for the "my" tab. Model declares network calls that each return an
 * RxJava Observable of a Response wrapping the result entity, and View declares the callbacks that
 * receive user info, user status and check results.
 */
package com.elremex.pickmelive.TabModule.my.mvp.contract;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.CheckBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface MyContract {
    interface Model extends IModel {
        Observable<Response<HouseDetailEntity>> getBuildRoomInfo(long roomId);

        /**
         * isHost chooses between the host query and the manager query. userId must parse as a
         * long.
         */
        Observable<Response<BuildTagBeanList>> getHostBuildingByStatus(String userId, boolean isHost);

        Observable<Response<UserInfoEntity>> getUserInfo(String userId);

        /**
         * Takes no arguments, as do hasPassBuilding, hasPassBuildingRoom and changeRole, so an
         * implementation must take the user identity from stored state.
         */
        Observable<Response<EmptyEntity>> userUnSetJiguangId();

        Observable<Response<CheckBean>> hasPassBuilding();

        Observable<Response<CheckBean>> hasPassBuildingRoom();

        Observable<Response<EmptyEntity>> userSetJiguangId(String jiguangId);

        Observable<Response<EmptyEntity>> changeRole();

    }

    interface View extends IView {

        void getRoomInfo(String id);

        void setUserInfo(String nickName, String headUrl);

        void setStatue(UserInfoEntity.UserInfoBean bean);

        /**
         * Delivers the pass result together with an int view id; getCheckRoom below has the same
         * shape for the room check.
         */
        void getCheck(boolean hasPass, int viewId);

        void getCheckRoom(boolean hasPass, int viewId);

        void check(int type);
    }
}
