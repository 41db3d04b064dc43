/*
 * Defines the two halves of the tenant add-or-edit screen: a view that receives upload, delete,
 * ID-card and save results, and a model that returns each request as an Observable of a wrapped
 * Response.
 */
package com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.mvp.contract;

import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface TenantsAddOrEditContract {
    interface View extends IView {
        /**
         * In each callback, type selects the image list (the activity handles only 0) and position
         * is the slot within that list.
         */
        void uploadSuccess(int type,int position,String url);
        void deleteSuccess(int type,int position,String url);
        void uploadFailure(int type,int position,String url);
        void getIdCardInfo(IdCardInfo info,int position);
        void saveSuccess();
    }

    interface Model extends IModel {
        Observable<Response<EmptyEntity>> saveOrUpdateRoomPerson(Map<String,Object>map);
        Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part part);
        Observable<Response<UrlEntity>> deleteFile(String url);
        Observable<Response<IdCardInfo>> getIdCartInfo(String url);
    }
}
