/*
 * Runs the three notice requests and routes each outcome to the view. Every call builds the same
 * chain: the model's Observable goes through ResponseTransformer.handleResult, so the success
 * consumer receives the entity itself, then through SchedulerProvider's schedulers, and is
 * subscribed with a success and an error consumer. In all three error consumers, an ApiException
 * with code 20001 counts as an empty but valid result. The outer try only catches exceptions
 * thrown while the chain is built, not failures delivered to the error consumer.
 */
package com.elremex.pickmelive.MsgModule.notice.mvp.presenter;

import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.notice.mvp.contract.NoticeContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class NoticePresenter extends BasePresenter<NoticeContract.Model, NoticeContract.View> {
    /**
     * Kept alongside the base class's references so the methods below call the contract methods
     * through these fields.
     */
    private NoticeContract.View mRootView;
    private NoticeContract.Model mModel;

    public NoticePresenter(NoticeContract.Model model, NoticeContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * Loads the per-type summary. Code 20001 becomes an empty MsgEntity so the view can show its
     * empty state; any other error, and an error raised while building the chain, hands the view
     * null.
     */
    public void sysInform() {
        try {
            mModel.sysInformType()
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<MsgEntity>() {
                        @Override
                        public void accept(MsgEntity o) throws Exception {
                            // In both the success and error paths, the data is delivered before
                            // hideLoading is called.
                            mRootView.geDataSuccess(o);
                            mRootView.hideLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // 20001: no data
                            if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 20001) {
                                mRootView.geDataSuccess(new MsgEntity());
                            } else {
                                mRootView.geDataSuccess(null);
                            }
                            mRootView.hideLoading();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            mRootView.geDataSuccess(null);
        }
    }

    /**
     * Loads one page of notices for a single form type and passes the form type back, because one
     * geDataSuccess(MsgListEntity, int) serves every type. Unlike the summary call, it never calls
     * hideLoading.
     */
    public void sysInform(int pageNo, int pageSize, int formType) {
        try {
            mModel.sysInformForType(pageNo, pageSize, formType)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<MsgListEntity>() {
                        @Override
                        public void accept(MsgListEntity o) throws Exception {
                            mRootView.geDataSuccess(o,formType);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Only an ApiException with code 20001 reaches the view, as an empty
                            // MsgListEntity; any other error produces no callback at all.
                            if (throwable instanceof ApiException){
                                int code = ((ApiException) throwable).getCode();
                                if (code == 20001)
                                    mRootView.geDataSuccess(new MsgListEntity(),formType);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building the chain hands the view null, together with the
            // requested form type.
            mRootView.geDataSuccess(null,formType);
        }
    }

    /**
     * Marks one notice read by id; the view hears back only through readSuccess and gets no
     * callback on failure.
     */
    public void readInform(long informId) {
        try {
            mModel.readInform(informId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<EmptyEntity>() {
                        @Override
                        public void accept(EmptyEntity o) throws Exception {
                            mRootView.readSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof ApiException){
                                int code = ((ApiException) throwable).getCode();
                                // Code 20001 counts as a successful read, the same as a normal
                                // response.
                                if (code == 20001)
                                    mRootView.readSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            // Build-time exceptions are only logged; the view gets no callback.
            e.printStackTrace();
        }
    }
}
