/*
 * Declares the MVP contract for a paged property list. The Model exposes RxJava Observables that
 * wrap Response objects for list, collection and collection-removal requests. The View receives a
 * loaded page, a collection result and a row position after a successful removal.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.mvp.contract;

import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.BuildCollectionEntity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface PropertyListContract {
    interface View extends IView {

        void loadListSuccess(BaseList<PropertyListBean> bean);

        void getRoomCollection(BuildCollectionEntity bean);

        /**
         * pos is a row position in the view's list.
         */
        void unCollectionSuccess(int pos);
    }

    interface Model extends IModel {

        /**
         * param is passed together with the page number and page size.
         */
        Observable<Response<BaseList<PropertyListBean>>> buildList(Map<String,Object> param,int page,int pageSize);

        Observable<Response<EmptyEntity>>  delMyCollection(long specialTermId);

        Observable<Response<BuildCollectionEntity>> myCollections(Map<String,Object> param);

        /**
         * Pages results with page and pageSize, and passes state as an extra int argument.
         */
        Observable<Response<BaseList<PropertyListBean>>> myBuilds(int page,int pageSize,int state);

    }


}
