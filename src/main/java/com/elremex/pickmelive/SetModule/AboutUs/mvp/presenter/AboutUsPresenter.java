/*
 * Fetches the latest version through the model and hands it to the view. The response is unwrapped
 * by ResponseTransformer.handleResult, put on SchedulerProvider's schedulers and subscribed. The
 * UpdateBean goes to getVersionSuccess, and an ApiException's display message goes to showToast.
 */
package com.elremex.pickmelive.SetModule.AboutUs.mvp.presenter;

import com.elremex.pickmelive.SetModule.AboutUs.mvp.contract.AboutUsContract;
import com.elremex.pickmelive.SetModule.AboutUs.mvp.model.entity.UpdateBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.Model, AboutUsContract.View> {

    private AboutUsContract.Model mModel;
    private AboutUsContract.View mRootView;

    public AboutUsPresenter(AboutUsContract.Model model, AboutUsContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * Each call starts a new request and keeps no handle to it, so two quick calls give two
     * getVersionSuccess calls.
     */
    public void getLeastVersion() {
        mModel.getLeastVersion()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UpdateBean>() {
                    @Override
                    public void accept(UpdateBean updateBean) throws Exception {
                        mRootView.getVersionSuccess(updateBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Other errors are dropped, and the view stays as it was.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
