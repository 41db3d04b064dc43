/*
 * Turns each notice call's arguments into a parameter map and passes it to the shared request
 * object from NetWorkManager. The Observable comes back unchanged, and the presenter transforms
 * and subscribes it. The two fetches send the map as-is with the signed headers and include the
 * logged-in user's id. Marking a notice read sends only the notice id, packed into a request body.
 * Requests go through NetWorkManager's static request object, not the repository manager passed to
 * the constructor.
 */
package com.elremex.pickmelive.MsgModule.notice.mvp.model;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.notice.mvp.contract.NoticeContract;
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

public class NoticeModel extends BaseModel implements NoticeContract.Model {
    private ApiService apiService;

    public NoticeModel(IRepositoryManager mRepositoryManager) {
        super(mRepositoryManager);
    }

    @Override
    public Observable<Response<MsgListEntity>> sysInformForType(int pageNo, int pageSize, int formType) {
        // The user id is read from the stored login on every call rather than kept in a field;
        // page number, page size and form type are sent exactly as given.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("pageNo", pageNo)
                .putData("pageSize", pageSize)
                .putData("formType", formType)
                .build();
        return NetWorkManager.getRequest().sysInformForType(mapEntity.getMap(), HeaderManager.getSignHeaders());
    }

    @Override
    public Observable<Response<MsgEntity>> sysInformType() {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .build();
        return NetWorkManager.getRequest().sysInformType(mapEntity.getMap(), HeaderManager.getSignHeaders());
    }

    @Override
    public Observable<Response<EmptyEntity>> readInform(long informId) {
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("informId", informId)
                .build();
        // Unlike the two fetches, the map is converted into a body here and is paired with
        // getSignHeadersBody rather than getSignHeaders.
        return NetWorkManager.getRequest().readInform(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
