/*
 * Supplies the city list request for CityListPresenter, which subscribes to the observable it
 * returns. The repository manager goes only to BaseModel; getChinaCity does not use it.
 */
package com.elremex.pickmelive.HouseModule.cityList.mvp.model;

import com.elremex.pickmelive.HouseModule.cityList.mvp.contract.CityListContract;
import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;

import io.reactivex.Observable;

public class CityListModel extends BaseModel implements CityListContract.Model {


    private ApiService apiService ;
    public CityListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<CityListInfo>> getChinaCity() {
        // getSignHeadersBody is called again on every request rather than once per model.
        return NetWorkManager.getRequest().getChinaCity(HeaderManager.getSignHeadersBody());
    }
}
