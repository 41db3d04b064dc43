/*
 * Declares the message screen's MVP pair: the model fetches system notices as a wrapped MsgEntity
 * stream, and the view receives the unwrapped result.
 */
package com.elremex.pickmelive.MsgModule.msg.mvp.contract;

import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface MsgContract {
    interface View extends IView {
        /**
         * MsgPresenter also calls this on failure, with null or an empty entity.
         */
        void geDataSuccess(MsgEntity bean);
    }

    interface Model extends IModel {
        Observable<Response<MsgEntity>> sysInformType();

    }
}
