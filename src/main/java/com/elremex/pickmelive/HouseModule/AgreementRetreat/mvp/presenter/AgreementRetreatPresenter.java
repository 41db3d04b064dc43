/*
 * Drives the AgreementRetreat screen by asking the model for subway-line data by id and reporting
 * API failures to the view as a toast. It keeps its own references to the model and view from the
 * constructor, alongside the ones handed to BasePresenter.
 */
package com.elremex.pickmelive.HouseModule.AgreementRetreat.mvp.presenter;

import com.elremex.pickmelive.HouseModule.AgreementRetreat.mvp.contract.AgreementRetreatContract;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class AgreementRetreatPresenter
    extends BasePresenter<AgreementRetreatContract.Model, AgreementRetreatContract.View> {

  private AgreementRetreatContract.Model mModel;
  private AgreementRetreatContract.View mRootView;

  public AgreementRetreatPresenter(AgreementRetreatContract.Model model,
      AgreementRetreatContract.View rootView) {
    super(model, rootView);
    this.mRootView = rootView;
    this.mModel = model;
  }

  public void getSubway(String subwayId) {
    // The first transformer unwraps the Response into its SubwayLineBean payload, as the success
    // consumer's parameter type shows. The second applies the shared scheduler pairing, so both
    // callbacks run where that provider directs.
    mModel.getSubway(subwayId).compose(ResponseTransformer.handleResult())
        .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(
        new Consumer<SubwayLineBean>() {
          @Override
          public void accept(SubwayLineBean response) throws Exception {
           response.getSubway();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Only an ApiException carries a display message, so only that case reaches the user;
            // any other Throwable, such as a parse error, is dropped without feedback.
            if (throwable instanceof ApiException) {
              mRootView.showToast((((ApiException) throwable).getDisplayMessage()));
            }
          }
        });
  }

}
