/*
 * Defines the two interfaces the rent statistics screen is built on: the Model issues the yearly
 * and dated requests, and the View receives each decoded result.
 */
package com.elremex.pickmelive.ManagerModule.RentStatue.mvp.contract;

import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentRoomNumBean;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentStatueEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

/**
 * 房间入住统计
 */
public interface RentStatueContract {
    interface View extends IView{
        void getListSuccess(RentStatueEntity rentStatueEntity);
        /**
         * Receives the paid and unpaid counts that payStatistic yields for one date.
         */
        void geDataSuccess(RentRoomNumBean data);
    }

    interface Model extends IModel{
        Observable<Response<RentStatueEntity>> rentStatistic(String year);
        Observable<Response<RentRoomNumBean>> payStatistic(String date);
    }
}
