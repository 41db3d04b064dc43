/*
 * Runs the screen's network calls and maps their outcomes onto view callbacks. Each request method
 * shows the loading indicator, unwraps the Response with ResponseTransformer.handleResult, applies
 * the shared schedulers and subscribes with separate success and error consumers. An image upload
 * and the ID-card lookup are chained through the view: uploadSuccess makes the activity call
 * getIdCartInfo, and only that lookup hides the loading shown by the upload. Deletion stays local
 * and never reaches the model.
 */
package com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.mvp.presenter;

import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.mvp.contract.TenantsAddOrEditContract;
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

public class TenantsAddOrEditPresenter extends BasePresenter<TenantsAddOrEditContract.Model, TenantsAddOrEditContract.View> {
    private TenantsAddOrEditContract.Model mModel;
    private TenantsAddOrEditContract.View mRootView;

    public TenantsAddOrEditPresenter(TenantsAddOrEditContract.Model model, TenantsAddOrEditContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    public void saveOrUpdateRoomPerson(Map<String,Object> map){
        Observable<Response<EmptyEntity>> observable = mModel.saveOrUpdateRoomPerson(map);
        mRootView.showLoading();
        // On failure, only an ApiException produces a toast; any other error just hides the
        // loading indicator.
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {
                        mRootView.hideLoading();
                        mRootView.saveSuccess();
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

    public void uploadFile(MultipartBody.Part body, int type,int position) {
        Observable<Response<UrlEntity>> observable = mModel.uploadFile(body);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity urlEntity) throws Exception {
                        // Loading is not hidden on success; the view's uploadSuccess starts the
                        // ID-card lookup, whose success callback hides it.
                        mRootView.uploadSuccess(type, position,urlEntity.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // An empty URL is reported with the failure; the activity reacts by
                        // clearing the whole image list.
                        mRootView.uploadFailure(type,position,"");
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Reports success at once without a model call, so the removal only changes the local list and
     * grid and this method sends nothing to the server.
     */
    public void deleteFile(String file,int type,int position){
        mRootView.deleteSuccess(type,position,file);
    }

    public void getIdCartInfo(String url,int position){
        Observable<Response<IdCardInfo>> observable = mModel.getIdCartInfo(url);
        mRootView.showLoading();
        observable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<IdCardInfo>() {
                    @Override
                    public void accept(IdCardInfo info) throws Exception {
                        mRootView.hideLoading();
                        mRootView.getIdCardInfo(info,position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException hides the loading indicator here. Code 20022 is
                        // forwarded as a null result, which the activity stores as the back image;
                        // other API codes and non-API errors leave the slot without ID data.
                        if (throwable instanceof ApiException) {
                            mRootView.hideLoading();
                            int code = ((ApiException) throwable).getCode();
                            if (code==20022)
                                mRootView.getIdCardInfo(null,position);
                        }
                    }
                });
    }

}
