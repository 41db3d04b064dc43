/*
 * Asks the server for the latest app version. It sends type "android" as a plain parameter map
 * rather than a wrapped request body, with headers from getSignHeaders(false).
 */
package com.elremex.pickmelive.SetModule.AboutUs.mvp.model;

import com.elremex.pickmelive.SetModule.AboutUs.mvp.contract.AboutUsContract;
import com.elremex.pickmelive.SetModule.AboutUs.mvp.model.entity.UpdateBean;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.HashMap;

public class AboutUsModel extends BaseModel implements AboutUsContract.Model {

    public AboutUsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<UpdateBean>> getLeastVersion() {
        // A fresh map on each call, holding only the platform type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "android");
        return NetWorkManager.getRequest().getLeastVersion(params, HeaderManager.getSignHeaders(false));
    }
}
