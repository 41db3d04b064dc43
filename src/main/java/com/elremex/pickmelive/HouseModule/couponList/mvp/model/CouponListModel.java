/*
 * Loads the current user's coupon list from the network. It builds a request map holding the
 * logged-in user's id, turns it into a request body, attaches signed headers, and returns the
 * request's Observable for the caller to subscribe to.
 */
package com.elremex.pickmelive.HouseModule.couponList.mvp.model;

import com.elremex.pickmelive.HouseModule.couponList.mvp.contract.CouponListContract;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

/**
 * Description: 优惠券列表
 */

public class CouponListModel extends BaseModel implements CouponListContract.Model {
    public CouponListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public Observable<Response<BaseList<CouponListBean>>> getCouponListById() {
        // The user id is read at call time, so the request always targets whoever is logged in at
        // that moment.
        MapEntity map = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserID())
                .build();
        // Goes through NetWorkManager directly instead of the repository manager passed to the
        // constructor; nothing is sent until the returned Observable is subscribed.
        return NetWorkManager.getRequest().getCouponListById(BodyUtil.getBody(map.getMap()), HeaderManager.getSignHeadersBody());
    }
}
