/*
 * Both requests build a string map, turn it into a request body with BodyUtil, and send it through
 * NetWorkManager's request object with headers from HeaderManager.getSignHeadersBody(false). The
 * Observables are returned unsubscribed; unwrapping the response and choosing threads happen in
 * the presenter.
 */
package com.elremex.pickmelive.LoginModule.findPwd.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.findPwd.mvp.contract.findPwdContract;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the code request and the new password; the phone and code identify the user, so no token
 * is needed.
 */
public class findPwdModel extends BaseModel implements findPwdContract.Model {

    public findPwdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<CodeEntity>> getCode(String userPhone) {
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", userPhone);
        // The type value is fixed at "2" for the code requests made here.
        map.put("type", "2");
        return NetWorkManager.getRequest()
                .getVerifyCode(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
    }

    @Override
    public Observable<Response<UserInfoEntity>> updatePwd(String userPhone, String userPwd,
                                                          String confirmPwd, String verifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", userPhone);
        // Both passwords arrive already MD5-hashed from findPwdPresenter and are sent as given,
        // with no check here that they match.
        map.put("userPwd", userPwd);
        map.put("confirmPwd", confirmPwd);
        map.put("verifyCode", verifyCode);
        return NetWorkManager.getRequest()
                .updatePwd(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
    }
}
