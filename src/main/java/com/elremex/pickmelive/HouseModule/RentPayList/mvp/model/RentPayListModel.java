/*
 * Builds and issues the rent list screen's three network requests. Each method puts its parameters
 * into a MapEntity and converts the map into a request body with BodyUtil. It attaches the signed
 * headers from HeaderManager and returns the observable from NetWorkManager's request service for
 * the presenter to subscribe to.
 */
package com.elremex.pickmelive.HouseModule.RentPayList.mvp.model;

import com.elremex.pickmelive.HouseModule.RentPayList.mvp.contract.RentPayListContract;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.BaseList;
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

import io.reactivex.Observable;

public class RentPayListModel extends BaseModel implements RentPayListContract.Model {
    private ApiService apiService;

    /**
     * The repository manager must be a RepositoryManager, or the cast throws ClassCastException.
     */
    public RentPayListModel(IRepositoryManager mRepositoryManager) {
        super(mRepositoryManager);
        apiService = ((RepositoryManager) mRepositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<BaseList<RentPayListBean>>> getUserMonthRentLogs() {
        // The list is scoped to the logged-in user, whose id is read from UserInfoParse at call
        // time rather than passed in.
        MapEntity map = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .build();

        return NetWorkManager.getRequest()
                .getUserMonthRentLogs(BodyUtil.getBody(map.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> payMonthRent(long logId, String orderNo, String payType) {
        // The log id, order number and pay type go into the body as the caller supplies them;
        // nothing is checked here.
        MapEntity map = new MapEntity.Builder()
                .putData("logId", logId)
                .putData("orderNo", orderNo)
                .putData("payType", payType)
                .build();

        return NetWorkManager.getRequest()
                .payMonthRent(BodyUtil.getBody(map.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<AliPayInfo>> aliPay(long logId) {
        // Only the log id is sent, and the response is parsed as AliPayInfo.
        MapEntity map = new MapEntity.Builder()
                .putData("logId", logId)
                .build();

        return NetWorkManager.getRequest()
                .aliPayRent(BodyUtil.getBody(map.getMap()), HeaderManager.getSignHeadersBody());
    }
}
