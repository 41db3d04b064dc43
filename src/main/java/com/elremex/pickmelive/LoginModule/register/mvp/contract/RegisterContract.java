/*
 * Declares the register screen's MVP contract: the view callbacks the presenter fires after
 * successful requests, and the model calls, each returning an Rx Observable of a server Response
 * that the presenter unwraps.
 */
package com.elremex.pickmelive.LoginModule.register.mvp.contract;

import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface RegisterContract {

  /**
   * Declares only the success signals; the presenter also drives toasts and the loading indicator
   * through methods inherited from IView.
   */
  interface View extends IView {

    void registeredSuccess();
    void loginSuccess();
    void countDown();
  }

  interface Model extends IModel {
    Observable<Response<UserInfoEntity>> loginByPwd(String userPhone, String userPwd);
    Observable<Response<CodeEntity>> getCode(String userPhone);
    Observable<Response<UserInfoEntity>> registered(String userPhone, String userPwd,String confirmPwd,String verifyCode);
    Observable<Response<EmptyEntity>> userSetJiguangId(String jiguangId);

  }
}
