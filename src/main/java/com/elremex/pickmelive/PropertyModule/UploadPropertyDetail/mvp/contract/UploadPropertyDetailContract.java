/*
 * Pairs the property upload screen's view callbacks with the model calls that feed them. Each
 * Model method returns an Observable of a server Response wrapper, which the presenter unwraps.
 * Each file-related View callback carries a type and position that the presenter echoes back
 * unchanged, so the view can tell which file slot the result belongs to.
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.contract;

import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface UploadPropertyDetailContract {
    interface View extends IView{
        void uploadSuccess();
        /**
         * url is the address the server returned for the uploaded file.
         */
        void uploadSuccess(int type,int position,String url);
        void getShopDataSuccess(BaseList<ShopBean> result);
        void deleteSuccess(int type,int position,String url);
        /**
         * Called with the same type and position as the failed upload.
         */
        void uploadFailure(int type,int position,String url);
    }
    interface Model extends IModel {
        /*上传房源共有方法*/
        Observable<Response<EmptyEntity>> uploadBuildInfo(Map<String, Object> map);
        /*上传房地产文件*/
        Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part uri);
        /*删除房地产文件*/
        Observable<Response<UrlEntity>> deleteFile(String url);
        /*获取楼盘列表*/
        Observable<Response<BaseList<ShopBean>>> getEstatesList(int type, String estateName);
    }
}
