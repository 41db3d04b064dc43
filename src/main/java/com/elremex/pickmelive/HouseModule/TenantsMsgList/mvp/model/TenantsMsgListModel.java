/*
 * Builds signed request bodies for the two tenant-list calls and returns the network Observables
 * unsubscribed, so the caller handles threading and unwrapping. Each method puts its parameters
 * into a MapEntity and turns the map into a body with BodyUtil. It attaches HeaderManager's signed
 * headers and picks one of two endpoints from a flag read through SPUtils.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsgList.mvp.model;

import com.elremex.pickmelive.HouseModule.TenantsMsgList.mvp.contract.TenantsMsgListContract;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

public class TenantsMsgListModel extends BaseModel implements TenantsMsgListContract.Model {
    private ApiService apiService;

    public TenantsMsgListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
    }


    //获取租客信息列表
    @Override
    public Observable<Response<BaseList<RoomListBean>>> getRoomRenters(long buildId) {
        // The building id is sent under the key buildingId to both endpoints; only the endpoint
        // changes.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("buildingId", buildId)
                .build();

        // When SPUtils.isLandlord() is false, the Managers variant of the endpoint is called with
        // the same body.
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest()
                    .getRoomRenters(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest()
                    .getRoomRentersManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingByStatus() {
        // This branch is keyed on isManager, not isLandlord, and the two branches send the user id
        // under different keys: managerId or hostId.
        if (SPUtils.isManager()) {
            // Long.parseLong throws NumberFormatException here if the stored user id is not a
            // decimal number, and it does so synchronously, before any Observable exists.
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("managerId", Long.parseLong(UserInfoParse.getUserID()))
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatusManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        } else {
            MapEntity mapEntity = new MapEntity.Builder()
                    .putData("hostId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatus(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }
}
