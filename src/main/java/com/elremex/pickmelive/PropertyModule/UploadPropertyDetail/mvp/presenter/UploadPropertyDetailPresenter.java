/*
 * Connects the upload screen's view to its model. Each public method takes the model's Observable,
 * unwraps the response payload with ResponseTransformer.handleResult(), applies the threads from
 * SchedulerProvider, and subscribes with a success and an error Consumer. Results go to the
 * matching view callback. An ApiException produces a toast with its display message, while other
 * errors reach the view only through uploadFailure or hideLoading where those are called. Only
 * uploadBuildInfo shows the loading indicator itself.
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.presenter;

import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.contract.UploadPropertyDetailContract;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.MultipartBody;

public class UploadPropertyDetailPresenter extends BasePresenter<UploadPropertyDetailContract.Model, UploadPropertyDetailContract.View>{

    /**
     * These typed copies of the constructor arguments are what every request method below uses.
     */
    private UploadPropertyDetailContract.Model mModel;
    private UploadPropertyDetailContract.View mRootView;

    public UploadPropertyDetailPresenter(UploadPropertyDetailContract.Model model, UploadPropertyDetailContract.View rootView) {
        super(model, rootView);
        mRootView =  rootView;
        mModel = model;
    }

    /**
     * type and position are not sent to the server. They are kept only in the callbacks so the
     * view can match the returned url to the slot it came from.
     */
    public void uploadFile(MultipartBody.Part uri,int type,int position){
        mModel.uploadFile(uri)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity result) throws Exception {
                        mRootView.uploadSuccess(type,position,result.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure the view hides loading and gets uploadFailure with an
                        // empty url for the same slot. A toast is added only for an ApiException.
                        mRootView.hideLoading();
                        mRootView.uploadFailure(type,position,"");
                        if (throwable instanceof ApiException){
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                            ((ApiException) throwable).getCode();
                        }
                    }
                });
    }

    /**
     * The view's deleteSuccess receives the url from the server response, not the urll argument.
     */
    public void deleteFile(String urll,int type,int position){
        mModel.deleteFile(urll)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity result) throws Exception {
                        mRootView.deleteSuccess(type,position,result.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure no view callback other than the toast is called, and only for
                        // an ApiException, so the view keeps the file in its slot.
                        if (throwable instanceof ApiException){
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                            ((ApiException) throwable).getCode();
                        }
                    }
                });
    }


    /**
     * The whole BaseList result is handed to the view as received, and errors only show a toast
     * for an ApiException.
     */
    public void getEstatesList(int type, String name){
        mModel.getEstatesList(type,name)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<ShopBean>>() {
                    @Override
                    public void accept(BaseList<ShopBean> result) throws Exception {
                        mRootView.getShopDataSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException){
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                            ((ApiException) throwable).getCode();
                        }
                    }
                });
    }

    /**
     * Defaults to showing an error toast on failure.
     */
    public void uploadBuildInfo(Map<String, Object> map) {
        uploadBuildInfo(map,true);
    }

    public void uploadBuildInfo(Map<String, Object> map ,boolean isShowError) {
        // Shown before the request is made and hidden on both the success and the error path.
        mRootView.showLoading();
        mModel.uploadBuildInfo(map)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity result) throws Exception {
                        mRootView.hideLoading();
                        mRootView.uploadSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // With isShowError false, failures are silent apart from hiding loading,
                        // and uploadSuccess is never called.
                        if (throwable instanceof ApiException && isShowError) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
