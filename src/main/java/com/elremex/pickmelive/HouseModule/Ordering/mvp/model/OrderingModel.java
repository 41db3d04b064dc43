/*
 * Builds the two network calls behind the ordering screen. Each one turns a parameter map into a
 * request body through BodyUtil and sends it with the headers from
 * HeaderManager.getSignHeadersBody. The repository manager is only passed to the base class, and
 * both requests go through NetWorkManager directly.
 */
package com.elremex.pickmelive.HouseModule.Ordering.mvp.model;

import com.elremex.pickmelive.HouseModule.Ordering.mvp.contract.OrderingContract;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.Map;

public class OrderingModel extends BaseModel implements OrderingContract.Model {

    public OrderingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<AgreementInfo>> agreement() {
        // The agreement request always asks for the entry under key "activity", and callers cannot
        // pick another one.
        Map<String, Object> objectMap = new MapEntity.Builder()
                .putData("key", "activity")
                .build()
                .getMap();
        return NetWorkManager.getRequest().agreement(BodyUtil.getBody(objectMap), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<AliPayInfo>> activityAliPay(Map<String, Object> objectMap) {
        // The caller's map is sent without changes; OrderingActivity builds its keys.
        return NetWorkManager.getRequest().activityAliPay(BodyUtil.getBody(objectMap), HeaderManager.getSignHeadersBody());
    }
}
