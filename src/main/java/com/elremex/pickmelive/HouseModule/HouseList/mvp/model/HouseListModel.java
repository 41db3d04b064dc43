/*
 * Implements the model by building a request body with BodyUtil and sending it through
 * NetWorkManager.getRequest(), with headers from HeaderManager. The three room list queries write
 * paging keys into the caller's map. Subway, city and delete requests build a fresh map with
 * MapEntity.Builder, while myCollections forwards the caller's map as given. Each method only
 * returns the Observable; handling the result is left to whoever subscribes.
 */
package com.elremex.pickmelive.HouseModule.HouseList.mvp.model;

import com.elremex.pickmelive.HouseModule.HouseList.mvp.contract.HouseListContract;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity.CityDSInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.RoomCollectionEntity;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.bean.EmptyEntity;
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

import java.util.Map;

public class HouseListModel extends BaseModel implements HouseListContract.Model {
    private ApiService apiService;

    public HouseListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Casts to the concrete RepositoryManager, so any other IRepositoryManager implementation
        // makes this constructor throw ClassCastException.
        apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<Response<HomeListBean>> indexRooms(Map<String, Object> map, int pageNo, int pageSize) {
        // Writes into the caller's map rather than a copy. A map reused for pageNo 2 and then
        // pageNo 3 keeps only the latest values, since put overwrites them.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The room list queries pass false to getSignHeadersBody, while the other requests call
        // the overload with no argument.
        return NetWorkManager.getRequest().indexRooms(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
    }

    @Override
    public Observable<Response<HomeListBean>> indexRoomsForRant(Map<String, Object> map, int pageNo, int pageSize) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Same paging and header handling as indexRooms; only the endpoint differs.
        return NetWorkManager.getRequest().indexRoomsForRant(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
    }

    @Override
    public Observable<Response<HomeListBean>> indexRoomsForType(Map<String, Object> map, int pageNo, int pageSize) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return NetWorkManager.getRequest().indexRoomsForType(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody(false));
    }


    @Override
    public Observable<Response<SubwayLineBean>> getSubway(String cityName) {
        // The body carries a single key, cityName, with the value as given; the presenter
        // substitutes a default when it is empty.
        MapEntity mapEntity=new MapEntity.Builder()
                .putData("cityName",cityName)
                .build();
        return NetWorkManager.getRequest().getLocalSubway(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<RoomCollectionEntity>> myCollections(Map<String, Object> map) {
        // Unlike the room list queries, this adds no paging keys and sends the map exactly as the
        // caller built it.
        return NetWorkManager.getRequest().myCollectionsRoom(BodyUtil.getBody(map), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<CityDSInfo>> getLocalCityDS(String cityCode) {
        // The body carries a single key, cityCode, with no fallback for null or empty codes.
        MapEntity mapEntity=new MapEntity.Builder()
                .putData("cityCode",cityCode)
                .build();
        return NetWorkManager.getRequest().getLocalCityDS(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }

    @Override
    public Observable<Response<EmptyEntity>> delMyCollection(long roomId) {
        MapEntity mapEntity=new MapEntity.Builder()
                .putData("userId", UserInfoParse.getUserIDLong())
                .putData("roomId",roomId)
                .build();
        return NetWorkManager.getRequest().delMyCollectionRoom(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
}
