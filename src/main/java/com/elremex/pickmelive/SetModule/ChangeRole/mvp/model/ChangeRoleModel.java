/*
 * Builds the network requests for role switching. Each method puts its parameters into a MapEntity
 * and turns the map into a request body with BodyUtil. It then calls the request service from
 * NetWorkManager with the signed headers from HeaderManager. The observables go back to the
 * presenter, which subscribes to them and handles the results.
 */
package com.elremex.pickmelive.SetModule.ChangeRole.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.SetModule.ChangeRole.mvp.contract.ChangeRoleContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

public class ChangeRoleModel extends BaseModel implements ChangeRoleContract.Model {
    private ApiService apiService;

    public ChangeRoleModel(IRepositoryManager manager) {
        super(manager);
    }

    @Override
    public Observable<Response<UserInfoEntity>> getUserInfo(String userId) {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", userId)
                .build();
        // The userId is sent as the String it was given. changeRole instead sends the id from
        // UserInfoParse.getUserIDLong().
        return NetWorkManager.getRequest().getUserInfo(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> changeRole() {
        // Nothing is passed in. The request carries the current user's id and whatever role value
        // SPUtils holds at the moment of the call, so any local role change must already be stored
        // for the server to receive it.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("role", SPUtils.getRoleValue())
                .build();
        return NetWorkManager.getRequest().changeRole(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
