/*
 * Runs the income screen's three requests from the Model and passes their results to the View.
 * Each chain goes through ResponseTransformer.handleResult, which turns an Observable of
 * Response<T> into the T the consumer receives, and then applySchedulers. Errors that are
 * ApiException show their display message as a toast. Only the monthly-income request also reports
 * failure to the View, by sending an empty bean.
 */
package com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.presenter;

import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.contract.IncomeMonthDetailContract;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model.entity.IncomeMonthDetailBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class IncomeMonthDetailPresenter  extends BasePresenter<IncomeMonthDetailContract.Model, IncomeMonthDetailContract.View> {

    /**
     * These are the same objects handed to BasePresenter, kept here with the contract's types so
     * the callbacks can call them directly.
     */
    private IncomeMonthDetailContract.View mRootView;
    private IncomeMonthDetailContract.Model mModel;
    public IncomeMonthDetailPresenter(IncomeMonthDetailContract.Model mModel, IncomeMonthDetailContract.View rootView) {
        super(mModel, rootView);
        this.mRootView=rootView;
        this.mModel=mModel;
    }

    /**
     * On success the view gets the bean, and on any failure it still gets a new empty bean with a
     * zero total and no rows, so it can clear the figures shown for the last building or month.
     */
    public void getBuildMonthIncomes(String buildingId, String date) {
        mModel.getBuildMonthIncomes(buildingId,date)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<IncomeMonthDetailBean>() {
                    @Override
                    public void accept(IncomeMonthDetailBean userBean) throws Exception {
                        mRootView.getDateSuccess(userBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException apiException=(ApiException)throwable;
                            // An ApiException with code 20092 is not shown as a toast, but the
                            // empty bean is still delivered below.
                            if(apiException.getCode()!=20092){
                                mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                            }
                        }
                        // This runs for every error, including ones that are not ApiException.
                        mRootView.getDateSuccess(new IncomeMonthDetailBean());
                    }
                });
    }


    /**
     * On failure only an ApiException produces a toast, and the view's date list is not called, so
     * it keeps its earlier contents.
     */
    public void getBuildDate(String buildingId) {
        mModel.getBuildDate(buildingId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<String>>() {
                    @Override
                    public void accept(BaseList<String> tagBaseList) throws Exception {
                        // Only the inner list of the BaseList wrapper is passed on.
                        mRootView.getTimeListSuccess(tagBaseList.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }

                    }
                });
    }

    /**
     * Asks for the user's buildings through the host or managers endpoint chosen in the model, and
     * on failure behaves like getBuildDate, toasting an ApiException and leaving the view
     * untouched.
     */
    public void getHostBuildingStatus() {
        mModel.getHostBuildingByStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildTagBeanList>() {
                    @Override
                    public void accept(BuildTagBeanList buildingList) throws Exception {
                        mRootView.getHostBuildingByStatus(buildingList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
