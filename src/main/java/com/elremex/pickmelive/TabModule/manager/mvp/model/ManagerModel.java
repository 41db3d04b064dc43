/*
 * Builds the request bodies for the manager tab's three server calls and returns them as
 * Observables for the presenter to subscribe to. Each request carries signed headers from
 * HeaderManager. The two approval checks pick the identifying field based on the stored manager
 * flag.
 */
package com.elremex.pickmelive.TabModule.manager.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.TabModule.manager.mvp.contract.ManagerContract;
import com.elremex.pickmelive.TabModule.manager.mvp.model.entity.SumBean;
import com.elremex.pickmelive.bean.CheckBean;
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

public class ManagerModel extends BaseModel implements ManagerContract.Model {

    private ApiService apiService;
    public ManagerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<Response<SumBean>> getSumIncome(String hostId) {
        HashMap map = new HashMap();
        map.put("hostId",hostId);
        return NetWorkManager.getRequest().getSumIncome(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<CheckBean>> hasPassBuilding() {
        // Managers are identified by their phone under managePhone and everyone else by numeric
        // user id under userId. Both branches call the same endpoint, so only the body differs.
        if (SPUtils.isManager()){
            MapEntity entity = new MapEntity.Builder()
                    .putData("managePhone", UserInfoParse.getUserPhone())
                    .build();
            return NetWorkManager.getRequest().hasPassBuilding(BodyUtil.getBody(entity.getMap()),HeaderManager.getSignHeadersBody());
        }else {
            MapEntity entity = new MapEntity.Builder()
                    .putData("userId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest().hasPassBuilding(BodyUtil.getBody(entity.getMap()),HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<CheckBean>> hasPassBuildingRoom() {
        // Makes the same identity choice as hasPassBuilding but sends it to the room-approval
        // endpoint.
        if (SPUtils.isManager()){
            MapEntity entity = new MapEntity.Builder()
                    .putData("managePhone", UserInfoParse.getUserPhone())
                    .build();
            return NetWorkManager.getRequest().hasPassBuildingRoom(BodyUtil.getBody(entity.getMap()),HeaderManager.getSignHeadersBody());
        }else {
            MapEntity entity = new MapEntity.Builder()
                    .putData("userId", UserInfoParse.getUserIDLong())
                    .build();
            return NetWorkManager.getRequest().hasPassBuildingRoom(BodyUtil.getBody(entity.getMap()),HeaderManager.getSignHeadersBody());
        }

    }
}
