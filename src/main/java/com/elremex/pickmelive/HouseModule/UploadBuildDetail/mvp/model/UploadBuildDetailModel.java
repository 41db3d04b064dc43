/*
 * Builds request bodies for the building-upload screen's three network calls and returns their
 * observables untouched, for the presenter to transform and subscribe. Each call turns a parameter
 * map into a body with BodyUtil and adds the signed headers from HeaderManager. Every request goes
 * through NetWorkManager's shared request interface. The building lookup picks a landlord or
 * manager endpoint from SPUtils.isLandlord().
 */
package com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model;

import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.contract.UploadBuildDetailContract;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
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

import java.util.Map;

public class UploadBuildDetailModel extends BaseModel implements UploadBuildDetailContract.Model {
    private ApiService apiService;

    public UploadBuildDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The cast means any IRepositoryManager that is not a RepositoryManager throws
        // ClassCastException here.
        apiService = ((RepositoryManager)repositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<BuildInfo>> getBuildingInfo(String buildingId) {
        // The id is parsed at once, before any observable exists, so a non-numeric or null id
        // throws NumberFormatException to the caller; for example "123" is sent as the number 123.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("buildingId", Long.parseLong(buildingId))
                .build();
        // Both branches send the same body and headers; only the endpoint changes with the stored
        // landlord flag.
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest().getBuildingInfo(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().getBuildingInfoManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<SubwayLineBean>> getSubway(String cityName) {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("cityName", cityName)
                .build();
        // The city name goes into the body as given, with no trimming or null check.
        return NetWorkManager.getRequest().getLocalSubway(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> uploadBuildInfo(Map<String, Object> map) {
        // The map is sent as is; the presenter checks whether it holds an "id" key to tell the
        // view what kind of upload succeeded.
        return NetWorkManager.getRequest().uploadBuildInfo(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }
}
