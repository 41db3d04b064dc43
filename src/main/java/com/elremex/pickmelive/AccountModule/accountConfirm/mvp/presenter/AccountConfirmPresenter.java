/*
 * Drives the account-confirmation screen by subscribing to the model's Observables and reporting
 * to the view. Each chain goes through ResponseTransformer.handleResult(), which hands the
 * consumer the unwrapped payload, and then through SchedulerProvider's schedulers. On error, an
 * ApiException shows its display message as a toast, while any other throwable only hides loading.
 * Upload and delete results carry the caller's type and position back unchanged.
 */
package com.elremex.pickmelive.AccountModule.accountConfirm.mvp.presenter;

import com.elremex.pickmelive.AccountModule.accountConfirm.mvp.contract.AccountConfirmContract;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.bean.SuccessBean;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.MultipartBody;

public class AccountConfirmPresenter extends BasePresenter<AccountConfirmContract.Model, AccountConfirmContract.View> {

    /**
     * The same model and view given to BasePresenter; the callbacks below use these fields.
     */
    private AccountConfirmContract.Model mModel;
    private AccountConfirmContract.View mRootView;

    public AccountConfirmPresenter(AccountConfirmContract.Model model, AccountConfirmContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * Refreshes the stored user and then asks the view to check. It hides loading on both outcomes
     * but does not show it itself.
     */
    public void getUserInfo() {
        mModel.getUserInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity entity) throws Exception {
                        // Stored before check() is called, so anything check() reads back through
                        // SPUtils already sees the new entity.
                        SPUtils.putBean(UserInfoEntity.class, entity);
                        mRootView.hideLoading();
                        mRootView.check();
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
     * type and position are not sent to the server; the callbacks capture them so the result lands
     * on the slot that started it. For example, uploadFile(part, 2, 0) ends in uploadSuccess(2, 0,
     * url) or uploadFailure(2, 0, "").
     */
    public void uploadFile(MultipartBody.Part body, int type, int position) {
        mModel.uploadFile(body)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity entity) throws Exception {
                        // Only the failure path below hides loading.
                        mRootView.uploadSuccess(type, position, entity.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // No url exists on failure, so an empty name is passed.
                        mRootView.uploadFailure(type, position, "");
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                            ((ApiException) throwable).getCode();
                        }
                    }
                });
    }

    /**
     * fileName comes back as the url argument of deleteSuccess, with type and position unchanged.
     */
    public void deleteFile(String fileName, int type, int position) {
        // Only removes the file locally; no server request is made
        mRootView.deleteSuccess(type, position, fileName);
    }

    /**
     * type selects the endpoint: 1 submits via hostIdentityInfoInput, 2 via
     * buildIdentityInfoInput, and any other value, such as 0 or 3, via generalIdentityInfoInput.
     */
    public void toConfirm(int type, Map<String, Object> map) {
        Observable<Response<SuccessBean>> observable = mModel.generalIdentityInfoInput(map);
        if (type == 1) {
            observable = mModel.hostIdentityInfoInput(map);
        } else if (type == 2) {
            observable = mModel.buildIdentityInfoInput(map);
        }
        // Shown once here and hidden on both outcomes below.
        mRootView.showLoading();
        observable
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<SuccessBean>() {
                    @Override
                    public void accept(SuccessBean entity) throws Exception {
                        mRootView.confirmSuccess();
                        mRootView.hideLoading();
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
