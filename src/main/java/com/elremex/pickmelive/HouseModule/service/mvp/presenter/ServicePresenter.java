/*
 * Presenter for the service screen. It keeps its own references to the model and the view it is
 * built with, and also hands both to BasePresenter; getEstatesList takes an origin code and a
 * filter string.
 */
package com.elremex.pickmelive.HouseModule.service.mvp.presenter;

import com.elremex.pickmelive.HouseModule.service.mvp.contract.ServiceContract;
import com.elremex.pickmelive.common.mvp.BasePresenter;

public class ServicePresenter extends BasePresenter<ServiceContract.Model, ServiceContract.View> {
    private ServiceContract.Model mModel;
    private ServiceContract.View mRootView;

    public ServicePresenter(ServiceContract.Model model, ServiceContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }


    public void getEstatesList(int whereFrom, String filter) {

    }
}
