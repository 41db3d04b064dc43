/*
 * Runs the two model requests and passes their results to the view on the schedulers chosen by
 * SchedulerProvider. Each method composes the model's Observable with
 * ResponseTransformer.handleResult(), which turns the Response wrapper into its payload type, and
 * then with applySchedulers(). It subscribes with one consumer for data and one for errors. The
 * view and model are kept in fields here as well as being handed to BasePresenter.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsgList.mvp.presenter;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.TenantsMsgList.mvp.contract.TenantsMsgListContract;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.LogUtils;

import io.reactivex.functions.Consumer;

public class TenantsMsgListPresenter extends BasePresenter<TenantsMsgListContract.Model, TenantsMsgListContract.View> {
    private TenantsMsgListContract.View mRootView;
    private TenantsMsgListContract.Model mModel;

    public TenantsMsgListPresenter(TenantsMsgListContract.Model model, TenantsMsgListContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    public void getRoomRenters(long buildId) {
        mModel.getRoomRenters(buildId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<RoomListBean>>() {
                    @Override
                    public void accept(BaseList<RoomListBean> roomListBeanBaseList) throws Exception {
                        // Serializes the whole payload to JSON with the shared Gson instance, only
                        // for this log line.
                        LogUtils.i(TAG, "getListSuccess " + BaseApplication.gson.toJson(roomListBeanBaseList));
                        // Only the inner list is passed on, and the view splits it into its pages.
                        mRootView.getListSuccess(roomListBeanBaseList.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException failures reach the user, as a toast with their display
                        // message. Any other Throwable is dropped here, and the view gets no
                        // callback.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Takes no building id, because the model reads the user id itself.
     */
    public void getHostBuildingStatus() {
        mModel.getHostBuildingByStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildTagBeanList>() {
                    @Override
                    public void accept(BuildTagBeanList list) throws Exception {
                        // The whole BuildTagBeanList goes to the view, which builds the building
                        // picker from it.
                        mRootView.getHostBuildingByStatus(list);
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
