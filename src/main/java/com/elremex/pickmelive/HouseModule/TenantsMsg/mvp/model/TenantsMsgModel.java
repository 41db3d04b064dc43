/*
 * Implements the tenant Model by turning arguments into signed HTTP requests. Each method builds a
 * key-value map, converts it with BodyUtil.getBody and adds headers from HeaderManager. It then
 * returns the Observable from NetWorkManager.getRequest(). Nothing here subscribes, so the caller
 * decides threading and when the request runs. getRoomRentersInfo picks its endpoint based on the
 * stored landlord flag.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model;

import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.contract.TenantsMsgContract;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.entity.RoomPersonsBean;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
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

import java.util.Map;

public class TenantsMsgModel extends BaseModel implements TenantsMsgContract.Model {
    private ApiService apiService;

    public TenantsMsgModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Casts to RepositoryManager, so passing any other IRepositoryManager implementation
        // throws ClassCastException.
        apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<RoomPersonsBean>> getRoomRentersInfo(long roomId) {
        MapEntity mapEntity = new MapEntity
                .Builder()
                .putData("roomId", roomId)
                .build();
        // Landlords call getRoomRentersInfo and everyone else calls getRoomRentersInfoManagers.
        // Both send the same roomId body and signed headers.
        if (SPUtils.isLandlord()){
            return NetWorkManager.getRequest().getRoomRentersInfo(
                    BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }else {
            return NetWorkManager.getRequest().getRoomRentersInfoManagers(
                    BodyUtil.getBody(mapEntity.getMap()),
                    HeaderManager.getSignHeadersBody());
        }


    }

    @Override
    public Observable<Response<RoomPersonsBean>> getRoomPersons() {
        MapEntity mapEntity = new MapEntity
                .Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .build();
        return NetWorkManager.getRequest().getRoomPersons(
                BodyUtil.getBody(mapEntity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> delRoomPerson(long personId) {
        MapEntity mapEntity = new MapEntity
                .Builder()
                .putData("personId", personId)
                .build();
        return NetWorkManager.getRequest().delRoomPerson(
                BodyUtil.getBody(mapEntity.getMap()),
                HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> saveOrUpdateRoomPerson(Map<String, Object> params) {
        // The caller's map is sent unchanged, so the caller chooses the keys.
        return NetWorkManager.getRequest().saveOrUpdateRoomPerson(
                BodyUtil.getBody(params),
                HeaderManager.getSignHeaders());
    }
}
