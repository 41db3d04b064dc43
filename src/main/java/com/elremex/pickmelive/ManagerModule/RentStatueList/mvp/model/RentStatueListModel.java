/*
 * Builds request bodies for the rent-status screen and picks the endpoint by the user's stored
 * role. Each method puts its parameters in a map, converts it with BodyUtil, and adds signed
 * headers from HeaderManager. It returns the unsubscribed Observable from NetWorkManager, so no
 * request is sent until the presenter subscribes. The two room calls test isLandlord, while the
 * building call tests isManager.
 */
package com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.contract.RentStatueListContract;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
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

import java.util.HashMap;
import java.util.Map;

public class RentStatueListModel extends BaseModel implements RentStatueListContract.Model {
    private ApiService apiService;

    public RentStatueListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<BaseList<RentStatueListBean>>> getPayStatusRoomsInfo(String buildingId, String date, int isRent) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Long.parseLong throws NumberFormatException at once on a null or non-numeric buildingId,
        // before any Observable is returned, so the caller sees the error synchronously and not in
        // onError.
        map.put("buildingId", Long.parseLong(buildingId));
        map.put("date", date);
        map.put("isRent", isRent);
        // Landlords use the plain endpoint; every other role falls through to the managers
        // endpoint.
        if(SPUtils.isLandlord()){
            return NetWorkManager.getRequest().getPayStatusRoomsInfo(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }
        return NetWorkManager.getRequest().getPayStatusRoomsInfoManagers(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> oneKeyUrgeRent(String buildingId, String date) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("buildingId", Long.parseLong(buildingId));
        map.put("date", date);
        // Same role split as the room query, with the same map keys except isRent.
        if(SPUtils.isLandlord()){
            return NetWorkManager.getRequest().oneKeyUrgeRent(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }
        return NetWorkManager.getRequest().oneKeyUrgeRentManagers(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());


    }

    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingByStatus() {
        // The check is on isManager, not isLandlord, so any user who is not a manager, landlord or
        // not, gets the host endpoint keyed by hostId.
        if (!SPUtils.isManager()) {
            MapEntity entity = new MapEntity.Builder().putData("hostId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatus(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        }
        // Managers send their id as managerId, parsed from the string user id; a non-numeric id
        // throws NumberFormatException here.
        MapEntity entity = new MapEntity.Builder().putData("managerId", Long.parseLong(UserInfoParse.getUserID()))
                .build();
        return NetWorkManager.getRequest().getHostBuildingByStatusManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());


    }


}
