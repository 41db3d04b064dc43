/*
 * Turns manager add/edit, file upload and delete, ID card lookup and manager lookup calls into
 * network requests. Each method builds a request body from a map with BodyUtil.getBody, attaches
 * signed headers from HeaderManager, and returns the Observable from the request interface that
 * NetWorkManager.getRequest() provides. No request state is kept between calls, so the presenter
 * decides threading and result handling.
 */
package com.elremex.pickmelive.HouseModule.AddManager.mvp.model;

import com.elremex.pickmelive.HouseModule.AddManager.mvp.contract.AddManagerContract;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.ManagerInfoEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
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

public class AddManagerModel extends BaseModel implements AddManagerContract.Model {
    private ApiService apiService;

    public AddManagerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<Response<EmptyEntity>> addhostManager(Map<String, Object> map) {
        // The caller's map goes into the body as given, so its keys must already match what the
        // server expects; updatehostManager does the same.
        return NetWorkManager.getRequest().addhostManager(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> updatehostManager(Map<String, Object> map) {
        return NetWorkManager.getRequest().updatehostManager(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part file) {
        // The multipart part is sent directly instead of a map body, so it uses
        // getSignHeaders(true, "") rather than the body-signed headers the other calls use.
        return NetWorkManager.getRequest().uploadFile(file, HeaderManager.getSignHeaders(true, ""));
    }

    @Override
    public Observable<Response<UrlEntity>> deleteFile(String file) {
        // The body carries one key, "file", holding the path or URL the caller passed.
        MapEntity entity = new MapEntity.Builder().putData("file", file)
                .build();
        return NetWorkManager.getRequest().deleteFile(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<IdCardInfo>> getIdCartInfo(String idFrontUrl) {
        // The body carries one key, "idFrontUrl", which is the URL of the uploaded front image of
        // the ID card.
        MapEntity entity = new MapEntity.Builder().putData("idFrontUrl", idFrontUrl)
                .build();
        return NetWorkManager.getRequest().getIdCartInfo(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<ManagerInfoEntity>> gethostManager(long managerId) {
        // managerId is put in as a long, so the body holds a number, not a string.
        MapEntity entity = new MapEntity.Builder().putData("managerId", managerId)
                .build();
        return NetWorkManager.getRequest().gethostManager(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }


}
