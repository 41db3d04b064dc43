/*
 * Defines the two sides of the login screen's model-view split: the view hooks the presenter calls
 * after a code request, a login or a failure, and the model calls that each return an RxJava
 * Observable of a wrapped server response.
 */
package com.elremex.pickmelive.LoginModule.login.mvp.contract;

import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface LoginContract {
    //View 的职责是处理用户的交互和展示工作
    interface View extends IView {
        /**
         * Called by LoginPresenter only after a verification code request succeeds.
         */
        void countDown();

        void loginSuccess();

        /**
         * Used by LoginPresenter when the server answers with error code 20025; content is the
         * message string the caller handed to the presenter.
         */
        void showPop(String content);
    }

    //Model 则是取数据的媒介
    interface Model extends IModel {
        //验证码
        Observable<Response<CodeEntity>> getCode(String param);

        //密码登录
        Observable<Response<UserInfoEntity>> loginByPwd(String phone, String pwd);

        //验证码登录
        Observable<Response<UserInfoEntity>> loginByCode(String phone, String code);

        //推送ID
        Observable<Response<EmptyEntity>> userSetJiguangId(String jiguangId);
    }
}
