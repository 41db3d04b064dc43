/*
 * Declares the view callbacks and model requests for a screen that lists a user's buildings,
 * fetched by one of two lookups keyed by a numeric id. The host lookup yields a list wrapper of
 * BuildListBean and the manager lookup yields a BuildTagBeanList, so the view has a separate
 * success callback for each and one shared failure callback.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.contract;

import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model.entity.BuildListBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface UploadBuildListContract {
    interface View extends IView {
        void getHostBuildingSuccess(List<BuildListBean> beans);
        void getHostBuildingManagerSuccess(BuildTagBeanList beans);
        /**
         * Called when either building request fails, whatever the error.
         */
        void getListFailure();
    }

    interface Model extends IModel {
        Observable<Response<BaseList<BuildListBean>>> getHostBuildingStatus(long id);
        Observable<Response<BuildTagBeanList>> getHostBuildingStatusManager(long id);
    }
}
