/*
 * Builds the two requests of the avatar change and returns them as Observables without
 * subscribing. uploadFile sends the picked picture as a multipart part, and updateHead sends a map
 * body that pairs the stored user's id with a picture URL. Each request goes through the request
 * object from NetWorkManager, with headers from HeaderManager. The presenter calls uploadFile
 * first and passes only the URL that comes back to updateHead, so these methods keep no state
 * between calls.
 */
package com.elremex.pickmelive.AccountModule.accountInformation.mvp.model;

import com.elremex.pickmelive.AccountModule.accountInformation.mvp.contract.AccountInformationContract;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * Uploads the picture (Request.uploadFile) and sends its URL as the stored user's head
 * (Request.updateHead).
 */
public class AccountInformationModel extends BaseModel implements AccountInformationContract.Model {

    /**
     * The repository manager only goes to BaseModel; both requests here use NetWorkManager
     * directly.
     */
    public AccountInformationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part body) {
        // The part goes out as the activity built it. The headers come from getSignHeaders(true,
        // ""), not from the getSignHeadersBody used by updateHead.
        return NetWorkManager.getRequest().uploadFile(body, HeaderManager.getSignHeaders(true, ""));
    }

    @Override
    public Observable<Response<EmptyEntity>> updateHead(String userHead) {
        // The user id is read from UserInfoParse when the request is built, so the change applies
        // to whichever user is stored at that moment.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("userHead", userHead)
                .build();
        // BodyUtil turns the two-entry map (userId, userHead) into the request body, and the
        // body-based header set goes with it.
        return NetWorkManager.getRequest().updateHead(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
