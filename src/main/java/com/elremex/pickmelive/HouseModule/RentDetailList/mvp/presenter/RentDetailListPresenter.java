/*
 * Connects the rented-room View to its Model. Each public method asks the model for a request
 * Observable, unwraps the response with ResponseTransformer.handleResult, applies the shared
 * schedulers and subscribes. A successful payload goes straight to the matching View callback. A
 * failure that is an ApiException is shown as a toast with its display message, and any other
 * throwable produces no visible feedback.
 */
package com.elremex.pickmelive.HouseModule.RentDetailList.mvp.presenter;

import com.elremex.pickmelive.HouseModule.RentDetailList.mvp.contract.RentDetailListContract;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

/**
 * @Description: 获取房源 状态
 */
public class RentDetailListPresenter extends BasePresenter<RentDetailListContract.Model, RentDetailListContract.View> {
    /**
     * The presenter keeps its own references to the view and model, which are also passed to
     * BasePresenter.
     */
    private RentDetailListContract.View mRootView;
    private RentDetailListContract.Model mModel;

    public RentDetailListPresenter(RentDetailListContract.Model mModel, RentDetailListContract.View mRootView) {
        super(mModel, mRootView);
        this.mRootView = mRootView;
        this.mModel = mModel;
    }

    /**
     * 获取具体房源详情
     * @param hostId 房东或管理员id
     * @param buildingId 楼栋id
     */
    public void getBuildingRenting(String hostId, String buildingId){
        // Catches exceptions thrown while the request is being built, such as
        // NumberFormatException from a non-numeric id in the model, and only logs them. In that
        // case the view receives neither a list nor a toast.
        try {
            mModel
                    .getBuildingRenting(hostId, buildingId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(
                            new Consumer<BaseList<RoomListBean>>() {
                                @Override
                                public void accept(BaseList<RoomListBean> bean) throws Exception {
                                    // Passes only the inner list from the BaseList wrapper to the
                                    // view.
                                    mRootView.getListSuccess(bean.getList());
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (throwable instanceof ApiException) {
                                        mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                                    }
                                }
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得房东所有房源状态
     */
    public void getHostBuildingStatus(){
        // No try block surrounds this chain, so an exception thrown while the model builds the
        // request, such as a failure to parse the stored manager id, reaches the caller.
        mModel
                .getHostBuildingByStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        new Consumer<BuildTagBeanList>() {
                            @Override
                            public void accept(BuildTagBeanList bean) throws Exception {
                                mRootView.getHostBuildingByStatus(bean);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (throwable instanceof ApiException) {
                                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                                }
                            }
                        }
                );
    }
}
