/*
 * Fetches the rooms of one building and hands them to the view: the model's request passes through
 * ResponseTransformer.handleResult and the scheduler provider, and the subscription delivers the
 * unwrapped list to the view's getListSuccess. The presenter keeps its own references to the model
 * and view given to the constructor. A failure reaches the user as a toast only when it is an
 * ApiException.
 */
package com.elremex.pickmelive.HouseModule.RoomList.mvp.presenter;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.contract.RoomListContract;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.model.entity.MoreRoomListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.LogUtils;

import io.reactivex.functions.Consumer;

public class RoomListPresenter extends BasePresenter<RoomListContract.Model, RoomListContract.View> {

    private RoomListContract.Model mModel;

    private RoomListContract.View mRootView;

    public RoomListPresenter(RoomListContract.Model model, RoomListContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    public void indexBuildingRooms(String buildId){
        // Each call starts a new subscription, so every refresh path in the activity issues its
        // own request; the returned disposable is not kept.
        mModel.indexBuildingRooms(buildId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<MoreRoomListBean>>() {
                    @Override
                    public void accept(BaseList<MoreRoomListBean> myRoomListBeans) throws Exception {
                        // Logs the whole BaseList as JSON before only its list is handed to the
                        // view.
                        LogUtils.i("indexBuildingRooms", BaseApplication.gson.toJson(myRoomListBeans));
                        mRootView.getListSuccess(myRoomListBeans.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any other throwable ends here with no toast and no getListSuccess call,
                        // so the view hears nothing back.
                        if(throwable instanceof ApiException){
                            mRootView.showToast(((ApiException)throwable).getDisplayMessage());
                        }
                    }
                });
    }
}
