/*
 * Defines the two sides of the rented-room screen. The Model returns RxJava streams of wrapped
 * server responses, and the View receives the unwrapped room list or building status list once a
 * request succeeds.
 */
package com.elremex.pickmelive.HouseModule.RentDetailList.mvp.contract;

import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface RentDetailListContract {

    interface View extends IView {
        void getListSuccess(List<RoomListBean> list);
        /**
         * Receives the status of all the current user's buildings, rather than the rooms of a
         * single building.
         */
        void getHostBuildingByStatus(BuildTagBeanList list);
    }

    interface Model extends IModel {
        /**
        *获得具体房源状况
         * @param hostId 房东或管理员id
         * @param buildingId 楼栋id
        */
        Observable<Response<BaseList<RoomListBean>>> getBuildingRenting(String hostId, String buildingId);
        /**
        *获得房东所有房源状况
        */
        Observable<Response<BuildTagBeanList>> getHostBuildingByStatus();
    }

}
