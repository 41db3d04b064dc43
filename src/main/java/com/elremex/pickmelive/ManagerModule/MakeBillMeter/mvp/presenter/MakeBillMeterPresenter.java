/*
 * Runs the meter billing screen's two server calls through the model. getBuildRoomsToLog fetches a
 * building's rooms for one log, and monthPowerInput sends a map of readings for a given month.
 * Both results pass through ResponseTransformer.handleResult, then the shared schedulers, then
 * reach the view. On success the list goes to geDataSuccess, or inputSuccess is signalled; a
 * failure shows a toast only when it is an ApiException. The presenter keeps its own references to
 * the model and view besides those given to BasePresenter.
 */
package com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.presenter;

import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.contract.MakeBillMeterContract;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity.MakeBillMeterBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MakeBillMeterPresenter extends BasePresenter<MakeBillMeterContract.Model, MakeBillMeterContract.View> {

    /**
     * Set once in the constructor to the same objects passed to super, and used directly by both
     * subscriptions.
     */
    private MakeBillMeterContract.View mRootView;
    private MakeBillMeterContract.Model mModel;

    public MakeBillMeterPresenter(MakeBillMeterContract.Model model, MakeBillMeterContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * 房间缴纳费用列表
     */
    public void getBuildRoomsToLog(String buildId, String logId) {
        // handleResult is applied before applySchedulers, so the success consumer already receives
        // a BaseList, and only its getList result goes to the view.
        mModel.getBuildRoomsToLog(buildId, logId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseList<MakeBillMeterBean>>() {
                    @Override
                    public void accept(BaseList<MakeBillMeterBean> generalResponse) throws Exception {
                        mRootView.geDataSuccess(generalResponse.getList());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any other Throwable is dropped: the view gets neither a toast nor a
                        // callback, so the screen keeps its current state.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * The map and month go to the model as given; nothing here checks their contents before the
     * call.
     */
    public void monthPowerInput(Map<String, Object> map, int month) {
        mModel.monthPowerInput(map, month).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity generalResponse) throws Exception {
                        // Called with no data; the EmptyEntity body is ignored.
                        mRootView.inputSuccess();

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
