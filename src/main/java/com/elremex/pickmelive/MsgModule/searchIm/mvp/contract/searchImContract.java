/*
 * Declares the view and model for loading a page of notices filtered by a form type and for
 * marking one notice read. The model returns Observables of wrapped Responses, and the view
 * receives the unwrapped results.
 */
package com.elremex.pickmelive.MsgModule.searchIm.mvp.contract;

import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface searchImContract {
    interface View extends IView {
        void geDataSuccess(MsgListEntity msgListEntity, int formType);

        void readSuccess();
    }

    interface Model extends IModel {
        Observable<Response<MsgListEntity>> sysInform(int pageNo,int pageSize,int formType);
        Observable<Response<EmptyEntity>> readInform(long informId);

    }
}
