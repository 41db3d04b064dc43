/*
 * Declares both sides of the account-confirmation screen's contract. The model returns RxJava
 * Observables of server Responses for uploading and deleting files, three identity submissions and
 * a user-info fetch. The view gets callbacks for upload and delete results, confirmation and a
 * re-check, and uploads and deletes are identified by an int type and a list position.
 */
package com.elremex.pickmelive.AccountModule.accountConfirm.mvp.contract;

import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.bean.SuccessBean;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface AccountConfirmContract {

    interface View extends IView {

        void uploadSuccess(int type, int position, String url);

        /**
         * AccountConfirmPresenter passes an empty fileName here.
         */
        void uploadFailure(int type, int position, String fileName);

        void check();

        void confirmSuccess();

        void deleteSuccess(int type, int position, String url);
    }

    interface Model extends IModel {

        Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part body);

        Observable<Response<SuccessBean>> generalIdentityInfoInput(Map<String, Object> map);

        Observable<Response<SuccessBean>> hostIdentityInfoInput(Map<String, Object> map);

        Observable<Response<SuccessBean>> buildIdentityInfoInput(Map<String, Object> map);

        Observable<Response<UserInfoEntity>> getUserInfo();

        Observable<Response<UrlEntity>> deleteFile(String file);
    }
}
