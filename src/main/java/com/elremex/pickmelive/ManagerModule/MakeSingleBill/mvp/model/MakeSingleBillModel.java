/*
 * Implements the bill model by packing the arguments into a request body and choosing a landlord
 * or a manager endpoint from a stored role flag on every call. Both methods build signed headers
 * on each call and return the Observable without subscribing, so no request goes out until the
 * caller subscribes. The repository manager goes only to the base class; the requests themselves
 * go through NetWorkManager.
 */
package com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model;

import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.contract.MakeSingleBillContract;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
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

public class MakeSingleBillModel extends BaseModel implements MakeSingleBillContract.Model {
    private ApiService apiService;

    public MakeSingleBillModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<MakeBillDetailBean>> roomRentDetail(long buildingId, long roomId) {
        // For example, buildingId 12 and roomId 5 become a map {buildingId=12, roomId=5}, with the
        // longs boxed as Long, which BodyUtil.getBody turns into the request body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("buildingId", buildingId);
        map.put("roomId", roomId);
        // Landlords and managers use separate endpoints
        if (SPUtils.isLandlord()){
            // The role flag is read when this method runs, so a role change affects the next call
            // rather than one already built.
            return NetWorkManager.getRequest().roomRentDetail(
                    BodyUtil.getBody(map),
                    HeaderManager.getSignHeadersBody()
            );
        }else {
            return NetWorkManager.getRequest().roomRentDetailManagers(
                    BodyUtil.getBody(map),
                    HeaderManager.getSignHeadersBody()
            );
        }

    }

    @Override
    public Observable<Response<EmptyEntity>> rentDetailSend(Map<String, Object> map) {
        if (SPUtils.isLandlord()){
            return NetWorkManager.getRequest().rentDetailSend(
                    BodyUtil.getBody(map),
                    HeaderManager.getSignHeadersBody()
            );
        }else {
            return NetWorkManager.getRequest().rentDetailSendManagers(
                    BodyUtil.getBody(map),
                    HeaderManager.getSignHeadersBody()
            );
        }

    }
}
