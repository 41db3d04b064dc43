/*
 * Defines the contract between the add/edit manager screen and its data layer. The presenter calls
 * Model methods, each returning an Observable of a Response wrapper, and passes the unwrapped
 * results or failures back through the View callbacks.
 */
package com.elremex.pickmelive.HouseModule.AddManager.mvp.contract;

import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.ManagerInfoEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface AddManagerContract {
    interface View extends IView {

        void addSuccess();

        /**
         * type and position are handed back unchanged from the upload request, so the view can
         * tell which image slot the URL belongs to.
         */
        void uploadSuccess(int type, int position, String url);

        void deleteSuccess(int type, int position, String url);

        void uploadFailure(int type, int position, String url);

        /**
         * bean can be null: the presenter passes null when the lookup fails with error code 20022.
         */
        void getIdCardInfo(IdCardInfo bean,int position);

        void getInfoSuccess(ManagerInfoEntity info);
    }


    interface Model extends IModel {
        Observable<Response<EmptyEntity>> addhostManager(Map<String, Object> map);

        /**
         * Takes the same kind of field map as addhostManager.
         */
        Observable<Response<EmptyEntity>> updatehostManager(Map<String, Object> map);

        Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part map);

        Observable<Response<UrlEntity>> deleteFile(String file);

        Observable<Response<IdCardInfo>> getIdCartInfo(String idFrontUrl);

        Observable<Response<ManagerInfoEntity>> gethostManager(long managerId);

    }
}
