/*
 * Turns estate-list requests into signed network calls. Each method puts its paging, user and
 * filter values into a map, wraps that map as a request body and pairs it with signature headers
 * from HeaderManager before handing it to the shared request service. The collection delete and
 * the my-estates list read the current user id from the stored login, so both need a logged-in
 * user.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.BuildCollectionEntity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.PropertyList.mvp.contract.PropertyListContract;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Builds the request bodies of the estate lists: the city list, my estates and my collected
 * estates, all on the /jzero/lp routes.
 */
public class PropertyListModel extends BaseModel implements PropertyListContract.Model {

    public PropertyListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<BaseList<PropertyListBean>>> buildList(Map<String, Object> map, int pageNo, int pageSize) {
        // The caller's map is changed in place: pageNo and pageSize overwrite any values already
        // under those keys, so a map reused across pages keeps the last page number sent.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // This call passes false to getSignHeadersBody, while the other three calls use its
        // no-argument form.
        return NetWorkManager.getRequest().buildList(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
    }

    @Override
    public Observable<Response<EmptyEntity>> delMyCollection(long buildId) {
        // The body holds only userId and buildId; the row position the presenter keeps for the
        // view is never sent.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("buildId", buildId)
                .build();
        return NetWorkManager.getRequest().delMyCollection(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<BuildCollectionEntity>> myCollections(Map<String, Object> map) {
        return NetWorkManager.getRequest().myCollections(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<BaseList<PropertyListBean>>> myBuilds(int pageNo, int pageSize, int status) {
        // Paging and status go into a fresh map here rather than into one from the caller, so
        // nothing outside this method is changed.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("status", status)
                .putData("pageNo", pageNo)
                .putData("pageSize", pageSize)
                .build();
        return NetWorkManager.getRequest().myBuilds(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
