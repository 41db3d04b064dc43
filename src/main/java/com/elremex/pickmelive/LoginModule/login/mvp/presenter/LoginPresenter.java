/*
 * Drives the login screen. Each public method asks the model for an Observable, passes it through
 * ResponseTransformer.handleResult, applies the shared schedulers, and reports back to the view
 * from a success consumer and an error consumer that expects server failures as ApiException. Both
 * login paths save the user bean, token and user id through SPUtils before calling loginSuccess,
 * so code reacting to that callback can read them. The login and push-ID calls show a loading
 * indicator first and hide it in both consumers; getCode uses none.
 */
package com.elremex.pickmelive.LoginModule.login.mvp.presenter;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.login.mvp.contract.LoginContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.MD5;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    /**
     * Callbacks use this view without a null check, so it must be able to take calls until every
     * pending request has reported back.
     */
    private LoginContract.View mRootView;
    private LoginContract.Model mModel;

    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    //发送验证码
    public void getCode(String param) {
        // Success only starts the countdown and ignores the returned CodeEntity; failures that are
        // not ApiException show nothing.
        mModel.getCode(param)
                .compose(ResponseTransformer.handleResult())   //预处理返回数据
                .compose(SchedulerProvider.getInstance().applySchedulers())  //线程调度
                .subscribe(new Consumer<CodeEntity>() {
                    @Override
                    public void accept(CodeEntity codeEntity) throws Exception {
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

    //密码登录
    public void loginByPwd(String phone, String pwd, String message) {
        mRootView.showLoading();
        // Reassigning the parameter replaces the plain password with its MD5 string, so only the
        // hash reaches the model; the caller's string is unchanged.
        pwd = MD5.getStringMD5(pwd);
        mModel.loginByPwd(phone, pwd)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity userInfoEntity) throws Exception {
                        LogUtils.w("getOkHttpClient == login success");
                        // getUserInfo() must return non-null here; in RxJava 2 an exception thrown
                        // inside this consumer is sent to the error consumer below, which hides
                        // loading and, as it is not an ApiException, shows nothing.
                        SPUtils.putBean(UserInfoEntity.class, userInfoEntity);
                        SPUtils.put("token",userInfoEntity.getUserInfo().getToken());

                        SPUtils.setuId(userInfoEntity.getUserInfo().getUserId());
                        mRootView.hideLoading();
                        // Called last, after the token and id are stored, so the view sees saved
                        // credentials when it reacts.
                        mRootView.loginSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            // Server code 20025 shows the caller's message in a popup; any other
                            // ApiException, say code 500, shows the server's display message as a
                            // toast instead.
                            if (e.getCode() == 20025) {
                                mRootView.showPop(message);
                            }else{
                                mRootView.showToast(e.getDisplayMessage());
                            }
                        }
                    }
                });
    }

    //推送极光ID
    public void userSetJiguangId(String jiguangId, String message) {
        // Uses the same loading and 20025 popup rules as password login; a successful upload only
        // logs the empty result as JSON through the app's Gson.
        mRootView.showLoading();
        mModel.userSetJiguangId(jiguangId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity userInfoEntity) throws Exception {
                        mRootView.hideLoading();
                        LogUtils.w("getOkHttpClient == " + BaseApplication.gson.toJson(userInfoEntity));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            if (e.getCode() == 20025) {
                                mRootView.showPop(message);
                            }else{
                                mRootView.showToast(e.getDisplayMessage());
                            }
                        }
                    }
                });
    }

    //验证码登录
    public void  loginByCode(String phone, String cade, String message){
        // Unlike password login, the code is sent unhashed, and success skips the log line but
        // stores the same three values before loginSuccess.
        mRootView.showLoading();
        mModel.loginByCode(phone,cade)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity userInfoEntity) throws Exception {
                        SPUtils.putBean(UserInfoEntity.class, userInfoEntity);
                        SPUtils.put("token",userInfoEntity.getUserInfo().getToken());
                        SPUtils.setuId(userInfoEntity.getUserInfo().getUserId());
                        mRootView.hideLoading();
                        mRootView.loginSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        ApiException e = (ApiException) throwable;
                        // Any failure, server error or not, shows the caller's message as a toast;
                        // the server's display message is never used on this path.
                        mRootView.showToast(message);
                    }
                });
    }
}
