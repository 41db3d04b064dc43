/*
 * Declares the view and model roles for one MVP screen. The model returns a wrapped AliPayInfo
 * response for a parameter map, and the view gets a success callback that carries no data.
 */
package com.elremex.pickmelive.SignModule.FirstSign.mvp.contract;

import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface FirstSignContract {

    interface View extends IView {
        void getDataSuccess();
    }

    interface Model extends IModel {
        Observable<Response<AliPayInfo>> aliPay(Map<String, Object> map);
    }
}
