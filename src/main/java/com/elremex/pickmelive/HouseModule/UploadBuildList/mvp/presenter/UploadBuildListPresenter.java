/*
 * Runs one building lookup per call and routes the result back to the view. Each method parses the
 * string id into a long and gets the Observable from the model. ResponseTransformer.handleResult
 * unwraps the Response, the shared SchedulerProvider applies the schedulers, and the method then
 * subscribes with a success consumer and an error consumer. Both methods share the same error
 * handling: a toast for an ApiException, then getListFailure.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.presenter;

import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.contract.UploadBuildListContract;
import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model.entity.BuildListBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class UploadBuildListPresenter extends BasePresenter<UploadBuildListContract.Model, UploadBuildListContract.View> {
    private UploadBuildListContract.View mRootView;
    private UploadBuildListContract.Model mModel;

    public UploadBuildListPresenter(UploadBuildListContract.Model model, UploadBuildListContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * Long.parseLong runs before any request exists. A null or non-numeric id, e.g. "12a", throws
     * NumberFormatException straight to the caller, so getListFailure is never called and the
     * refresh indicator keeps spinning.
     */
    public void getHostBuildingStatus(String id) {
        mModel.getHostBuildingStatus(Long.parseLong(id))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<BuildListBean>>() {
                    @Override
                    public void accept(BaseList<BuildListBean> list) throws Exception {
                        // Only the inner list of the wrapper reaches the view; the view's success
                        // callback depends on that list not being null.
                        mRootView.getHostBuildingSuccess(list.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Only an ApiException reaches the view as a toast. Every error ends the
                        // screen's pull-to-refresh.
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                        mRootView.getListFailure();
                    }
                });
    }
    /**
     * Same pipeline as the host lookup, except the whole BuildTagBeanList goes to the view, which
     * converts it into BuildListBean items itself.
     */
    public void getHostBuildingStatusManager(String id) {
        mModel.getHostBuildingStatusManager(Long.parseLong(id))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildTagBeanList>() {
                    @Override
                    public void accept(BuildTagBeanList list) throws Exception {
                        mRootView.getHostBuildingManagerSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Same error rule as the host lookup: a toast only for an ApiException,
                        // then getListFailure for every error.
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                        mRootView.getListFailure();
                    }
                });
    }
}
