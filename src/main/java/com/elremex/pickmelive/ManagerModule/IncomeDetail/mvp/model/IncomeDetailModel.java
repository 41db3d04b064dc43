/*
 * Requests income details for the signed-in user. getIncomeDetail puts the user's id under
 * "hostId" in a map, and BodyUtil turns that map into a request body. The body is sent through the
 * shared NetWorkManager request together with signed headers. The resulting Observable is returned
 * to the caller as is.
 */
package com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.contract.IncomeDetailContract;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity.IncomeDetailBean;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.HashMap;

public class IncomeDetailModel extends BaseModel implements IncomeDetailContract.Model {

    private ApiService apiService;

    public IncomeDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<IncomeDetailBean>> getIncomeDetail() {

        HashMap<String, Object> map = new HashMap<>();
        // The id is read on every call, so if a different user logs in, the next request uses the
        // new id.
        map.put("hostId", UserInfoParse.getUserIDLong());

        return NetWorkManager.getRequest().getIncomeDetail(BodyUtil.getBody(map),
                HeaderManager.getSignHeadersBody());
    }
}
