/*
 * Implements MyContract.Model by putting each call's parameters into a map, turning it into a
 * request body with BodyUtil.getBody, and sending it through NetWorkManager.getRequest() with
 * signed headers from HeaderManager. Apart from getUserInfo, getHostBuildingByStatus and
 * getBuildRoomInfo, every call reads the user id, phone or role from UserInfoParse or SPUtils at
 * call time, so stored login data must be present before they are made. The two pass checks choose
 * between a manager's phone and the user's long id by SPUtils.isManager().
 */
package com.elremex.pickmelive.TabModule.my.mvp.model;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.TabModule.my.mvp.contract.MyContract;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.CheckBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

import java.util.HashMap;

public class MyModel extends BaseModel implements MyContract.Model {
    private ApiService apiService;

    /**
     * The repository manager goes to BaseModel; the calls below reach the network through
     * NetWorkManager instead.
     */
    public MyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<UserInfoEntity>> getUserInfo(String userId) {
        // The userId string is sent as given, while most other calls send the stored id as a long.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", userId)
                .build();
        return NetWorkManager.getRequest()
                .getUserInfo(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> userUnSetJiguangId() {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .build();
        // The only call here that uses the getSignHeadersBody overload with false; every other
        // call uses the no-argument form.
        return NetWorkManager.getRequest()
                .userUnSetJiguangId(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody(false));
    }


    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingByStatus(String userId, boolean isHost) {
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric userId
        // before any request is built; for example "42" becomes hostId 42 sent to
        // getHostBuildingByStatus, or managerId 42 sent to getHostBuildingByStatusManagers when
        // isHost is false.
        if (isHost) {

            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("hostId", Long.parseLong(userId))
                    .build();
            return NetWorkManager.getRequest()
                    .getHostBuildingByStatus(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());

        } else {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("managerId", Long.parseLong(userId))
                    .build();
            return NetWorkManager.getRequest()
                    .getHostBuildingByStatusManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<HouseDetailEntity>> getBuildRoomInfo(long roomId) {
        // Builds the map by hand rather than with MapEntity.Builder; the only key is roomId,
        // carrying the long unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);

        return NetWorkManager.getRequest()
                .getBuildRoomInfo(BodyUtil.getBody(params), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<CheckBean>> hasPassBuilding() {
        // Both branches call the same hasPassBuilding endpoint, so only the body differs: managers
        // are identified by phone under managePhone, everyone else by the long id under userId.
        if (SPUtils.isManager()) {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("managePhone", UserInfoParse.getUserPhone())
                    .build();
            return NetWorkManager.getRequest()
                    .hasPassBuilding(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        } else {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("userId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest()
                    .hasPassBuilding(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<CheckBean>> hasPassBuildingRoom() {
        // Same manager-or-user split as hasPassBuilding, sent to the hasPassBuildingRoom endpoint.
        if (SPUtils.isManager()) {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("managePhone", UserInfoParse.getUserPhone())
                    .build();
            return NetWorkManager.getRequest()
                    .hasPassBuildingRoom(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        } else {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("userId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest()
                    .hasPassBuildingRoom(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<EmptyEntity>> userSetJiguangId(String jgId) {
        LogUtils.i("MyModel", "userSetJiguangId " + UserInfoParse.getUserIDLong());
        // Sends the stored user id together with jgId, which is passed through unchanged.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("jiguangId", jgId)
                .build();
        return NetWorkManager.getRequest()
                .userSetJiguangId(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> changeRole() {
        LogUtils.i("MyModel", "changeRole " + UserInfoParse.getUserIDLong());
        // The role sent is whatever SPUtils holds when this runs, so the new role must be stored
        // before calling changeRole.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("role", SPUtils.getRoleValue())
                .build();
        return NetWorkManager.getRequest()
                .changeRole(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
