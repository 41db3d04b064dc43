package com.elremex.pickmelive.SetModule.AboutUs.mvp.contract;

import com.elremex.pickmelive.SetModule.AboutUs.mvp.model.entity.UpdateBean;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

/**
 * Contract of the about screen: the newest app version on the server.
 */
public interface AboutUsContract {
    interface View extends IView {
        void getVersionSuccess(UpdateBean updateBean);
    }

    interface Model extends IModel {
        //获取最新版本
        Observable<Response<UpdateBean>> getLeastVersion();
    }
}
