/*
 * Builds the register screen's network requests. Each method packs its arguments into a map, turns
 * that into a request body with BodyUtil, and sends it through the request interface from
 * NetWorkManager with signed headers. The model does no hashing or validation; passwords arrive
 * already hashed by the presenter.
 */
package com.elremex.pickmelive.LoginModule.register.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.register.mvp.contract.RegisterContract;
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
import java.util.Map;

public class RegisterModel extends BaseModel implements RegisterContract.Model {

  public RegisterModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }


  @Override
  public Observable<Response<UserInfoEntity>> loginByPwd(String userPhone, String userPwd) {
    Map<String, String> map = new HashMap<>();
    map.put("userPhone", userPhone);
    map.put("userPwd", userPwd);
    return NetWorkManager.getRequest()
        .loginByPwd(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
  }

  @Override
  public Observable<Response<CodeEntity>> getCode(String userPhone) {
    Map<String, String> map = new HashMap<>();
    map.put("userPhone", userPhone);
    // The type is always 4 here, sent as the string "4".
    map.put("type", String.valueOf(4));
    return NetWorkManager.getRequest()
        .getVerifyCode(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
  }

  @Override
  public Observable<Response<UserInfoEntity>> registered(String userPhone, String userPwd,
      String confirmPwd, String verifyCode) {
    Map<String, String> map = new HashMap<>();
    map.put("userPhone", userPhone);
    map.put("userPwd", userPwd);
    map.put("confirmPwd", confirmPwd);
    map.put("verifyCode", verifyCode);
    return NetWorkManager.getRequest()
        .registered(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
  }

  @Override
  public Observable<Response<EmptyEntity>> userSetJiguangId(String jiguangId) {
    // The user id is read from UserInfoParse when the request is built, not when it is sent; in
    // this flow that happens only after login has succeeded.
    MapEntity mapEntity = new MapEntity.Builder()
        .putData("userId", UserInfoParse.getUserIDLong())
        .putData("jiguangId", jiguangId)
        .build();
    return NetWorkManager.getRequest()
        .userSetJiguangId(BodyUtil.getBody(mapEntity.getMap()),
            HeaderManager.getSignHeadersBody());
  }
}
