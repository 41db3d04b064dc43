/*
 * Provides the model side of the contract by issuing a single network call.
 */
package com.elremex.pickmelive.SignModule.FirstSign.mvp.model;

import com.elremex.pickmelive.SignModule.FirstSign.mvp.contract.FirstSignContract;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.Map;

public class FirstSignModel extends BaseModel implements FirstSignContract.Model {

    private ApiService apiService;

    public FirstSignModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<AliPayInfo>> aliPay(Map<String, Object> map) {
        // Turns the map into a request body with BodyUtil and attaches the header set from
        // HeaderManager.getSignHeadersBody. The call is returned unsubscribed, so the presenter
        // decides the threading and the handling of the result.
        return NetWorkManager.getRequest().aliPaySign(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }
}
