/*
 * Connects the contract-list model to its view. Each public method takes a model Observable and
 * unwraps the response with the common transformer. It then applies the shared schedulers and
 * delivers the payload to one view callback. Errors reach the user only as a toast, and only when
 * they are ApiExceptions.
 */
package com.elremex.pickmelive.HouseModule.ContractList.mvp.presenter;

import com.elremex.pickmelive.HouseModule.ContractList.mvp.contract.ContractListContract;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class ContractListPresenter extends BasePresenter<ContractListContract.Model,ContractListContract.View> {
    /**
     * These are typed copies of the same model and view handed to the base class, so calls need no
     * casts.
     */
    private ContractListContract.Model mModel;
    private ContractListContract.View mRootView;

    public ContractListPresenter(ContractListContract.Model model, ContractListContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }




    public void getBuildContract(long buildId) {
        // After handleResult the stream emits the unwrapped BaseList, so the success consumer sees
        // the payload and not the response wrapper.
        mModel.getBuildContract(buildId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<RoomListBean>>() {
                    @Override
                    public void accept(BaseList<RoomListBean> list) throws Exception {
                        // The inner list is passed on as it is; the view reads its size and first
                        // element.
                        mRootView.getListSuccess(list.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Other throwables are dropped without a toast, and the view's list
                        // callback is not called.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }


    /**
     * Loads the user's buildings. The view uses the result to rebuild its building picker.
     */
    public void getHostBuildingStatus(){
        mModel.getHostBuildingByStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildTagBeanList>() {
                    @Override
                    public void accept(BuildTagBeanList s) throws Exception {
                        mRootView.getHostBuildingByStatus(s);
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
