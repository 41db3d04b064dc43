/*
 * Runs the add/edit manager screen's network calls and reports their results to the view. Each
 * public method takes an Observable from the model, shows the loading indicator, applies
 * ResponseTransformer.handleResult() so subscribers receive the unwrapped data type, applies the
 * shared schedulers, and subscribes with one success consumer and one error consumer. Most calls
 * hide the loading indicator in both consumers; uploadFile hides it only on failure. Errors that
 * are ApiException are shown as toasts or mapped to view callbacks. Calls are independent and may
 * run at the same time, because no request state is stored between them.
 */
package com.elremex.pickmelive.HouseModule.AddManager.mvp.presenter;

import com.elremex.pickmelive.HouseModule.AddManager.mvp.contract.AddManagerContract;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.ManagerInfoEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.MultipartBody;

public class AddManagerPresenter extends BasePresenter<AddManagerContract.Model, AddManagerContract.View> {
    /**
     * Typed references to the view and model, kept alongside the ones handed to the base presenter
     * so the methods here can call them directly.
     */
    private AddManagerContract.View mRootView;
    private AddManagerContract.Model mModel;

    public AddManagerPresenter(AddManagerContract.Model model, AddManagerContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * On success the view gets addSuccess. On failure the loading indicator is hidden, and a toast
     * appears only if the error is an ApiException; any other throwable is dropped silently.
     */
    public void addhostManager(Map<String, Object> map) {
        Observable<Response<EmptyEntity>> observable = mModel.addhostManager(map);
        mRootView.showLoading();
        // handleResult comes first so the subscriber's Consumer is typed on EmptyEntity rather
        // than Response, and the scheduler step then applies to the unwrapped stream.
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.addSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            mRootView.showToast(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Editing an existing manager also reports addSuccess, so the view finishes an add and an edit
     * the same way.
     */
    public void updatehostManager(Map<String, Object> map) {
        Observable<Response<EmptyEntity>> observable = mModel.updatehostManager(map);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.addSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            mRootView.showToast(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * type and position are not sent to the server; they are only passed back to the view so it
     * can place the returned URL or clear the slot.
     */
    public void uploadFile(MultipartBody.Part file, int type,int position) {
        Observable<Response<UrlEntity>> observable = mModel.uploadFile(file);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity urlEntity) throws Exception {
                        // Only the URL from the server result is passed on; this success path does
                        // not hide the loading indicator.
                        mRootView.uploadSuccess(type,position,urlEntity.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // Failure always reports an empty URL for the slot before any toast,
                        // whether or not the error is an ApiException.
                        mRootView.uploadFailure(type,position,"");
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            mRootView.showToast(e.getDisplayMessage());
                            if (e.getCode() == 20022) {
                            }
                        }
                    }
                });
    }

    /**
     * The view gets the URL the server returns along with the original type and position, so it
     * can remove the matching image.
     */
    public void deleteFile(String file, int type, int position) {
        Observable<Response<UrlEntity>> observable = mModel.deleteFile(file);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity urlEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.deleteSuccess(type,position,urlEntity.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            mRootView.showToast(e.getDisplayMessage());
                            if (e.getCode() == 20022) {
                            }
                        }
                    }
                });
    }

    /**
     * position is passed back with the parsed card data so the view knows which entry to fill.
     */
    public void getIdCartInfo(String idFrontUrl, int position) {
        Observable<Response<IdCardInfo>> observable = mModel.getIdCartInfo(idFrontUrl);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<IdCardInfo>() {
                    @Override
                    public void accept(IdCardInfo idCardInfo) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getIdCardInfo(idCardInfo,position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException errors reach the view here. Code 20022 passes null so
                        // the view can treat the card as unreadable, and any other code just hides
                        // the loading indicator.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            mRootView.hideLoading();
                            if (e.getCode() == 20022) {
                                mRootView.getIdCardInfo(null,position);
                            }

                        }
                    }
                });
    }

    /**
     * Loads an existing manager's details to fill the screen for editing.
     */
    public void getHostManager(long managerId) {
        Observable<Response<ManagerInfoEntity>> observable = mModel.gethostManager(managerId);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<ManagerInfoEntity>() {
                    @Override
                    public void accept(ManagerInfoEntity infoEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getInfoSuccess(infoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            // This toast uses getMessage() rather than getDisplayMessage(), unlike
                            // the other methods.
                            mRootView.showToast(throwable.getMessage());
                        }
                    }
                });
    }


}
