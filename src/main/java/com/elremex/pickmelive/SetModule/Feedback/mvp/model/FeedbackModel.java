/*
 * Implements the feedback model by forwarding each call to the shared request object from
 * NetWorkManager, with signed headers. Uploads send the multipart part directly. Delete and
 * feedback first build a request body from a map through BodyUtil and then use the body-signing
 * header variant.
 */
package com.elremex.pickmelive.SetModule.Feedback.mvp.model;

import com.elremex.pickmelive.SetModule.Feedback.mvp.contract.FeedbackContract;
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

public class FeedbackModel extends BaseModel implements FeedbackContract.Model {

    private ApiService apiService;

    public FeedbackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part file) {
        // Unlike the other two calls, which use getSignHeadersBody, uploads sign through
        // getSignHeaders with the fixed arguments true and an empty string.
        return NetWorkManager.getRequest().uploadFile(file, HeaderManager.getSignHeaders(true, ""));
    }

    @Override
    public Observable<Response<UrlEntity>> deleteFile(String url) {
        // The server gets the file to delete as a single "file" key that holds its URL, e.g.
        // {"file": url}.
        MapEntity mapEntity = new MapEntity.Builder()
                .putData("file", url)
                .build();
        return NetWorkManager.getRequest().deleteFile(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> userFeedback(Map<String, Object> maps) {
        // The caller's map becomes the body unchanged, so the activity decides which keys are
        // sent.
        return NetWorkManager.getRequest().userFeedback(BodyUtil.getBody(maps), HeaderManager.getSignHeadersBody());
    }
}
