/*
 * Drives the rent list screen by subscribing to the model's three requests and passing results to
 * the view. Each chain unwraps the Response with ResponseTransformer.handleResult and applies the
 * shared schedulers. It then hands the payload to the matching view callback. On error a toast
 * appears only when the failure is an ApiException; any other error ends with no message. The two
 * payment calls show a loading indicator before subscribing and hide it on both success and error,
 * while loading the list shows none.
 */
package com.elremex.pickmelive.HouseModule.RentPayList.mvp.presenter;

import com.elremex.pickmelive.HouseModule.RentPayList.mvp.contract.RentPayListContract;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RentPayListPresenter extends BasePresenter<RentPayListContract.Model, RentPayListContract.View> {
    private RentPayListContract.Model mModel;
    private RentPayListContract.View mRootView;

    public RentPayListPresenter(RentPayListContract.Model model, RentPayListContract.View rootView) {
        super(model, rootView);
        this.mModel = model;
        this.mRootView = rootView;
    }

    public void getUserMonthRentLogs() {
        mModel.getUserMonthRentLogs()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<RentPayListBean>>() {
                    @Override
                    public void accept(BaseList<RentPayListBean> array) throws Exception {
                        // Only the inner list reaches the view; the BaseList wrapper is dropped.
                        mRootView.getListSuccess(array.getList());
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

    public void payMonthRent(long logId, String orderNo, String payType) {
        Observable<Response<EmptyEntity>> o = mModel.payMonthRent(logId, orderNo, payType);
        // Loading is shown before subscribe, so both branches below must call hideLoading or the
        // indicator stays up.
        mRootView.showLoading();
        o.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity info) throws Exception {
                        mRootView.hideLoading();
                        // The empty response carries no data, so success is signalled without
                        // arguments.
                        mRootView.paySuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Fetches payment data for one log and passes it to the view through getDataSuccess; what
     * happens with it next is up to the view.
     */
    public void aliPay(long logId) {
        Observable<Response<AliPayInfo>> o = mModel.aliPay(logId);
        mRootView.showLoading();
        o.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<AliPayInfo>() {
                    @Override
                    public void accept(AliPayInfo aliPay) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getDataSuccess(aliPay);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
