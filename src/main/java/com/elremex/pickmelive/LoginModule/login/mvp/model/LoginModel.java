/*
 * Builds the network requests for the login screen. Each method packs its arguments into a
 * key/value map, turns it into a request body with BodyUtil, and passes it with signed headers to
 * the shared request interface from NetWorkManager. Three calls use getSignHeadersBody(false). The
 * push-ID upload uses the no-argument form and is the only one that reads the current user id from
 * UserInfoParse, so it sends whatever id that helper holds at call time. The repository manager
 * only goes to BaseModel; none of these methods touch it.
 */
package com.elremex.pickmelive.LoginModule.login.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.login.mvp.contract.LoginContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.HashMap;

public class LoginModel extends BaseModel implements LoginContract.Model {
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<UserInfoEntity>> loginByPwd(String phone, String pwd) {
        HashMap<String, Object> paramJsonMap = new HashMap<>();
        paramJsonMap.put("userPhone", phone);
        // LoginPresenter hashes the password with MD5 before calling, so the value placed here is
        // the hash string, not the typed password.
        paramJsonMap.put("userPwd", pwd);
        return NetWorkManager.getRequest().loginByPwd(BodyUtil.getBody(paramJsonMap), HeaderManager.getSignHeadersBody(false));
    }

    @Override
    public Observable<Response<EmptyEntity>> userSetJiguangId(String jiguangId) {
        // The user id is read at the moment the request is built, not passed in by the caller, so
        // this call depends on a login having already stored an id.
        MapEntity map = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("jiguangId", jiguangId).build();
        return NetWorkManager.getRequest().userSetJiguangId(BodyUtil.getBody(map.getMap()), HeaderManager.getSignHeadersBody());
    }

    //根据验证码登录
    @Override
    public Observable<Response<UserInfoEntity>> loginByCode(String phone, String code) {
        HashMap<String, Object> paramJsonMap = new HashMap<>();
        paramJsonMap.put("userPhone", phone);
        // The code is sent exactly as given; unlike the password path, nothing upstream transforms
        // it.
        paramJsonMap.put("verifyCode", code);
        return NetWorkManager.getRequest().loginByCode(BodyUtil.getBody(paramJsonMap), HeaderManager.getSignHeadersBody(false));
    }

    @Override
    public Observable<Response<CodeEntity>> getCode(String phone) {
        HashMap<String, Object> paramJsonMap = new HashMap<>();
        paramJsonMap.put("userPhone", phone);
        // The type is always the string "1" here, sent as text rather than a number.
        paramJsonMap.put("type", "1");
        return NetWorkManager.getRequest().getVerifyCode(BodyUtil.getBody(paramJsonMap), HeaderManager.getSignHeadersBody(false));
    }
}
