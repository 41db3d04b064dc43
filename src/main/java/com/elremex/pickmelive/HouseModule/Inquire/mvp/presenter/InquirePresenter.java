/*
 * Ties an InquireContract.Model and View together through BasePresenter, and also keeps its own
 * typed references to both for use inside this class.
 */
package com.elremex.pickmelive.HouseModule.Inquire.mvp.presenter;

import com.elremex.pickmelive.HouseModule.Inquire.mvp.contract.InquireContract;
import com.elremex.pickmelive.common.mvp.BasePresenter;

public class InquirePresenter extends BasePresenter<InquireContract.Model, InquireContract.View> {
    private InquireContract.View mRootView;
    private InquireContract.Model mModel;
    public InquirePresenter(InquireContract.Model model , InquireContract.View rootView){
        super(model ,rootView);
        this.mRootView = rootView;
        this.mModel =model;
    }

    public void getCode(String s) {
    }


}
