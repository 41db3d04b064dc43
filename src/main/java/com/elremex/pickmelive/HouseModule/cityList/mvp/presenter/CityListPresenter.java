/*
 * Fetches the city list and hands it to the view. getChinaCity takes the model's observable,
 * unwraps the Response through ResponseTransformer.handleResult and applies SchedulerProvider's
 * schedulers. It then passes the CityListInfo to getDataSuccess, or shows a toast for an
 * ApiException.
 */
package com.elremex.pickmelive.HouseModule.cityList.mvp.presenter;

import com.elremex.pickmelive.HouseModule.cityList.mvp.contract.CityListContract;
import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class CityListPresenter extends BasePresenter<CityListContract.Model,CityListContract.View> {

    private CityListContract.Model mModel;
    private CityListContract.View mRootView;

    /**
     * Keeps its own references to the model and view alongside those given to BasePresenter;
     * getChinaCity works through these fields.
     */
    public CityListPresenter(CityListContract.Model model, CityListContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    public void getChinaCity(){
        // The result is unwrapped first, so the success consumer only ever sees a CityListInfo and
        // never the Response wrapper.
        mModel.getChinaCity().compose(ResponseTransformer.<CityListInfo>handleResult())
                .compose(SchedulerProvider.getInstance().<CityListInfo>applySchedulers())
                .subscribe(new Consumer<CityListInfo>() {
                    @Override
                    public void accept(CityListInfo listInfo) throws Exception {
                        mRootView.getDataSuccess(listInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException produces a toast with its display message. Any
                        // other Throwable ends here with nothing shown, and getDataSuccess is not
                        // called.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
