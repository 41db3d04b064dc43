/*
 * Declares both sides of the bill-making flow. The model returns Response-wrapped observables for
 * loading a building's rooms, sending bills for chosen room ids and listing buildings. The view
 * receives the unwrapped results.
 */
package com.elremex.pickmelive.ManagerModule.MakeBill.mvp.contract;

import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity.MakeBillRoomEntity;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface MakeBillContract {
    interface View extends IView {

        /**
         * May be called with null when the server reports its no-data code, so implementations
         * must handle an absent entity.
         */
        void geDataSuccess(MakeBillRoomEntity list);
        void sendSuccess();
        void getHostBuildingByStatus(BuildTagBeanList data);


    }
    interface Model extends IModel {
        Observable<Response<MakeBillRoomEntity>> getBuildRoomsToBill(String buildingId);
        Observable<Response<EmptyEntity>> batchRentDetailSend(List<String> roomIds);
        Observable<Response<BuildTagBeanList>> getHostBuildingByStatus();
    }
}
