/*
 * Declares the MVP contract for meter-reading bookkeeping: the View is told when a building's room
 * rows load (geDataSuccess) or a submission succeeds (inputSuccess), and the Model returns RxJava
 * Observables for fetching those rows and for submitting monthly readings.
 */
package com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.contract;

import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity.MakeBillMeterBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 做账管理 抄表做账
 */
public interface MakeBillMeterContract {
    interface View extends IView {
        void geDataSuccess(List<MakeBillMeterBean> data);
        void inputSuccess();
    }

    interface Model extends IModel {
        Observable<Response<BaseList<MakeBillMeterBean>>> getBuildRoomsToLog(String buildingId, String roomNo);
        Observable<Response<EmptyEntity>> monthPowerInput(Map<String, Object> postBody, int first);
    }
}
