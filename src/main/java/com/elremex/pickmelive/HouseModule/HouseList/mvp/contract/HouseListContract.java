/*
 * Declares both sides of the house list screen: View callbacks that the presenter calls with
 * results or failures, and Model requests that each return an RxJava Observable of a Response
 * wrapper. The presenter calls a Model method, unwraps the response and passes the data to the
 * matching View callback.
 */
package com.elremex.pickmelive.HouseModule.HouseList.mvp.contract;

import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity.CityDSInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.RoomCollectionEntity;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface HouseListContract {
    interface View extends IView {

        /**
         * Receives the unwrapped data from both indexRooms and indexRoomsForType.
         */
        void getRoomList(HomeListBean data);

        /**
         * The presenter calls this when a room list request or the subway lookup fails.
         */
        void getRoomListFailure();

        void getSubwaySuccess(SubwayLineBean.SubwayBean subway);

        void getRoomCollection(RoomCollectionEntity collection);

        /**
         * The position is whatever the caller passed to delMyCollection, returned unchanged once
         * the delete succeeds.
         */
        void unCollectionSuccess(int position);

        void getCityDS(CityDSInfo info);

    }

    interface Model extends IModel {

        /**
         * The map holds the caller's query values. Implementations add the paging values into this
         * same map.
         */
        Observable<Response<HomeListBean>> indexRooms(Map<String, Object> map, int pageNo, int pageSize);

        Observable<Response<HomeListBean>> indexRoomsForRant(Map<String, Object> map, int pageNo, int pageSize);

        Observable<Response<HomeListBean>> indexRoomsForType(Map<String, Object> map, int pageNo, int pageSize);

        Observable<Response<SubwayLineBean>> getSubway(String cityName);

        Observable<Response<RoomCollectionEntity>> myCollections(Map<String, Object> map);

        Observable<Response<CityDSInfo>> getLocalCityDS(String cityCode);

        /**
         * Takes a numeric room id; the presenter parses it from a string before calling.
         */
        Observable<Response<EmptyEntity>> delMyCollection(long roomId);
    }
}
