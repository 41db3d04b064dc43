/*
 * Declares the contract for the property detail screen: the Model exposes four network calls, each
 * returning an Observable of a Response wrapper, and the View gets one callback per successful
 * call. Fetching details, collecting, uncollecting and changing status pair with
 * getBuildDetailSuccess, collectionSuccess, unCollectionSuccess and statusChangeSuccess.
 */
package com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.contract;

import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity.PropertyDetailBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

public interface PropertyDetailContract {
    interface Model extends IModel {
        Observable<Response<PropertyDetailBean>> buildDetail(long id);

        Observable<Response<EmptyEntity>> collectionBuild(long bulidId);

        Observable<Response<EmptyEntity>> delMyCollection(long bulidId);

        Observable<Response<EmptyEntity>> buildStatus(long bulidId,int status);

    }

    interface View extends IView {
        void getBuildDetailSuccess(PropertyDetailBean bean);
        void collectionSuccess();
        void unCollectionSuccess();
        void statusChangeSuccess(int status);
    }
}
