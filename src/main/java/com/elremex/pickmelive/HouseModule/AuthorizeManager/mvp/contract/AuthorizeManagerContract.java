/*
 * Pairs the manager screen's view callbacks with its network calls: Model methods take host and
 * manager ids and return Observables of wrapped responses, and View receives the unwrapped list or
 * a bare success signal.
 */
package com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.contract;

import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity.StatusListBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface AuthorizeManagerContract {

    interface View extends IView {
        void getListSuccess(StatusListBean rows);

        //授权管理员成功
        void updateSuccess();

        //重新邀请成功
        void rePostSuccess();
    }

    interface Model extends IModel {
        /**
         * One call returns both the working and the quit managers inside a single StatusListBean.
         */
        Observable<Response<StatusListBean>> getBuildingManager(long hostId);
        //授权管理员
        Observable<Response<EmptyEntity>> updateManagerState(long hostId,long managerId);
        //重新邀请
        Observable<Response<EmptyEntity>> managerRePost(long hostId,long managerId);
    }


}
