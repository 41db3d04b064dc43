/*
 * Drives the screen's two requests. Each method takes the model's Observable, unwraps the response
 * payload with ResponseTransformer, applies SchedulerProvider's schedulers and subscribes, handing
 * the payload to the view. An ApiException shows its display message as a toast; other errors show
 * nothing. The room request reports back to the view on both success and failure, so the view can
 * end its pull-to-refresh, while the building request reports only on success.
 */
package com.elremex.pickmelive.HouseModule.HouseRetreat.mvp.presenter;

import com.elremex.pickmelive.HouseModule.HouseRetreat.mvp.contract.HouseRetreatContract;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class HouseRetreatPresenter extends BasePresenter<HouseRetreatContract.Model, HouseRetreatContract.View> {
    /**
     * Kept here as well as in the superclass so the anonymous consumers can call the contract
     * methods directly.
     */
    private HouseRetreatContract.View mRootView;
    private HouseRetreatContract.Model mModel;

    public HouseRetreatPresenter(HouseRetreatContract.Model model, HouseRetreatContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        mModel = model;
    }

    /**
     * The view gets the inner list rather than the BaseList wrapper; an empty list still goes to
     * getListSuccess, not to the failure path.
     */
    public void getThrowRooms(long buildingId) {
        mModel.getThrowRooms(buildingId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<RoomListBean>>() {
                    @Override
                    public void accept(BaseList<RoomListBean> list) throws Exception {
                        mRootView.getListSuccess(list.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException reaches the user, as a toast. Every error ends the
                        // screen's pull-to-refresh.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                        mRootView.getListFailure();
                    }
                });
    }

    /**
     * On failure nothing reaches the view apart from the toast, so the view never creates its
     * building dialog.
     */
    public void getHostBuildingStatus() {
        mModel.getHostBuildingByStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildTagBeanList>() {
                    @Override
                    public void accept(BuildTagBeanList beanList) throws Exception {
                        mRootView.getHostBuildingByStatus(beanList);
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
