/*
 * Pairs the single-bill screen's view and model: the model fetches a room's bill detail by
 * building and room id and submits a bill from a parameter map, each as an RxJava Observable of a
 * wrapped response, and the view is told of each success.
 */
package com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.contract;

import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface MakeSingleBillContract {
    interface View extends IView {
        void sendSuccess();

        void getDataSuccess(MakeBillDetailBean response);
    }

    interface Model extends IModel {
        Observable<Response<MakeBillDetailBean>> roomRentDetail(long buildingId, long roomId);
        Observable<Response<EmptyEntity>> rentDetailSend(Map<String, Object> params);
    }
}
