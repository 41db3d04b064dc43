/*
 * Turns the register screen's actions into model calls and routes the results back to the view.
 * Each method uses the same pipeline: ResponseTransformer.handleResult() unwraps the model's
 * Observable of Response to its data, SchedulerProvider applies the schedulers, and then a success
 * consumer and an error consumer run. The error consumer toasts only ApiException messages and
 * ignores every other error. Passwords are MD5-hashed here before they reach the model, and login
 * saves the user bean, token and id through SPUtils.
 */
package com.elremex.pickmelive.LoginModule.register.mvp.presenter;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.register.mvp.contract.RegisterContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.MD5;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.functions.Consumer;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {

  /**
   * These are the same instances passed to super; the methods below read these fields.
   */
  private RegisterContract.Model mModel;
  private RegisterContract.View mRootView;


  public RegisterPresenter(RegisterContract.Model model,
      RegisterContract.View rootView) {
   super(model,rootView);
    mRootView = rootView;
    mModel = model;
  }

  public void getCode(String phone) {
    // No loading indicator here; on success the view starts its 60-second countdown, and on
    // failure it only toasts, leaving the button as it was.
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

  public void registered(String userPhone, String userPwd, String confirmPwd,
      String verifyCode) {
    mRootView.showLoading();
    // Each password is hashed separately, so equal plain texts reach the server as equal hashes.
    mModel.registered(userPhone, MD5.getStringMD5(userPwd), MD5.getStringMD5(confirmPwd), verifyCode)
        .compose(ResponseTransformer.handleResult())
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(new Consumer<UserInfoEntity>() {
          @Override
          public void accept(UserInfoEntity data) throws Exception {
            // The returned user bean is saved first; registeredSuccess then starts a password
            // login, which saves it again.
            SPUtils.putBean(UserInfoEntity.class,data);
            mRootView.registeredSuccess();
            mRootView.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Loading is hidden before the type check, so it clears on every kind of error, not
            // only ApiException.
            mRootView.hideLoading();
            if (throwable instanceof ApiException) {
              mRootView.showToast(((ApiException) throwable).getDisplayMessage());
            }
          }
        });
  }


  public void loginByPwd(String userPhone, String userPwd) {
    // Takes the plain password and hashes it here, so callers such as registeredSuccess pass the
    // raw text.
    mModel.loginByPwd(userPhone, MD5.getStringMD5(userPwd))
        .compose(ResponseTransformer.handleResult())
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(new Consumer<UserInfoEntity>() {
          @Override
          public void accept(UserInfoEntity data) throws Exception {
            SPUtils.putBean(UserInfoEntity.class,data);
            // The token and user id are written as separate keys in addition to the whole bean.
            SPUtils.put("token",data.getUserInfo().getToken());
            SPUtils.setuId(data.getUserInfo().getUserId());
            mRootView.hideLoading();
            mRootView.loginSuccess();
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
   * Sends the push registration id; the view calls this after login, and success only logs the
   * returned body.
   */
  public void userSetJiguangId(String jiguangId) {
    mRootView.showLoading();
    mModel.userSetJiguangId(jiguangId)
        .compose(ResponseTransformer.handleResult())
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(new Consumer<EmptyEntity>() {
          @Override
          public void accept(EmptyEntity data) throws Exception {
            LogUtils.w("getOkHttpClient == " + BaseApplication.gson.toJson(data));
            mRootView.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            mRootView.hideLoading();
            if (throwable instanceof ApiException) {
              ApiException apiException = (ApiException) throwable;
              mRootView.showToast(apiException.getDisplayMessage());
            }
          }
        });
  }
}
