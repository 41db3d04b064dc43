/*
 * Fetches the home screen's shop rows and property list through the model and hands the results to
 * the view. Each public method builds an Rx chain from a model call, applies the shared response
 * handling and scheduler setup, then subscribes with one consumer for success and one for errors.
 * The two methods share nothing but the model and view references set in the constructor.
 */
package com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.presenter;

import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.contract.PropertyHomeContract;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class PropertyHomePresenter extends BasePresenter<PropertyHomeContract.Model, PropertyHomeContract.View> {

    private PropertyHomeContract.Model mModel;
    private PropertyHomeContract.View mRootView;

    /**
     * The model and view go to the base class and are also kept in this class's own fields, which
     * the callbacks below use.
     */
    public PropertyHomePresenter(PropertyHomeContract.Model model, PropertyHomeContract.View rootView) {
        super(model, rootView);

        mRootView = rootView;
        mModel = model;
    }

    /**
     * 首页馆列表，estateType 原样回传给视图
     */
    public void indexEstates(int estateType) {
        // Calls with different estateType values can be in flight at once. Passing the argument
        // back lets the view put each result in the right row, whichever response arrives first.
        mModel.indexEstates(estateType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<ShopBean>>() {
                    @Override
                    public void accept(BaseList<ShopBean> shopBeanBaseList) throws Exception {
                        mRootView.loadShopSuccess(shopBeanBaseList,estateType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException produces a toast. Any other error ends the request
                        // with no call to the view.
                        if (throwable instanceof ApiException)
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                    }
                });
    }
    /**
     * 楼盘列表
     */
    public void buildList(Map<String, Object> params, int pageNum, int pageSize) {
        // The filter map and paging values go to the model unchanged. The view gets the whole page
        // on success, and errors are handled as in indexEstates.
        mModel.buildList(params,pageNum,pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<PropertyListBean>>() {
                    @Override
                    public void accept(BaseList<PropertyListBean> propertyListBeanBaseList) throws Exception {
                        mRootView.loadListSuccess(propertyListBeanBaseList);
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
}
