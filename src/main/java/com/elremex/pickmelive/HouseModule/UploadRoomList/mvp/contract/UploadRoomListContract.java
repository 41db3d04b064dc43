/*
 * Declares the contract between the room-list screen and its data source. The Model returns
 * observables wrapping server responses, for fetching a building's rooms and for deleting a draft
 * room. The View receives the unwrapped room list or a notice that deletion succeeded.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.contract;

import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model.entity.UploadRoomListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface UploadRoomListContract {

    interface View extends IView {
        void getBuildingRoomsSuccess(List<UploadRoomListBean> resultsBean);

        void delSuccess();
    }

    interface Model extends IModel {
        Observable<Response<BaseList<UploadRoomListBean>>> getBuildingRooms(String buildingId);

        Observable<Response<EmptyEntity>> delDraftRoom(String roomId);
    }
}
