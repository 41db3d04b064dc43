/*
 * Wraps the key in a one-entry map through MapEntity.Builder, turns it into a request body with
 * BodyUtil and returns NetWorkManager's agreement request, with headers from
 * getSignHeadersBody(false).
 */
package com.elremex.pickmelive.LoginModule.show.mvp.model;

import com.elremex.pickmelive.LoginModule.show.mvp.contract.ShowContract;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

/**
 * Fetches an agreement text; it is read before login, so no token is sent.
 */
public class ShowModel extends BaseModel implements ShowContract.Model {

    public ShowModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<AgreementInfo>> agreement(String key) {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("key", key)
                .build();
        // Nothing is sent until someone subscribes; unwrapping the Response and choosing threads
        // are left to the caller.
        return NetWorkManager.getRequest().agreement(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody(false));
    }
}
