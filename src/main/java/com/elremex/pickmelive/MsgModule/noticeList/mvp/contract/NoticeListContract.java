/*
 * Pairs the notice-list screen's callbacks with the requests behind them: a presenter calls a
 * Model method, unwraps the Response from its Observable and hands the result to the matching View
 * method. Some View methods also receive a value that the presenter passes back from its own call,
 * such as the notice type or a list position.
 */
package com.elremex.pickmelive.MsgModule.noticeList.mvp.contract;

import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface NoticeListContract {
    public interface View extends IView {
        /**
         * noticeType is the formType the list was requested with.
         */
        void geDataSuccess(MsgListEntity entity, int noticeType);

        void getRoomInfo(HouseDetailEntity houseInfo);

        void getBuildInfo(BuildInfo buildInfo);

        void setStatue(UserInfoEntity.UserInfoBean statue, int id);

        void getRoomMsg(RetreatRoomBean retreatRoomBean);

        void getRoomInfoSuccess(HouseDetailEntity houseInfo);

        /**
         * position is the one the caller passed when asking to mark the notice read.
         */
        void readSuccess(int position);
    }

    interface Model extends IModel {
        Observable<Response<MsgListEntity>> sysInform(int pageNo, int pageSize, int formType);

        Observable<Response<EmptyEntity>> readInform(long informId);

        Observable<Response<HouseDetailEntity>> getRoomInfoToUpdate(long roomIdStr, long hostIdStr);

        Observable<Response<BuildInfo>> getBuildingInfo(String buildingIdStr);

        Observable<Response<UserInfoEntity>> getUserInfo();

        Observable<Response<RetreatRoomBean>> toAgree(long roomId);

        Observable<Response<HouseDetailEntity>> getBuildRoomInfo(long roomId, long userId);
    }

}
