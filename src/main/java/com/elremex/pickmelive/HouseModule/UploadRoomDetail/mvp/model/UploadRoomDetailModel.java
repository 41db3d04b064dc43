/*
 * Builds the requests for the room upload screen and returns each one as an Observable. The calls
 * for the room's data and for submitting it check SPUtils.isLandlord on every call and pick the
 * landlord or the manager endpoint, so a role change takes effect on the next request. The
 * building lookup and the file calls use the same endpoint for both roles.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.contract.UploadRoomDetailContract;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity.RoomBuildInfo;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Builds the room upload requests; the room's data and its submission go to the landlord or the
 * manager endpoint by the current role.
 */
public class UploadRoomDetailModel extends BaseModel implements UploadRoomDetailContract.Model {

    public UploadRoomDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<HouseDetailEntity>> getRoomInfoToUpdate(long roomId, long userId) {
        // The role is read at call time, not cached in the model.
        if (SPUtils.isLandlord()) {
            // The landlord endpoint expects the user id under "hostId"; the manager branch below
            // sends the same value under "managerId".
            MapEntity entity = new MapEntity.Builder()
                    .putData("hostId", userId)
                    .putData("roomId", roomId)
                    .build();
            // The map is turned into the request body, and the signing headers are made from that
            // body.
            return NetWorkManager.getRequest().getRoomInfoToUpdate(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        } else {
            MapEntity entity = new MapEntity.Builder()
                    .putData("managerId", userId)
                    .putData("roomId", roomId)
                    .build();
            return NetWorkManager.getRequest().getRoomInfoToUpdateManagers(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<RoomBuildInfo>> getRoomBuildingId(long roomId) {
        // Only the room id is sent, whatever the role.
        MapEntity entity = new MapEntity.Builder().putData("roomId", roomId).build();
        return NetWorkManager.getRequest().getRoomBuildingId(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<UrlEntity>> uploadFile(MultipartBody.Part file) {
        // The multipart file is signed with getSignHeaders(true, "") instead of the body-based
        // headers that the JSON requests use.
        return NetWorkManager.getRequest().uploadFile(file, HeaderManager.getSignHeaders(true, ""));
    }

    @Override
    public Observable<Response<UrlEntity>> deleteFile(String file) {
        // The file is named by the string value the caller passes, wrapped under the key "file".
        MapEntity entity = new MapEntity.Builder().putData("file", file).build();
        return NetWorkManager.getRequest().deleteFile(BodyUtil.getBody(entity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> uploadBuildRoomInfo(Map<String, Object> map) {
        // The caller's map goes out as built, so its keys, such as an "id" for an edit, reach the
        // server as they are.
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest().uploadBuildRoomInfo(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().uploadBuildRoomInfoManagers(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
        }
    }
}
