/*
 * Declares both sides of the rent-payment detail screen. The model returns RxJava Observables of
 * server Response wrappers for rent info, payment, Alipay order data and room rent detail. The
 * view receives the unwrapped payloads on success.
 */
package com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.contract;

import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.model.entity.MonthRentInfo;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface RentPayDetailContract {

    interface Model extends IModel {

        Observable<Response<MonthRentInfo>> getMonthRentInfo(long logId);

        /**
         * Same payload as getMonthRentInfo, but the implementation chooses between a landlord
         * endpoint and a manager endpoint.
         */
        Observable<Response<MonthRentInfo>> getMonthRentInfoHM(long logId);

        Observable<Response<EmptyEntity>> payMonthRent(long logId, String orderNo, String payType);

        Observable<Response<AliPayInfo>> aliPay(long logId);

        Observable<Response<MakeBillDetailBean>> roomRentDetail(long buildingId, long roomId);

    }

    interface View extends IView {
        void getDataSuccess(MonthRentInfo monthRentInfo);

        void paySuccess();

        /**
         * Overload of getDataSuccess that is told apart only by its parameter type; it receives
         * Alipay order data.
         */
        void getDataSuccess(AliPayInfo info);

        void getRentDetail(MakeBillDetailBean bean);
    }

}
