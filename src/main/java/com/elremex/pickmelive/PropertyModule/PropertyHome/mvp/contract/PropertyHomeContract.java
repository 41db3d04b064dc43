/*
 * Defines the property home screen's contract. The model returns Observables of Response-wrapped
 * BaseList results for two requests, and the view receives each list through its matching
 * callback.
 */
package com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.contract;

import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface PropertyHomeContract {
  interface Model extends IModel {
    /**
     * type is the caller's category value and is sent unchanged in the request body.
     */
    Observable<Response<BaseList<ShopBean>>> indexEstates(int type);

    Observable<Response<BaseList<PropertyListBean>>> buildList(Map<String,Object> map, int pageNo, int pageSize);

  }

  interface View extends IView {
    /**
     * type is handed back alongside the list so the view can tell which indexEstates request the
     * result answers.
     */
    void loadShopSuccess(BaseList<ShopBean> baseList, int type);
    void loadListSuccess(BaseList<PropertyListBean>baseList);
  }
}
