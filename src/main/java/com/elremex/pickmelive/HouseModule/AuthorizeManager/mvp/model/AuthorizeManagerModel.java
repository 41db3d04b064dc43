/*
 * Builds the three manager requests for the presenter. Each method puts its ids into a MapEntity,
 * turns the map into a request body with BodyUtil, and sends it through
 * NetWorkManager.getRequest() with signed headers from HeaderManager. The Observable is returned
 * without subscribing, so no request runs here: the presenter composes and subscribes it. The
 * repositoryManager is only handed to BaseModel, and none of the requests shown use it.
 */
package com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model;

import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.contract.AuthorizeManagerContract;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity.StatusListBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

public class AuthorizeManagerModel extends BaseModel  implements AuthorizeManagerContract.Model {

    private ApiService apiService;

    public AuthorizeManagerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<Response<StatusListBean>> getBuildingManager(long hostId) {
        // The list request carries only hostId, so the server picks the managers by host alone.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("hostId",hostId)
                .build();
        return NetWorkManager.getRequest().getBuildingManager(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> updateManagerState(long hostId,long managerId) {
        // Update and re-post send identical two-key bodies, managerId and hostId, and differ only
        // in the endpoint called.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("managerId",managerId)
                .putData("hostId",hostId)
                .build();
        return NetWorkManager.getRequest().updateManagerState(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> managerRePost(long hostId, long managerId) {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("managerId",managerId)
                .putData("hostId",hostId)
                .build();
        return NetWorkManager.getRequest().managerRePost(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());

    }
}
