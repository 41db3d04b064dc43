/*
 * Drives the notice fetch for the message screen. sysInform takes the model's Observable, unwraps
 * the Response with ResponseTransformer.handleResult and applies the shared schedulers. It reports
 * to the view through geDataSuccess both on success and on failure, so the view fills its notice
 * row either way.
 */
package com.elremex.pickmelive.MsgModule.msg.mvp.presenter;

import com.elremex.pickmelive.MsgModule.msg.mvp.contract.MsgContract;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class MsgPresenter extends BasePresenter<MsgContract.Model, MsgContract.View> {
    /**
     * Typed copies of the model and view also handed to the base class; sysInform works through
     * these.
     */
    private MsgContract.Model mModel;
    private MsgContract.View mRootView;

    public MsgPresenter(MsgContract.Model model, MsgContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    public void sysInform() {
        try {
            mModel.sysInformType()
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<MsgEntity>() {

                        @Override
                        public void accept(MsgEntity msgEntity) throws Exception {
                            mRootView.geDataSuccess(msgEntity);
                            mRootView.hideLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable trowable) throws Exception {
                            // Every error hides loading. Any error other than code 20001 sends
                            // null to the view.
                            // code 20001 is answered with an empty entity
                            if (trowable instanceof ApiException && ((ApiException) trowable).getCode() == 20001) {
                                mRootView.geDataSuccess(new MsgEntity());
                            } else {
                                mRootView.geDataSuccess(null);
                            }
                            mRootView.hideLoading();
                        }

                    });
        } catch (Exception e) {
            // An exception thrown while building or subscribing the chain is printed and answered
            // with null, as a generic request error is.
            e.printStackTrace();
            mRootView.geDataSuccess(null);
        }
    }


}
