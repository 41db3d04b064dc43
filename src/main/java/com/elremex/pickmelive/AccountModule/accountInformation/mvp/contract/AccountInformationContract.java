package com.elremex.pickmelive.AccountModule.accountInformation.mvp.contract;

import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * The avatar screen: the model uploads the picture and sets it as the head, the view hears the
 * new head's URL.
 */
public interface AccountInformationContract {
    interface Model extends IModel {
        Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part body);

        Observable<Response<EmptyEntity>> updateHead(String userHead);
    }

    interface View extends IView {
        void updateSuccess(String userHead);
    }
}
