/*
 * Starts the estate-list, collection and uncollect requests through the model and hands their
 * results to the view. Each call unwraps the server response with
 * ResponseTransformer.handleResult, applies SchedulerProvider's schedulers and subscribes. A
 * success reaches a matching view callback, and an ApiException is shown as a toast with its
 * display message.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.mvp.presenter;

import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.BuildCollectionEntity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.PropertyList.mvp.contract.PropertyListContract;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Loads the estate lists for the estate list screen and fragment and removes collected estates.
 */
public class PropertyListPresenter extends BasePresenter<PropertyListContract.Model, PropertyListContract.View> {

    private PropertyListContract.Model mModel;
    private PropertyListContract.View mRootView;

    public PropertyListPresenter(PropertyListContract.Model model, PropertyListContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * 楼盘列表
     */
    public void buildList(Map<String, Object> params, int pageNo, int pageSize) {
        // The city list and my estates both go through loadList, so both end in loadListSuccess;
        // the callback does not say which request it answers.
        loadList(mModel.buildList(params, pageNo, pageSize));
    }

    /**
     * 我的楼盘，status 1 在售 0 已下架
     */
    public void myBuilds(int status, int pageNo, int pageSize) {
        // The argument order differs from the model's: status comes first here but last in
        // mModel.myBuilds.
        loadList(mModel.myBuilds(pageNo, pageSize, status));
    }

    /**
     * A page of estates handed to the view; a refusal shows its message.
     */
    private void loadList(Observable<Response<BaseList<PropertyListBean>>> page) {
        // handleResult unwraps the Response before applySchedulers runs, so the subscriber
        // receives the BaseList itself rather than the envelope.
        page.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<BaseList<PropertyListBean>>() {
            @Override
            public void accept(BaseList<PropertyListBean> list) throws Exception {
                mRootView.loadListSuccess(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors other than ApiException reach no callback, so for those the view gets
                // neither data nor a message.
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
            }
        });
    }

    /**
     * 我收藏的楼盘
     */
    public void myCollections(Map<String, Object> params) {
        mModel.myCollections(params).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<BuildCollectionEntity>() {
            @Override
            public void accept(BuildCollectionEntity entity) throws Exception {
                // Collected estates go to getRoomCollection, a callback separate from
                // loadListSuccess.
                mRootView.getRoomCollection(entity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
            }
        });
    }

    /**
     * 取消收藏，成功后把 position 交回视图删除该行
     */
    public void delMyCollection(String buildId, int position) {
        mRootView.showLoading();
        // buildId must be a decimal long such as "42"; Long.parseLong throws NumberFormatException
        // for anything else, before any subscriber exists.
        mModel.delMyCollection(Long.parseLong(buildId)).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<EmptyEntity>() {
            @Override
            public void accept(EmptyEntity emptyEntity) throws Exception {
                mRootView.hideLoading();
                // position is handed back unchanged, so it names the row as it was when the delete
                // was requested.
                mRootView.unCollectionSuccess(position);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // hideLoading runs on every failure before the type check, so the loading view
                // closes even when no toast follows.
                mRootView.hideLoading();
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
            }
        });
    }
}
