package com.elremex.pickmelive.LoginModule.findPwd.mvp.contract;

import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

/**
 * Contract of the password change / reset screens: a code sent to the phone, then the new password.
 */
public interface findPwdContract {
    interface View extends IView {
        void countDown();

        void updatePwdSuccess();
    }

    interface Model extends IModel {
        //验证码
        Observable<Response<CodeEntity>> getCode(String userPhone);

        //修改密码
        Observable<Response<UserInfoEntity>> updatePwd(String userPhone, String userPwd, String confirmPwd, String verifyCode);
    }
}
