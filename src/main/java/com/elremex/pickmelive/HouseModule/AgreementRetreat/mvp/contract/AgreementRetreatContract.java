/*
 * Declares the two roles for the AgreementRetreat screen: a view that is told when its list has
 * loaded, and a model that looks up subway-line data by id and returns it wrapped in a Response.
 */
package com.elremex.pickmelive.HouseModule.AgreementRetreat.mvp.contract;

import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface AgreementRetreatContract {
  interface View extends IView {

    void getListSuccess();
  }

  interface Model extends IModel {
    Observable<Response<SubwayLineBean>> getSubway(String subwayId);
  }
}
