/*
 * Drives the two steps of the password screens. getCode asks the model for a phone code and starts
 * the view's countdown on success. updatePwd hashes both passwords, sends them with the code and
 * reports success, with a loading indicator around the call. For either step, only an ApiException
 * failure shows a toast.
 */
package com.elremex.pickmelive.LoginModule.findPwd.mvp.presenter;

import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.findPwd.mvp.contract.findPwdContract;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.MD5;

import io.reactivex.functions.Consumer;

/**
 * Presenter of the password change / reset screens; passwords leave the app MD5-hashed.
 */
public class findPwdPresenter extends BasePresenter<findPwdContract.Model, findPwdContract.View> {

    private findPwdContract.Model mModel;
    private findPwdContract.View mRootView;

    public findPwdPresenter(findPwdContract.Model model, findPwdContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    //发送验证码
    public void getCode(String phone) {
        // No loading indicator is shown here. The countdown starts only after the server accepts
        // the request, so a failed send does not start it.
        mModel.getCode(phone)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<CodeEntity>() {
                    @Override
                    public void accept(CodeEntity data) throws Exception {
                        mRootView.countDown();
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

    //修改密码
    public void updatePwd(String userPhone, String userPwd, String confirmPwd, String verifyCode) {
        // Shown before the request and hidden on both the success path and the error path, so it
        // does not stay up after either outcome.
        mRootView.showLoading();
        // Each password is hashed on its own, so two equal inputs still give two equal strings;
        // the phone and the verify code are sent as typed.
        mModel.updatePwd(userPhone, MD5.getStringMD5(userPwd), MD5.getStringMD5(confirmPwd), verifyCode)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity data) throws Exception {
                        mRootView.hideLoading();
                        mRootView.updatePwdSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        // An error that is not an ApiException only hides the loading indicator,
                        // with no message.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
