/*
 * Builds the order-list request for the logged-in user. It sends a body that holds only that
 * user's id and attaches signed headers.
 */
package com.elremex.pickmelive.HouseModule.orderlist.mvp.model;

import com.elremex.pickmelive.HouseModule.orderlist.mvp.contract.OrderListContract;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.model.entity.OrderListBean;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

public class OrderListModel extends BaseModel implements OrderListContract.Model {

    public OrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<OrderListBean>> getCouponPayListById() {
        // The id is read from the stored login info on every call, so each request uses whoever is
        // logged in at that moment.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .build();
        // BodyUtil turns the map into the request body, and HeaderManager supplies the signed
        // headers. The Observable is returned to the caller without being subscribed here.
        return NetWorkManager.getRequest().getCouponPayListById(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
