/*
 * Declares what the contract-list screen needs. The model side returns reactive requests for one
 * building's contract rooms and for the current user's buildings. The view side receives the
 * unwrapped room list or the building tag list.
 */
package com.elremex.pickmelive.HouseModule.ContractList.mvp.contract;

import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface ContractListContract {
    interface View extends IView {

        void getListSuccess(List<RoomListBean> list);
        void getHostBuildingByStatus(BuildTagBeanList list);

    }

    interface Model extends IModel {
        /**
         * The building id goes into the request body. The stream still carries the full response
         * wrapper, which the presenter unwraps.
         */
        Observable<Response<BaseList<RoomListBean>>> getBuildContract(long buildId);
        Observable<Response<BuildTagBeanList>> getHostBuildingByStatus();


    }

}
