/*
 * Fetches the rooms of one building by parsing the id to a long and placing it in a map under
 * "buildingId". BodyUtil turns the map into a request body, which is sent through NetWorkManager's
 * request together with signed headers. The constructor also builds an ApiService from the
 * repository's Retrofit instance.
 */
package com.elremex.pickmelive.HouseModule.RoomList.mvp.model;

import com.elremex.pickmelive.HouseModule.RoomList.mvp.contract.RoomListContract;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.model.entity.MoreRoomListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class RoomListModel extends BaseModel implements RoomListContract.Model {
    private ApiService apiService;


    public RoomListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The cast requires the manager to be a RepositoryManager; any other IRepositoryManager
        // implementation throws ClassCastException here.
        apiService = ((RepositoryManager)repositoryManager).getRetrofit().create(ApiService.class);
    }


    @Override
    public Observable<Response<BaseList<MoreRoomListBean>>> indexBuildingRooms(String buildingId) {

        // buildingId must be decimal long text. Null or non-numeric input is reported through
        // the returned Observable as an error.
        MapEntity map;
        try {
            map = new MapEntity.Builder().putData("buildingId", Long.parseLong(buildingId)).build();
        } catch (NumberFormatException e) {
            return Observable.error(e);
        }
        RequestBody mapBody = BodyUtil.getBody(map.getMap());
        // The signed headers are computed when this method is called, not when the returned
        // Observable is subscribed.
        return NetWorkManager.getRequest().indexBuildingRooms(mapBody, HeaderManager.getSignHeadersBody());
    }

}
