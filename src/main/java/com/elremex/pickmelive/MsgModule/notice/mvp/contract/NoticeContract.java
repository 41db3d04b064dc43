/*
 * Defines both sides of the notice screen's MVP pairing. The model's three calls return RxJava
 * Observables of server Responses, and the view receives each result through a matching callback.
 */
package com.elremex.pickmelive.MsgModule.notice.mvp.contract;

import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface NoticeContract {

    interface View extends IView {
        void geDataSuccess(MsgEntity entity);

        /**
         * The requested form type comes back with the page, so one view can tell which list it
         * belongs to.
         */
        void geDataSuccess(MsgListEntity entity,int type);

        void readSuccess();
    }

    interface Model extends IModel {
        Observable<Response<MsgEntity>> sysInformType();

        Observable<Response<MsgListEntity>> sysInformForType(int pageNo, int pageSize, int formType);

        Observable<Response<EmptyEntity>> readInform(long informId);
    }

}
