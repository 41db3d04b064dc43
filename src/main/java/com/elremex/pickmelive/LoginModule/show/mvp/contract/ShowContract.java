/*
 * The view receives the fetched AgreementInfo through getDataSuccess. The model returns an
 * unsubscribed Observable of the raw Response for one key.
 */
package com.elremex.pickmelive.LoginModule.show.mvp.contract;

import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

/**
 * Contract of the agreement screen: one text fetched by its key.
 */
public interface ShowContract {
    interface View extends IView {
        void getDataSuccess(AgreementInfo agreementInfo);
    }

    interface Model extends IModel {
        //获取用户协议
        Observable<Response<AgreementInfo>> agreement(String key);
    }
}
