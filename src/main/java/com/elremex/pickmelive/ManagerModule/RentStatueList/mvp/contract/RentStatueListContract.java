/*
 * Declares the MVP contract for the rent-status screen: the callbacks the presenter calls on the
 * view, and the model calls that each return an RxJava Observable of a wrapped Response.
 */
package com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.contract;

import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface RentStatueListContract {
    interface View extends IView {
        /**
         * Receives the room list for the requested building, month and paid or unpaid filter.
         */
        void geDataSuccess(List<RentStatueListBean> list);

        /**
         * Called after the one-key urge request succeeds; it carries no data.
         */
        void urgeSuccess();

        /**
         * Delivers the buildings available to the current user, used to choose which building to
         * list.
         */
        void getHostBuildingByStatus(BuildTagBeanList beanList);
    }

    interface Model extends IModel {
        /**
         * isRent, the paid or unpaid filter, is sent under the key "isRent".
         */
        Observable<Response<BaseList<RentStatueListBean>>> getPayStatusRoomsInfo(String buildingId, String date, int isRent);

        /**
         * Sends an urge request for all rooms of one building for the given date.
         */
        Observable<Response<EmptyEntity>> oneKeyUrgeRent(String buildingId, String date);

        Observable<Response<BuildTagBeanList>> getHostBuildingByStatus();
    }
}
