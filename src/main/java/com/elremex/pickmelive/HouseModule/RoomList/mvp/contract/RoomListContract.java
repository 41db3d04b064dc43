/*
 * Pairs the room-list view, which receives the loaded room entries, with the model call that
 * fetches one building's rooms as an Observable of a wrapped list, for a presenter to connect.
 */
package com.elremex.pickmelive.HouseModule.RoomList.mvp.contract;

import com.elremex.pickmelive.HouseModule.RoomList.mvp.model.entity.MoreRoomListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface RoomListContract {
    interface View extends IView {
        void getListSuccess(List<MoreRoomListBean> list);
    }

    interface Model extends IModel {
        Observable<Response<BaseList<MoreRoomListBean>>> indexBuildingRooms(String buildingId);

    }
}
