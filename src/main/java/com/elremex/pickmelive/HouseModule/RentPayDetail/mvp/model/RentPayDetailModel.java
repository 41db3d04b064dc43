/*
 * Implements the rent-payment model by sending each call as a signed HTTP request. Every method
 * packs its arguments into a key-value MapEntity, turns the map into a request body with BodyUtil
 * and attaches signed headers from HeaderManager. It then returns the Observable from
 * NetWorkManager's shared request service without subscribing, so nothing is sent until the
 * presenter subscribes. No state is kept between calls.
 */
package com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.model;

import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.contract.RentPayDetailContract;
import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.model.entity.MonthRentInfo;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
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

public class RentPayDetailModel extends BaseModel implements RentPayDetailContract.Model {

    private ApiService apiService;
    public RentPayDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The cast requires the passed manager to be a RepositoryManager; any other
        // IRepositoryManager throws ClassCastException here, at construction.
        apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<MonthRentInfo>> getMonthRentInfo(long logId) {
        // The body map holds a single entry, logId; getMonthRentInfoHM and aliPay build the same
        // shape.
        MapEntity entity = new MapEntity.Builder()
                .putData("logId", logId)
                .build();
        return NetWorkManager.getRequest().getMonthRentInfo(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<MonthRentInfo>> getMonthRentInfoHM(long logId) {
        MapEntity entity = new MapEntity.Builder()
                .putData("logId", logId)
                .build();
        // The stored landlord flag is read on each call, so the endpoint follows the current role:
        // the hoster endpoint for landlords and the managers endpoint otherwise, both with the
        // same logId body.
        if (SPUtils.isLandlord()){
            return NetWorkManager.getRequest().getMonthRentInfoHoster(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        }else {
            return NetWorkManager.getRequest().getMonthRentInfoManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());

        }
    }

    @Override
    public Observable<Response<EmptyEntity>> payMonthRent(long logId, String orderNo, String payType) {
        // orderNo and payType are not checked here; they go into the map next to logId exactly as
        // the presenter passes them.
        MapEntity entity = new MapEntity.Builder()
                .putData("logId", logId).putData("orderNo", orderNo).putData("payType", payType)
                .build();
        return NetWorkManager.getRequest().payMonthRent(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<AliPayInfo>> aliPay(long logId) {
        MapEntity entity = new MapEntity.Builder()
                .putData("logId", logId)
                .build();
        return NetWorkManager.getRequest().aliPayRent(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<MakeBillDetailBean>> roomRentDetail(long buildingId, long roomId) {
        // Unlike the other calls, this one is keyed by building and room rather than by a rent log
        // id.
        MapEntity entity = new MapEntity.Builder()
                .putData("buildingId", buildingId)
                .putData("roomId", roomId)
                .build();
        return NetWorkManager.getRequest().roomRentDetail(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
