/*
 * Builds the requests for account confirmation. Each method turns its input into a body (a
 * multipart part for uploads, or a map converted by BodyUtil for the rest), attaches signed
 * headers from HeaderManager and returns the Observable from NetWorkManager.getRequest().
 * Unwrapping results and choosing threads are left to AccountConfirmPresenter.
 */
package com.elremex.pickmelive.AccountModule.accountConfirm.mvp.model;

import com.elremex.pickmelive.AccountModule.accountConfirm.mvp.contract.AccountConfirmContract;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.SuccessBean;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class AccountConfirmModel extends BaseModel implements AccountConfirmContract.Model {

    private ApiService apiService;

    /**
     * The repository manager is only handed to BaseModel; every request below goes through the
     * static NetWorkManager.
     */
    public AccountConfirmModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part body) {
        // Uploads sign with getSignHeaders(true, ""), whereas every body-based call below uses
        // getSignHeadersBody().
        return NetWorkManager.getRequest().uploadFile(body, HeaderManager.getSignHeaders(true,""));
    }

    @Override
    public Observable<Response<UrlEntity>> deleteFile(String fileName) {
        // The file name travels as a one-entry map under the key "file".
        MapEntity entity = new MapEntity.Builder().putData("file", fileName).build();
        return NetWorkManager.getRequest().deleteFile(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<SuccessBean>> generalIdentityInfoInput(Map<String, Object> map) {
        // The caller's map is converted as given, with nothing added or checked here; the three
        // identity calls differ only in endpoint.
        return NetWorkManager.getRequest().generalIdentityInfoInput(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<SuccessBean>> hostIdentityInfoInput(Map<String, Object> map) {
        return NetWorkManager.getRequest().hostIdentityInfoInput(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<SuccessBean>> buildIdentityInfoInput(Map<String, Object> map) {
        return NetWorkManager.getRequest().buildIdentityInfoInput(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<UserInfoEntity>> getUserInfo() {
        // The user id is read from UserInfoParse at call time rather than taken as a parameter.
        MapEntity entity = new MapEntity.Builder().putData("userId", UserInfoParse.getUserIDLong()).build();
        return NetWorkManager.getRequest().getUserInfo(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
