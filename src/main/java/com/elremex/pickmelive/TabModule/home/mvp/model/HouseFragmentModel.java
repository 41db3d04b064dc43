/*
 * Issues the home tab's network requests and returns each one as an Observable for the presenter
 * to subscribe to. Every method calls an endpoint on the shared object returned by
 * NetWorkManager.getRequest(). The two calls with parameters turn a map into a body with
 * BodyUtil.getBody and use HeaderManager.getSignHeadersBody(false). The three calls without
 * parameters send only HeaderManager.getSignHeaders(false). Apart from the map handed to
 * buildList, no state is kept between calls.
 */
package com.elremex.pickmelive.TabModule.home.mvp.model;

import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.TabModule.home.mvp.contract.HouseFragmentContract;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.BannerBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.StatisticEntity;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HouseFragmentModel extends BaseModel implements HouseFragmentContract.Model {
    private ApiService apiService;

    public HouseFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The cast needs the concrete RepositoryManager; any other IRepositoryManager
        // implementation throws ClassCastException while the model is being built.
        apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
    }


    @Override
    public Observable<Response<HomeListBean>> indexRooms() {
        // Fixed parameters: activityType 1, page 1, ten items. The method takes no paging
        // argument, so only that first page of ten can be requested.
        Map<String, Object> map = new HashMap<>();
        map.put("activityType", 1);
        map.put("pageNo", 1);
        map.put("pageSize", 10);
        return NetWorkManager.getRequest().indexRooms(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
    }

    @Override
    public Observable<Response<BaseList<PropertyListBean>>> buildList(Map<String,Object> map, int pageNo, int pageSize) {
        // These puts mutate the caller's map and overwrite any keys already there. For example,
        // pageNo 3 replaces a pageNo of 1 left over from an earlier call. A null map throws
        // NullPointerException, and an unmodifiable map throws UnsupportedOperationException.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return NetWorkManager.getRequest().buildList(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
    }

    @Override
    public Observable<Response<BaseList<BannerBean>>> indexBanner() {
        // This and the two calls below send no body, only the signed headers.
        return NetWorkManager.getRequest().indexBanner(HeaderManager.getSignHeaders(false));
    }

    @Override
    public Observable<Response<StatisticEntity>> indexStatistic() {

        return NetWorkManager.getRequest().indexStatistic(HeaderManager.getSignHeaders(false));
    }

    @Override
    public Observable<Response<QueryInfo>> queryInfo() {
        return NetWorkManager.getRequest().queryInfo(HeaderManager.getSignHeaders(false));
    }
}
