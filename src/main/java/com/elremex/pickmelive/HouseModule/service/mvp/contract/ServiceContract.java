/*
 * MVP contract for loading the shop list. The Model returns the request as an Observable of a
 * wrapped BaseList of ShopBean. The View receives the unwrapped list when loading succeeds.
 */
package com.elremex.pickmelive.HouseModule.service.mvp.contract;

import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface ServiceContract {
    interface View extends IView {
        /**
         * 获取商铺列表数据成功
         */
        void getShopDataSuccess(BaseList<ShopBean> data);
    }

    interface Model extends IModel {
        /**
         * 获取商铺数据
         */
        Observable<Response<BaseList<ShopBean>>> getEstatesList(int whereFrom, String filter);
    }
}
