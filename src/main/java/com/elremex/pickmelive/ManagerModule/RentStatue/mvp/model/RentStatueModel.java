/*
 * Builds the two rent statistics requests and picks the endpoint and id key from the signed-in
 * role. Each method fills a map with the user id and either a date or a year. It turns the map
 * into a request body and sends it with signed headers through the shared request service. The
 * presenter then unwraps the returned Observable.
 */
package com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.contract.RentStatueContract;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentRoomNumBean;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentStatueEntity;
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

public class RentStatueModel extends BaseModel implements RentStatueContract.Model{
    private ApiService apiService;
    public RentStatueModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<RentRoomNumBean>> payStatistic(String date) {
        Map<String,Object> map = new HashMap<>();
        // Landlords send their id as hostId to payStatistic, and anyone else sends it as managerId
        // to payStatisticManagers, so each request carries exactly one of the two keys.
        if(SPUtils.isLandlord()){
            map.put("hostId",UserInfoParse.getUserIDLong());
            map.put("date",date);
            return NetWorkManager.getRequest()
                    .payStatistic(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }else {
            map.put("managerId",UserInfoParse.getUserIDLong());
            map.put("date",date);
            return NetWorkManager.getRequest()
                    .payStatisticManagers(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<RentStatueEntity>> rentStatistic(String year) {
        Map<String,Object> map = new HashMap<>();
        // Uses the same role split as payStatistic, but the period goes under the key year rather
        // than date, and the endpoints are the rentStatistic pair.
        if(SPUtils.isLandlord()){
            map.put("hostId",UserInfoParse.getUserIDLong());
            map.put("year",year);
            return NetWorkManager.getRequest()
                    .rentStatistic(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }else {
            map.put("managerId",UserInfoParse.getUserIDLong());
            map.put("year",year);
            return NetWorkManager.getRequest()
                    .rentStatisticManagers(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }
    }
}
