/*
 * Fetches the current user's coupons for a price and coupon type: it builds a parameter map, turns
 * it into a request body, and sends it with signed headers through the shared network request.
 */
package com.elremex.pickmelive.HouseModule.mycoupon.mvp.model;

import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.HouseModule.mycoupon.mvp.contract.MyCouponContract;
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

public class MyCouponModel extends BaseModel implements MyCouponContract.Model {

    public MyCouponModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<BaseList<CouponListBean>>> getCouponUserListById(double price, String couponType) {
        // Sends the keys price, userId and types. userId comes from the logged-in user, and
        // couponType arrives as given, which is null when the activity had no type extra.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("price", price)
                .putData("userId", UserInfoParse.getUserID())
                .putData("types", couponType)
                .build();


        // The observable is returned as is; unwrapping the result and choosing threads are left to
        // the presenter.
        return NetWorkManager.getRequest().getCouponUserListById(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
