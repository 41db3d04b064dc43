/*
 * Drives the home tab by running one request pipeline per public method. Each pipeline takes an
 * Observable from the model and composes ResponseTransformer.handleResult() to unwrap the Response
 * into its payload. It then applies the SchedulerProvider schedulers and subscribes with two
 * consumers. The success consumer hands the payload to the matching View callback. The error
 * consumer shows a toast only for ApiException. No state is shared between the methods, so they
 * can be called in any order and more than once; each call issues a fresh request.
 */
package com.elremex.pickmelive.TabModule.home.mvp.presenter;

import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.TabModule.home.mvp.contract.HouseFragmentContract;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.BannerBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.StatisticEntity;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class HouseFragmentPresenter extends BasePresenter<HouseFragmentContract.Model, HouseFragmentContract.View> {
    /**
     * Kept alongside the copies passed to BasePresenter; every pipeline below reads these two
     * fields.
     */
    private HouseFragmentContract.View mRootView;

    private HouseFragmentContract.Model mModel;

    public HouseFragmentPresenter(HouseFragmentContract.Model model, HouseFragmentContract.View rootView) {
        super(model, rootView);

        mRootView = rootView;
        mModel = model;
    }

    public void indexSaleRooms() {
        // handleResult changes the stream's type from Response<HomeListBean> to HomeListBean,
        // which is why the success consumer takes the bare bean.
        mModel.indexRooms()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<HomeListBean>() {
                    @Override
                    public void accept(HomeListBean bean) throws Exception {
                        mRootView.getSaleRoomList(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException supplies a display message. Any other Throwable falls
                        // through silently, so the user sees no toast for it.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * The map goes to the model, which adds pageNo and pageSize to it before the request is sent.
     */
    public void buildList(Map<String,Object> map,int pageNo, int pageSize) {
        mModel.buildList(map,pageNo, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<PropertyListBean>>() {
                    @Override
                    public void accept(BaseList<PropertyListBean> list) throws Exception {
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


    public void indexBanner() {
        mModel.indexBanner()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<BannerBean>>() {
                    @Override
                    public void accept(BaseList<BannerBean> banner) throws Exception {
                        // The view is given the inner list taken from the BaseList wrapper, not
                        // the wrapper itself.
                        mRootView.getBanner(banner.getList());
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

    public void indexStatistic() {
        mModel.indexStatistic()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<StatisticEntity>() {
                    @Override
                    public void accept(StatisticEntity entity) throws Exception {
                        // The whole entity is forwarded; the counts sit one level down, under
                        // getStatistic().
                        mRootView.getStatistic(entity);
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


    public void queryInfo() {
        mModel.queryInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<QueryInfo>() {
                    @Override
                    public void accept(QueryInfo queryInfo) throws Exception {
                        // The QueryInfo payload reaches getQueryData exactly as handleResult
                        // unwrapped it.
                        mRootView.getQueryData(queryInfo);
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
