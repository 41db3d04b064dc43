/*
 * Builds the shop-list request. It puts the source type and a name filter into a map, turns that
 * map into a body with BodyUtil and attaches signed headers from HeaderManager. The resulting
 * Observable is handed back to the caller, and this class holds no response state.
 */
package com.elremex.pickmelive.HouseModule.service.mvp.model;

import com.elremex.pickmelive.HouseModule.service.mvp.contract.ServiceContract;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

public class ServiceModel extends BaseModel implements ServiceContract.Model {
    /**
     * Not assigned in this class. Requests go through NetWorkManager.getRequest() instead.
     */
    private ApiService apiService;
    public ServiceModel(IRepositoryManager manager) {
        super(manager);
    }

    @Override
    public Observable<Response<BaseList<ShopBean>>> getEstatesList(int whereFrom, String filter) {
        // whereFrom is sent under the key "type" and filter under the key "estateName".
        MapEntity entity = new MapEntity.Builder()
                .putData("type", whereFrom)
                .putData("estateName", filter)
                .build();
        return NetWorkManager.getRequest().getEstatesList(
                BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
