/*
 * Declares both sides of the rent list screen: the Model returns observables for the user's rent
 * logs, for recording a month's payment and for fetching payment data for one log, and the View
 * receives each result through its own callback.
 */
package com.elremex.pickmelive.HouseModule.RentPayList.mvp.contract;

import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface RentPayListContract {
    interface Model extends IModel {
        Observable<Response<BaseList<RentPayListBean>>> getUserMonthRentLogs();
        Observable<Response<EmptyEntity>> payMonthRent(long logId, String orderNo, String payType);
        Observable<Response<AliPayInfo>> aliPay(long logId);
    }

    interface View extends IView {
        void getListSuccess(List<RentPayListBean> list);
        void paySuccess();
        void getDataSuccess(AliPayInfo bean);
    }
}
