/*
 * Declares the two interfaces the home tab's MVP pieces share. The Model returns RxJava
 * Observables that wrap each payload in a Response. The View receives the unwrapped payloads as
 * callbacks from the presenter, which links the two.
 */
package com.elremex.pickmelive.TabModule.home.mvp.contract;

import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.BannerBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.StatisticEntity;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 首页的契约类
 */
public interface HouseFragmentContract {

    /**
     * Callbacks that take the result data as their argument; getBuildList and getRoomList share
     * this contract, and getBuildList carries no payload at all.
     */
    interface View extends IView {
        public void getSaleRoomList(HomeListBean bean);

        public void getBuildList();

        public void getBanner(List<BannerBean> bannerBeans);

        public void getStatistic(StatisticEntity entity);

        public void getQueryData(QueryInfo info);

        public void getRoomList(HomeListBean bean);
    }

    interface Model extends IModel {
        public Observable<Response<HomeListBean>> indexRooms();

        /**
         * Implementations write pageNo and pageSize into the caller's map, so the map passed here
         * must be mutable.
         */
        public Observable<Response<BaseList<PropertyListBean>>> buildList(Map<String,Object> map, int pageNo, int pageSize);

        public Observable<Response<BaseList<BannerBean>>> indexBanner();

        public Observable<Response<StatisticEntity>> indexStatistic();

        public Observable<Response<QueryInfo>> queryInfo();

    }
}
