/*
 * Presenter for the result screen; it passes the model and view to BasePresenter and also keeps
 * its own references to both, and ResultActivity builds it in initView.
 */
package com.elremex.pickmelive.LoginModule.result.mvp.presenter;

import com.elremex.pickmelive.LoginModule.result.mvp.contract.ResultContract;
import com.elremex.pickmelive.common.mvp.BasePresenter;

public class ResultPresenter extends BasePresenter<ResultContract.Model, ResultContract.View> {

    private ResultContract.View mRootView;
    private ResultContract.Model mModel;

    public ResultPresenter(ResultContract.Model model, ResultContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }


}
