/*
 * Builds the request bodies for the property detail calls and passes them to the shared request
 * service from NetWorkManager. It returns that service's Observables unchanged for the presenter
 * to subscribe to. Each method puts its parameters into a map, turns the map into a body through
 * BodyUtil and attaches signed headers from HeaderManager. The collect and uncollect calls read
 * the user id from UserInfoParse every time, while the detail call checks the login state first.
 */
package com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.contract.PropertyDetailContract;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity.PropertyDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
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

public class PropertyDetailModel extends BaseModel implements PropertyDetailContract.Model {

    private ApiService apiService;

    public PropertyDetailModel(IRepositoryManager manager) {
        super(manager);
    }

    @Override
    public Observable<Response<PropertyDetailBean>> buildDetail(long id) {

        // The map always carries buildId, and userId is added only when SPUtils reports a login.
        // For example, a guest request body holds just buildId.
        HashMap<String,Object> map = new HashMap<>();
        map.put("buildId",id);
        if (SPUtils.isLogin()) {
            map.put("userId",UserInfoParse.getUserIDLong());
            return NetWorkManager.getRequest().buildDetail(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());

        }else {
            // Guest requests use the header overload with false, instead of the no-argument form
            // used for logged-in users.
            return NetWorkManager.getRequest().buildDetail(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));

        }

    }

    @Override
    public Observable<Response<EmptyEntity>> collectionBuild(long bulidId) {

        // Collect and uncollect send the same two fields, userId and buildId, and differ only in
        // the endpoint they call.
        MapEntity mapEntity = new MapEntity
                .Builder()
                .putData("userId",UserInfoParse.getUserIDLong())
                .putData("buildId",bulidId)
                .build();
        return NetWorkManager.getRequest().collectionBuild(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> delMyCollection(long bulidId) {
        MapEntity mapEntity = new MapEntity
                .Builder()
                .putData("userId",UserInfoParse.getUserIDLong())
                .putData("buildId",bulidId)
                .build();
        return NetWorkManager.getRequest().delMyCollection(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> buildStatus(long bulidId,int status) {
        // Status changes send status and buildId with no userId.
        MapEntity mapEntity = new MapEntity
                .Builder()
                .putData("status",status)
                .putData("buildId",bulidId)
                .build();
        return NetWorkManager.getRequest().buildStatus(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
