/*
 * Pairs a model returning Observables of wrapped Response objects for a building's monthly income,
 * its available dates and the user's buildings with a view that receives each unwrapped result.
 * The presenter calls a Model method and passes the result to the View method of the same topic.
 */
package com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.contract;

import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model.entity.IncomeMonthDetailBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public interface IncomeMonthDetailContract {
    interface Model extends IModel {
        Observable<Response<IncomeMonthDetailBean>> getBuildMonthIncomes(String buildId,String date);

        Observable<Response<BaseList<String>>> getBuildDate(String buildId);

        Observable<Response<BuildTagBeanList>> getHostBuildingByStatus();

    }
    interface View extends IView {

        /**
         * Also called with a newly built, empty bean when the income request fails.
         */
        void getDateSuccess(IncomeMonthDetailBean userBean);

        void getTimeListSuccess(List<String> strings);

        void getHostBuildingByStatus(BuildTagBeanList buildingList);


    }
}
