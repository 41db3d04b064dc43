/*
 * Builds request bodies for the room-list screen and picks the server endpoint by the stored user
 * role: one endpoint set for landlords, another for everyone else. Each method wraps its parameter
 * in a map, turns it into a body and attaches signed headers. It returns the observable without
 * subscribing to it.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model;

import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.contract.UploadRoomListContract;
import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model.entity.UploadRoomListBean;
import com.elremex.pickmelive.bean.BaseList;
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

public class UploadRoomListModel extends BaseModel implements UploadRoomListContract.Model {
    private ApiService apiService;

    public UploadRoomListModel(IRepositoryManager manager) {
        super(manager);
    }

    @Override
    public Observable<Response<BaseList<UploadRoomListBean>>> getBuildingRooms(String buildingId) {
        // buildingId is sent as a number. A non-numeric or null string throws from Long.parseLong
        // right here, before any Observable exists, so the caller's error consumer never sees that
        // failure.
        MapEntity entity = new MapEntity.Builder()
                .putData("buildingId", Long.parseLong(buildingId))
                .build();
        // The role is checked on every call, so a role change takes effect on the next request
        // without rebuilding the model.
        return SPUtils.isLandlord() ? NetWorkManager.getRequest().getBuildingRooms(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody())
                : NetWorkManager.getRequest().getBuildingRoomsManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> delDraftRoom(String roomId) {
        // Unlike buildingId, roomId goes into the body as the string it arrives as, without any
        // parsing.
        MapEntity entity = new MapEntity.Builder()
                .putData("roomId", roomId)
                .build();
        return SPUtils.isLandlord() ? NetWorkManager.getRequest().delDraftRoom(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody()) :
                NetWorkManager.getRequest().delDraftRoomManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
