/*
 * Declares the customer service screen's view and model: the model returns the contact as an
 * Observable of Response, and the view receives the unwrapped bean.
 */
package com.elremex.pickmelive.SetModule.ContactService.mvp.contract;

import com.elremex.pickmelive.SetModule.ContactService.mvp.model.entity.ContactBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

/**
 * Contract of the customer service screen: the service phone number.
 */
public interface ContactServiceContract {
    interface View extends IView {
        /**
         * Called by the presenter on success only; errors use showToast, which the view inherits
         * from IView.
         */
        void getDataSuccess(ContactBean contactBean);
    }

    interface Model extends IModel {
        //获取客服联系方式
        Observable<Response<ContactBean>> zhuxuanwoInfo();
    }
}
