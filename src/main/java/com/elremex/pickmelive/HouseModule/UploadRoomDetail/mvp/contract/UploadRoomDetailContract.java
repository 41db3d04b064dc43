package com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.contract;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity.RoomBuildInfo;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * MVP contract for uploading or editing a room: its data, its pictures and video, and the
 * submission.
 */
public interface UploadRoomDetailContract {
    interface View extends IView {
        void getDataSuccess(HouseDetailEntity entity);

        /**
         * isSuccess is true when a new room (no "id" in the body) was submitted.
         */
        void uploadSuccess(boolean isSuccess);

        /**
         * type (0 picture, 1 video) and position come back as passed to the upload.
         */
        void uploadSuccess(int type, int position, String body);

        void uploadFailure(int type, int position, String body);

        void deleteSuccess(int type, int position, String body);

        void getRoomBuildInfo(RoomBuildInfo roomBuildInfo);
    }

    interface Model extends IModel {
        Observable<Response<HouseDetailEntity>> getRoomInfoToUpdate(long roomId, long userId);

        Observable<Response<RoomBuildInfo>> getRoomBuildingId(long roomId);

        Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part file);

        Observable<Response<UrlEntity>> deleteFile(String file);

        Observable<Response<EmptyEntity>> uploadBuildRoomInfo(Map<String, Object> map);
    }
}
