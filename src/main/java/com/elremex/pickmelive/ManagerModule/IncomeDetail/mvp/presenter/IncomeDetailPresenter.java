/*
 * Loads the income detail for the view. getIncomeDetail takes the model's observable, unwraps it
 * with ResponseTransformer and applies the shared schedulers. It then hands the bean to the view's
 * geDataSuccess, or shows an ApiException's display message as a toast. The constructor keeps its
 * own references to the model and view for these callbacks.
 */
package com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.presenter;

import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.contract.IncomeDetailContract;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity.IncomeDetailBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class IncomeDetailPresenter extends BasePresenter<IncomeDetailContract.Model, IncomeDetailContract.View> {
    private IncomeDetailContract.View mRootView;
    private IncomeDetailContract.Model mModel;
    public IncomeDetailPresenter(IncomeDetailContract.Model model, IncomeDetailContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }


    public void getIncomeDetail() {
        // The result transformer is applied before the scheduler transformer, and any error either
        // one produces arrives in the second consumer below.
        this.mModel.getIncomeDetail()
                .compose(ResponseTransformer.<IncomeDetailBean>handleResult())
                .compose(SchedulerProvider.getInstance().<IncomeDetailBean>applySchedulers())
                .subscribe(new Consumer<IncomeDetailBean>() {
                    @Override
                    public void accept(IncomeDetailBean incomeDetailBean) throws Exception {
                        mRootView.geDataSuccess(incomeDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException reaches the user. Any other Throwable ends the
                        // stream without a call to the view.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
