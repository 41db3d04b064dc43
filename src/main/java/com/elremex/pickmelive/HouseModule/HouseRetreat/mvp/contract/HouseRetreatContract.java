/*
 * Pairs a model that returns raw network responses for one building's rooms and for the user's
 * buildings with a view that receives the unwrapped results; HouseRetreatPresenter sits between
 * them.
 */
package com.elremex.pickmelive.HouseModule.HouseRetreat.mvp.contract;

import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface HouseRetreatContract {

    interface Model extends IModel {

        /**
         * The id selects the building; the model picks the endpoint from the user's role.
         */
        Observable<Response<BaseList<RoomListBean>>> getThrowRooms(long buildingId);

        Observable<Response<BuildTagBeanList>> getHostBuildingByStatus();
    }

    interface View extends IView {

        void getListSuccess(List<RoomListBean> list);

        /**
         * Called when the room request fails, whatever the error.
         */
        void getListFailure();

        /**
         * Receives the user's building list, which the view turns into its building picker.
         */
        void getHostBuildingByStatus(BuildTagBeanList beanList);
    }
}
