/*
 * Declares the network calls the feedback screen needs and the view callbacks that report their
 * outcome. The calls delete an uploaded file, upload one file and submit the feedback map. The
 * upload and delete callbacks carry a state code and a list position, so the view can match each
 * reply to the item that started it.
 */
package com.elremex.pickmelive.SetModule.Feedback.mvp.contract;

import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface FeedbackContract {
    interface Model extends IModel {
        Observable<Response<UrlEntity>> deleteFile(String url);

        Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part file);

        Observable<Response<EmptyEntity>> userFeedback(Map<String,Object> maps);
    }

    interface View extends IView {
        void uploadSuccess(int state, int position, String url);

        void deleteSuccess(int state, int position, String url);

        void uploadFailure(int state, int position, String url);
        void postSuccess();
    }
}
