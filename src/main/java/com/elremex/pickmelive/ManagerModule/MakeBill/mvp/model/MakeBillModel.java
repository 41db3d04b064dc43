/*
 * Builds the network requests for the bill-making screen and picks the landlord or manager version
 * of each endpoint from the stored user role. Each method packs its parameters into a map, turns
 * it into a request body with BodyUtil and attaches signed headers. It returns the Observable
 * unsubscribed, so the presenter decides the threading and how results are handled.
 */
package com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.contract.MakeBillContract;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity.MakeBillRoomEntity;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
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
import java.util.List;

public class MakeBillModel  extends BaseModel implements MakeBillContract.Model {
    private ApiService apiService;

    public MakeBillModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    @Override
    public Observable<Response<MakeBillRoomEntity>> getBuildRoomsToBill(String buildingId) {
        // The id is parsed to a long, so a null or non-numeric buildingId throws
        // NumberFormatException before any request is made; the presenter's try block catches it.
        MapEntity entity = new MapEntity.Builder()
                .putData("buildingId", Long.parseLong(buildingId))
                .build();

        // Landlords use the landlord endpoint; every other role goes to the manager variant with
        // the same body and headers.
        if (SPUtils.isLandlord()){
            return NetWorkManager.getRequest().getBuildRoomsToBill(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        }else {
            return NetWorkManager.getRequest().getBuildRoomsToBillManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        }


    }

    @Override
    public Observable<Response<EmptyEntity>> batchRentDetailSend(List<String> roomIds) {
        HashMap<String,Object> map = new HashMap<>();
        // The list is sent as-is under "roomIds"; an empty list still produces a request.
        map.put("roomIds",roomIds);
        if (SPUtils.isLandlord()){
            return NetWorkManager.getRequest().batchRentDetailSend(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }else {
            return NetWorkManager.getRequest().batchRentDetailSendManagers(BodyUtil.getBody(map),HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingByStatus() {
        //房东身份
        if (!SPUtils.isManager()) {
            // The role here is decided by isManager rather than isLandlord as in the two methods
            // above, so any user for whom isManager is false is sent as hostId.
            MapEntity entity = new MapEntity.Builder()
                    .putData("hostId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatus(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        } else {//管家身份
            // Here the id comes from the string form and is parsed, so a non-numeric user id
            // throws NumberFormatException while the request is being built.
            MapEntity entity = new MapEntity.Builder()
                    .putData("managerId", Long.parseLong(UserInfoParse.getUserID()))
                    .build();
            return NetWorkManager.getRequest().getHostBuildingByStatusManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }
}
