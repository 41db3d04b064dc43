/*
 * Builds request bodies for the house-detail endpoints and returns the resulting Observables. Each
 * method puts its parameters into a map, converts the map with BodyUtil.getBody, and sends it with
 * signed headers through NetWorkManager.getRequest(). The current user id comes from
 * UserInfoParse. SPUtils login and landlord checks choose between endpoint or header variants.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.contract.HouseDetailContract;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

import java.util.HashMap;

public class HouseDetailModel extends BaseModel implements HouseDetailContract.Model {

    public HouseDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // 房源信息查询
    @Override
    public Observable<Response<HouseDetailEntity>> getBuildRoomInfo(long roomId) {
        // roomId is always sent. userId is added only for a logged-in user, and the header builder
        // is called with no argument for logged-in users and with false for guests, so guests can
        // still load a room.
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        if (SPUtils.isLogin()) {
            map.put("userId", UserInfoParse.getUserIDLong());
            return NetWorkManager.getRequest().getBuildRoomInfo(
                    BodyUtil.getBody(map),
                    HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().getBuildRoomInfo(
                    BodyUtil.getBody(map),
                    HeaderManager.getSignHeadersBody(false));
        }

    }

    @Override
    public Observable<Response<EmptyEntity>> collectionBuild(long roomId) {
        // Sends the current user's id with the room. delMyCollection sends an identical body to a
        // different endpoint.
        MapEntity entity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("roomId", roomId)
                .build();
        return NetWorkManager.getRequest().collectionBuildRoom(
                BodyUtil.getBody(entity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> delMyCollection(long roomId) {
        MapEntity entity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("roomId", roomId)
                .build();
        return NetWorkManager.getRequest().delMyCollectionRoom(
                BodyUtil.getBody(entity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    // 房源上下架
    @Override
    public Observable<Response<EmptyEntity>> updateRoomRentingStatus(long roomId, int status) {
        // status is passed through unchanged. The body is the same for both roles; only the
        // endpoint differs between landlord and other accounts.
        MapEntity entity = new MapEntity.Builder()
                .putData("roomId", roomId)
                .putData("status", status)
                .build();
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest().updateRoomRentingStatus(
                    BodyUtil.getBody(entity.getMap()),
                    HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().updateRoomRentingStatusManagers(
                    BodyUtil.getBody(entity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }
    }

    // 获取用户信息
    @Override
    public Observable<Response<UserInfoEntity>> getUserInfo(String userId) {
        // userId is sent as the given String here, while the other methods put a long id from
        // UserInfoParse.
        MapEntity entity = new MapEntity.Builder()
                .putData("userId", userId)
                .build();
        return NetWorkManager.getRequest().getUserInfo(
                BodyUtil.getBody(entity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    // 能否签约
    @Override
    public Observable<Response<EmptyEntity>> toSign(long roomId) {
        // Sends the current user's id and the room so the server can answer whether this user may
        // sign; the presenter reads the answer from getBuildAudit().
        MapEntity entity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("roomId", roomId)
                .build();
        return NetWorkManager.getRequest().toSign(
                BodyUtil.getBody(entity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    // 房源发布前信息获取
    @Override
    public Observable<Response<HouseDetailEntity>> getRoomInfoToUpdate(long roomId) {
        // Read once and placed under a different key depending on the role branch below.
        long userId = UserInfoParse.getUserIDLong();
        // 房东按 hostId 查询，管理员按 managerId 查询
        if (SPUtils.isLandlord()) {
            MapEntity entity = new MapEntity.Builder()
                    .putData("hostId", userId)
                    .putData("roomId", roomId)
                    .build();
            return NetWorkManager.getRequest().getRoomInfoToUpdate(
                    BodyUtil.getBody(entity.getMap()),
                    HeaderManager.getSignHeadersBody());
        } else {
            MapEntity entity = new MapEntity.Builder()
                    .putData("managerId", userId)
                    .putData("roomId", roomId)
                    .build();
            return NetWorkManager.getRequest().getRoomInfoToUpdateManagers(
                    BodyUtil.getBody(entity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }
    }

}
