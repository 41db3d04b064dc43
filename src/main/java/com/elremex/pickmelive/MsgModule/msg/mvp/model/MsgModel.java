/*
 * Fetches the current user's system notices for MsgPresenter. sysInformType puts the user id from
 * UserInfoParse into a parameter map. It hands that map, with signed headers from HeaderManager,
 * to the request service from NetWorkManager and returns that Observable unchanged.
 */
package com.elremex.pickmelive.MsgModule.msg.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.MsgModule.msg.mvp.contract.MsgContract;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;

import io.reactivex.Observable;

public class MsgModel extends BaseModel implements MsgContract.Model {
    private ApiService apiService;

    public MsgModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<MsgEntity>> sysInformType() {
        MapEntity build = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .build();
        // The request goes through NetWorkManager's static service, not through the repository
        // manager passed to the constructor.
        return NetWorkManager.getRequest().sysInformType(build.getMap(), HeaderManager.getSignHeaders());
    }
}
