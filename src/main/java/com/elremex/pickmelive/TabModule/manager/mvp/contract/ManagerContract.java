/*
 * Declares the manager tab's MVP pair: the model returns server responses as Observables, and the
 * view receives the unwrapped results through three callbacks.
 */
package com.elremex.pickmelive.TabModule.manager.mvp.contract;

import com.elremex.pickmelive.TabModule.manager.mvp.model.entity.SumBean;
import com.elremex.pickmelive.bean.CheckBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface ManagerContract {
    interface View extends IView {
        void geDataSuccess(SumBean bean);

        /**
         * The int is the caller's id that the presenter passes back, not a value from the server.
         */
        void getCheck(boolean isHas, int i);

        void getCheckRoom(boolean isHas, int i);
    }

    interface Model extends IModel {

        Observable<Response<SumBean>> getSumIncome(String hostId);//获取收入

        Observable<Response<CheckBean>> hasPassBuilding();//是否通过楼栋的审核
        Observable<Response<CheckBean>> hasPassBuildingRoom();//是否有通过的房间

    }
}
