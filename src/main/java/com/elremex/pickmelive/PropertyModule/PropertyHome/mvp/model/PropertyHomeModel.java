/*
 * Builds request bodies for the property home screen and sends them through NetWorkManager's
 * request service. Each body is a map converted by BodyUtil and is sent with headers from
 * HeaderManager.getSignHeadersBody(false).
 */
package com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model;

import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.contract.PropertyHomeContract;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.Map;

public class PropertyHomeModel extends BaseModel implements PropertyHomeContract.Model {
  private ApiService apiService;

  public PropertyHomeModel(IRepositoryManager repositoryManager) {
    super( repositoryManager);
    // Requires the concrete RepositoryManager, because any other IRepositoryManager implementation
    // makes this cast throw ClassCastException.
    this.apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
  }

  @Override
  public Observable<Response<BaseList<ShopBean>>> indexEstates(int type) {
    // type goes in as an int while showNum is the fixed string "5"; for example, type 1 yields the
    // body map {type=1, showNum="5"}.
    MapEntity mapEntity = new MapEntity.Builder().putData("type", type)
        .putData("showNum","5")
        .build();
    return NetWorkManager.getRequest().indexEstates(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody(false));
  }

  @Override
  public Observable<Response<BaseList<PropertyListBean>>> buildList(Map<String, Object> map,int pageNo,int pageSize) {
    // Writes the paging keys into the caller's own map, overwriting any existing pageNo or
    // pageSize. A reused map keeps the last page values, and a null map throws
    // NullPointerException. For example, buildList(filters, 2, 10) sends the filters plus pageNo=2
    // and pageSize=10.
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);
    return NetWorkManager.getRequest().buildList(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
  }
}
