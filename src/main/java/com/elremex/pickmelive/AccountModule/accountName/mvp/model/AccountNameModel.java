/*
 * Builds the nickname change request as an Observable and does not subscribe to it. The body is a
 * map of the stored user's id and the new nickname, turned into a request body by BodyUtil and
 * sent with the body-based header set. The model keeps no state of its own.
 */
package com.elremex.pickmelive.AccountModule.accountName.mvp.model;

import com.elremex.pickmelive.AccountModule.accountName.mvp.contract.AccountNameContract;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

/**
 * Sends the stored user's new nickname to Request.updateNick.
 */
public class AccountNameModel extends BaseModel implements AccountNameContract.Model {

    /**
     * The repository manager only goes to BaseModel; the request below uses NetWorkManager
     * directly.
     */
    public AccountNameModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<EmptyEntity>> updateNick(String nickName) {
        // The user id is read when the request is built, so the nickname goes to whichever user is
        // stored at that moment.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("nickName", nickName)
                .build();
        // The two-entry map (userId, nickName) becomes the body of Request.updateNick.
        return NetWorkManager.getRequest().updateNick(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
