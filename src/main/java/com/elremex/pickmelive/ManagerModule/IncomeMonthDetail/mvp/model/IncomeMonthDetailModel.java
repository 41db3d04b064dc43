/*
 * Builds the request maps for three income-screen calls and sends each through NetWorkManager,
 * turning the map into a body with BodyUtil.getBody and adding signed headers from HeaderManager.
 * Two methods pick the landlord endpoint when SPUtils.isLandlord() is true, and otherwise the
 * managers endpoint. The building-list method instead picks the managers endpoint only when
 * SPUtils.isManager() is true. So a user with neither flag gets the managers endpoints for incomes
 * and dates, but the host endpoint for buildings.
 */
package com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.contract.IncomeMonthDetailContract;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model.entity.IncomeMonthDetailBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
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

public class IncomeMonthDetailModel extends BaseModel implements IncomeMonthDetailContract.Model {
    private ApiService apiService;
    public IncomeMonthDetailModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    @Override
    public Observable<Response<IncomeMonthDetailBean>> getBuildMonthIncomes(String buildingId,String date) {
        Map<String,Object> map=new HashMap<>();
        // Long.parseLong throws NumberFormatException for a null or non-numeric id before any
        // Observable exists, so the presenter's error handler never sees it.
        map.put("buildingId",Long.parseLong(buildingId));
        // The date string is sent unchanged, in whatever format the caller got from the date list.
        map.put("date",date);
        if(SPUtils.isLandlord()){
            return NetWorkManager.getRequest().getBuildMonthIncomes(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }else {
            return NetWorkManager.getRequest().getBuildMonthIncomesManagers(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }

    }

    @Override
    public Observable<Response<BaseList<String>>> getBuildDate(String buildingId) {

        Map<String,Object> map=new HashMap<>();
        if(SPUtils.isLandlord()){
            // Both branches send the same buildingId; only the user-id key, hostId or managerId,
            // and the endpoint differ.
            map.put("buildingId",Long.parseLong(buildingId));
            map.put("hostId",UserInfoParse.getUserIDLong());
            return NetWorkManager.getRequest().getBuildDate(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }else {
            map.put("buildingId",Long.parseLong(buildingId));
            map.put("managerId",UserInfoParse.getUserIDLong());
            return NetWorkManager.getRequest().getBuildDateManagers(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<BuildTagBeanList>> getHostBuildingByStatus() {
        MapEntity mapEntity;
        if(!SPUtils.isManager()){
             mapEntity =  new MapEntity.Builder().putData("hostId", UserInfoParse.getUserIDLong()).build();
            return  NetWorkManager.getRequest().getHostBuildingByStatus(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        }else {
             // The manager id here is parsed from the string form of the user id, not read with
             // getUserIDLong as the other requests do.
             mapEntity =  new MapEntity.Builder().putData("managerId", Long.parseLong(UserInfoParse.getUserID())).build();
            return  NetWorkManager.getRequest().getHostBuildingByStatusManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        }

    }
}
