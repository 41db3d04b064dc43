/*
 * Implements the upload screen's model by turning arguments into request bodies and signed
 * headers, then forwarding them to the request service from NetWorkManager.getRequest(). Map
 * parameters become a body through BodyUtil.getBody. The file upload sends a multipart part with
 * HeaderManager.getSignHeaders(true,""), and the other calls use getSignHeadersBody().
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model;

import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.contract.UploadPropertyDetailContract;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.bean.BaseList;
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

public class UploadPropertyDetailModel extends BaseModel implements UploadPropertyDetailContract.Model{
    private ApiService apiService;

    public UploadPropertyDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Casts to RepositoryManager, so passing any other IRepositoryManager implementation
        // throws ClassCastException here.
        apiService = ((RepositoryManager)repositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<EmptyEntity>> uploadBuildInfo(Map<String, Object> map) {
        // The caller's map is converted to the body as given, with no keys added.
        return NetWorkManager.getRequest().uploadBuildInfoProperty(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part uri) {
        // The part is sent as given, with no body conversion, and uses the multipart variant of
        // the signed headers.
        return NetWorkManager.getRequest().uploadFile(uri, HeaderManager.getSignHeaders(true,""));
    }

    @Override
    public Observable<Response<UrlEntity>> deleteFile(String url) {
        // The server receives the file address under the key "file".
        MapEntity entity = new MapEntity.Builder()
                .putData("file", url)
                .build();
        return NetWorkManager.getRequest().deleteFile(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<BaseList<ShopBean>>> getEstatesList(int type, String estateName) {
        // Both values are sent even when estateName is empty, under the keys "type" and
        // "estateName".
        MapEntity entity = new MapEntity.Builder()
                .putData("type", type)
                .putData("estateName", estateName)
                .build();
        return NetWorkManager.getRequest().getEstatesList(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
