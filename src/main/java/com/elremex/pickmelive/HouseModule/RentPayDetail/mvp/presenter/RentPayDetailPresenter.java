/*
 * Drives the rent-payment detail screen by turning view requests into model calls and routing
 * results back to the view. Each public method unwraps the model's Response with
 * ResponseTransformer.handleResult, switches threads with applySchedulers and subscribes. Success
 * goes to the matching view callback, and an ApiException becomes a toast with its display
 * message. The Alipay and rent-detail calls also show a loading indicator before subscribing and
 * hide it on both success and failure. Failures that are not ApiException produce no feedback.
 */
package com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.presenter;

import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.contract.RentPayDetailContract;
import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.model.entity.MonthRentInfo;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RentPayDetailPresenter extends BasePresenter<RentPayDetailContract.Model, RentPayDetailContract.View> {

    /**
     * The presenter's own references to the model and view passed to the constructor; every
     * request method below uses them.
     */
    private RentPayDetailContract.View mRootView;
    private RentPayDetailContract.Model mModel;
    public RentPayDetailPresenter(RentPayDetailContract.Model model, RentPayDetailContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * No loading indicator here; the view only hears back on success or through an ApiException
     * toast.
     */
    public void getMonthRentInfo(long logId){
        mModel.getMonthRentInfo(logId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<MonthRentInfo>() {
                    @Override
                    public void accept(MonthRentInfo monthRentInfo) throws Exception {
                        mRootView.getDataSuccess(monthRentInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException carries a display message; any other throwable ends
                        // the call with no view update.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as getMonthRentInfo; the model decides between the landlord endpoint and the
     * manager endpoint.
     */
    public void getMonthRentInfoHM(long logId){
        mModel.getMonthRentInfoHM(logId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<MonthRentInfo>() {
                    @Override
                    public void accept(MonthRentInfo monthRentInfo) throws Exception {
                        mRootView.getDataSuccess(monthRentInfo);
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
     * On success the view gets only paySuccess, since the response body is an EmptyEntity with
     * nothing to pass on.
     */
    public void payMonthRent(long logId,String orderNo,String payType){
        mModel.payMonthRent(logId, orderNo, payType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.paySuccess();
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

    public void aliPay(long logId) {
        // Held as a raw Observable, so the AliPayInfo type on the success Consumer is checked only
        // when accept runs.
        Observable observable = mModel.aliPay(logId);
        // Loading is shown before subscribing, so hideLoading must run on both paths below to
        // dismiss it.
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<AliPayInfo>() {
                    @Override
                    public void accept(AliPayInfo info) throws Exception {
                        // Hides the indicator before passing the result, so it is dismissed
                        // whatever the view does with the info.
                        mRootView.hideLoading();
                        mRootView.getDataSuccess(info);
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
     * On failure this hides loading and, for an ApiException, shows its display message as a toast.
     */
    public void getRentDetail(long buildingId,long roomId){
        // Fetches the room's rent bill detail by building and room, with the same loading handling
        // as aliPay.
        Observable observable = mModel.roomRentDetail(buildingId, roomId);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<MakeBillDetailBean>() {
                    @Override
                    public void accept(MakeBillDetailBean bean) throws Exception {
                        mRootView.hideLoading();
                        // The bean goes to getRentDetail, the view callback that shares this
                        // method's name.
                        mRootView.getRentDetail(bean);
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
