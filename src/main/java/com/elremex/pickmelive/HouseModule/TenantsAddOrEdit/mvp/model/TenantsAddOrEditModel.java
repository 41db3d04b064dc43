/*
 * Turns each contract call into a signed HTTP request through the shared request object from
 * NetWorkManager. It returns the Observable unsubscribed, so the presenter decides scheduling and
 * result handling. JSON-bodied calls pair BodyUtil bodies with getSignHeadersBody, while the
 * multipart upload uses getSignHeaders instead.
 */
package com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.mvp.model;

import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.mvp.contract.TenantsAddOrEditContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class TenantsAddOrEditModel extends BaseModel implements TenantsAddOrEditContract.Model{
    private ApiService apiService;
    public TenantsAddOrEditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<EmptyEntity>> saveOrUpdateRoomPerson(Map<String, Object> map) {
        return NetWorkManager.getRequest().saveOrUpdateRoomPerson(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part part) {
        return NetWorkManager.getRequest().uploadFile(part, HeaderManager.getSignHeaders(true, ""));
    }

    @Override
    public Observable<Response<UrlEntity>> deleteFile(String url) {
        // The server receives the URL under the key "file"; MapEntity builds the single-entry map
        // that BodyUtil turns into the body.
        MapEntity entity = new MapEntity.Builder().putData("file", url).build();
        return NetWorkManager.getRequest().deleteFile(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<IdCardInfo>> getIdCartInfo(String url) {
        // Whatever URL the caller passes goes under "idFrontUrl"; the activity sends every freshly
        // uploaded image this way, front or back, and relies on the presenter's error path to tell
        // the two apart.
        MapEntity entity = new MapEntity.Builder().putData("idFrontUrl", url).build();
        return NetWorkManager.getRequest().getIdCartInfo(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
