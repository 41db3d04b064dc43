/*
 * Builds the request parameters for two notice endpoints and returns the Observables from
 * NetWorkManager.getRequest() without subscribing; the presenter does that. The list request sends
 * its parameters as a map with signed headers, while the read request turns its map into a body
 * with BodyUtil and uses the body-signing header set.
 */
package com.elremex.pickmelive.MsgModule.searchIm.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.searchIm.mvp.contract.searchImContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

public class searchImModel extends BaseModel implements searchImContract.Model {
    private ApiService apiService;

    public searchImModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    @Override
    public Observable<Response<MsgListEntity>> sysInform(int pageNo,int pageSize,int formType) {
        // The user id is read from UserInfoParse at each call, so every page request carries the
        // id stored at that moment.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("pageNo", pageNo)
                .putData("pageSize", pageSize)
                .putData("formType", formType)
                .build();
        return NetWorkManager.getRequest().sysInformForType(mapEntity.getMap(), HeaderManager.getSignHeaders());
    }

    @Override
    public Observable<Response<EmptyEntity>> readInform(long informId) {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("informId", informId)
                .build();
        // Unlike sysInform, the id goes in the request body rather than as a parameter map, with
        // headers signed for a body.
        return NetWorkManager.getRequest().readInform(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
