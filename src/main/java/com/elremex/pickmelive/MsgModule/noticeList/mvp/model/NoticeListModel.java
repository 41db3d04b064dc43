/*
 * Builds the request parameters for each notice-list call and issues it through NetWorkManager's
 * shared request interface with signed headers, returning the Observable without subscribing. The
 * notice list passes its MapEntity map with getSignHeaders, while the other calls wrap their map
 * into a body with BodyUtil.getBody and use getSignHeadersBody. Room and building lookups choose a
 * landlord or manager endpoint from SPUtils.isLandlord() at call time, and the user id for the
 * list and profile calls comes from UserInfoParse rather than from a parameter.
 */
package com.elremex.pickmelive.MsgModule.noticeList.mvp.model;

import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.noticeList.mvp.contract.NoticeListContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NoticeListModel extends BaseModel implements NoticeListContract.Model {

    private ApiService apiService;

    public NoticeListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<Response<MsgListEntity>> sysInform(int pageNo, int pageSize, int formType) {
        // pageNo, pageSize and formType go into the map unchanged, next to the stored userId.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("pageNo", pageNo)
                .putData("pageSize", pageSize)
                .putData("formType", formType)
                .build();
        return NetWorkManager.getRequest().sysInformForType(mapEntity.getMap(), HeaderManager.getSignHeaders());
    }

    @Override
    public Observable<Response<EmptyEntity>> readInform(long informId) {
        // Only the notice id is sent; the body does not say which user read it.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("informId", informId)
                .build();
        return NetWorkManager.getRequest().readInform(
                BodyUtil.getBody(mapEntity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<HouseDetailEntity>> getRoomInfoToUpdate(long roomId, long ownerId) {
        // Landlords and managers use different endpoints
        if (SPUtils.isLandlord()) {
            // The same ownerId is sent under hostId here and under managerId in the manager
            // branch, so callers pass whichever owner id fits the logged-in role.
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("hostId", ownerId)
                    .putData("roomId", roomId)
                    .build();

            return NetWorkManager.getRequest().getRoomInfoToUpdate(
                    BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        } else {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("managerId", ownerId)
                    .putData("roomId", roomId)
                    .build();

            return NetWorkManager.getRequest().getRoomInfoToUpdateManagers(
                    BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<BuildInfo>> getBuildingInfo(String buildingIdStr) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric id, in the calling
        // thread and before any request exists.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("buildingId", Long.parseLong(buildingIdStr))
                .build();


        // Uses the same role check as getRoomInfoToUpdate, and the one parsed buildingId body goes
        // to whichever endpoint is chosen.
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest().getBuildingInfo(BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().getBuildingInfoManagers(BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<UserInfoEntity>> getUserInfo() {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .build();
        return NetWorkManager.getRequest().getUserInfo(BodyUtil.getBody(mapEntity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<RetreatRoomBean>> toAgree(long roomId) {

        // Sends only the room id; the presenter hands the resulting RetreatRoomBean to getRoomMsg.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("roomId", roomId)
                .build();

        return NetWorkManager.getRequest().toAgree(BodyUtil.getBody(mapEntity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<HouseDetailEntity>> getBuildRoomInfo(long roomId, long userId) {
        // Builds a plain HashMap instead of a MapEntity; both ids come from the caller, not from
        // the stored login.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", userId);
        return NetWorkManager.getRequest().getBuildRoomInfo(BodyUtil.getBody(map),HeaderManager.getSignHeadersBody());
    }


}
