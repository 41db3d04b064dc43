/*
 * Declares the income-detail MVP pair. The model returns an Observable of the wrapped
 * IncomeDetailBean response, and the view receives the bare bean through geDataSuccess.
 */
package com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.contract;

import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity.IncomeDetailBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface IncomeDetailContract {

  interface View extends IView {

    void geDataSuccess(IncomeDetailBean data);
  }

  interface Model extends IModel {

    Observable<Response<IncomeDetailBean>> getIncomeDetail();
  }

}
