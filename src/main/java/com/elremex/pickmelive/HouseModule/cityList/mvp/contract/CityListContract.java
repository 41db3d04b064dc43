/*
 * Declares the MVP pair for the city list screen: the model returns an observable of the wrapped
 * CityListInfo response, and the view receives the unwrapped CityListInfo.
 */
package com.elremex.pickmelive.HouseModule.cityList.mvp.contract;

import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface CityListContract {
    interface View extends IView{
        void getDataSuccess(CityListInfo  info);
    }

    interface Model extends IModel{
        Observable<Response<CityListInfo>> getChinaCity();
    }
}
