/*
 * Connects the tenants screen to its data model. Each public method takes an Observable from the
 * model, passes it through ResponseTransformer.handleResult() and the shared scheduler setup, then
 * reports the outcome to the view. On success, each method calls its own view callback: list, room
 * data, deletion or save. On failure, an ApiException shows its display message as a toast, and
 * any other throwable produces no view call. Only delRoomPerson wraps its request in showLoading
 * and hideLoading, and it hides the loader on both the success and the error path.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.presenter;

import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.contract.TenantsMsgContract;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.entity.RoomPersonsBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class TenantsMsgPresenter extends BasePresenter<TenantsMsgContract.Model, TenantsMsgContract.View> {
    private TenantsMsgContract.View mRootView;
    private TenantsMsgContract.Model mModel;

    public TenantsMsgPresenter(TenantsMsgContract.Model model, TenantsMsgContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }


    /**
     * Loads the renters of the given room. Only the list is forwarded, so getDataSuccess is not
     * called and the view's roomId and buildId are not set by this request.
     */
    public void getRoomRentersInfo(long roomId) {
        mModel.getRoomRentersInfo(roomId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<RoomPersonsBean>() {
                    @Override
                    public void accept(RoomPersonsBean bean) throws Exception {
                        mRootView.getListSuccess(bean.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Loads the current user's room persons. getDataSuccess runs before getListSuccess, so the
     * view stores the room's id and build id before the list is shown.
     */
    public void getRoomPersons()
    {
        mModel.getRoomPersons().compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<RoomPersonsBean>() {
                    @Override
                    public void accept(RoomPersonsBean bean) throws Exception {
                        // The whole bean goes to the view so it can read the room info. The list
                        // is then passed separately to fill the adapter.
                        mRootView.getDataSuccess(bean);
                        mRootView.getListSuccess(bean.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * position is the adapter row being deleted. It is final so the success callback can hand it
     * back to the view, which removes that row only after the server confirms.
     */
    public void delRoomPerson(long id, final int position)
    {
         Observable ob=mModel.delRoomPerson(id);
         // The loader is shown before subscribing. Both callbacks below call hideLoading, so it is
         // dismissed whether the request succeeds or fails.
         mRootView.showLoading();
         ob.compose(ResponseTransformer.handleResult())
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .subscribe(new Consumer<EmptyEntity>() {
                     @Override
                     public void accept(EmptyEntity entity) throws Exception {
                         mRootView.hideLoading();
                         mRootView.delSuccess(position);
                     }
                 }, new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable e) throws Exception {
                         // hideLoading comes before the type check, so the loader also closes for
                         // errors that are not ApiException.
                         mRootView.hideLoading();
                         if (e instanceof ApiException) {
                             mRootView.showToast(((ApiException) e).getDisplayMessage());
                         }
                     }
                 });
    }

    /**
     * map holds the fields as built by the caller and is not inspected here. Success only calls
     * saveSuccess and does not reload any list.
     */
    public void saveOrUpdateRoomPerson(Map<String,Object> map)
    {
        mModel.saveOrUpdateRoomPerson(map).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity entity) throws Exception {
                        mRootView.saveSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            mRootView.showToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

}
