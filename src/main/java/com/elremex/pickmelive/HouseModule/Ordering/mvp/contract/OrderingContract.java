/*
 * Defines the two MVP interfaces for the ordering screen. The Model returns RxJava observables of
 * wrapped Response objects for the agreement text and for an Alipay order. The View receives each
 * unwrapped payload on success.
 */
package com.elremex.pickmelive.HouseModule.Ordering.mvp.contract;

import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderingContract {
    interface Model extends IModel {

        Observable<Response<AgreementInfo>> agreement();

        Observable<Response<AliPayInfo>> activityAliPay(Map<String, Object> objectMap);
    }

    interface View extends IView {

        void getDataSuccess(AgreementInfo agreementInfo);

        void getPaySuccess(AliPayInfo aliPayInfo);

    }

}
