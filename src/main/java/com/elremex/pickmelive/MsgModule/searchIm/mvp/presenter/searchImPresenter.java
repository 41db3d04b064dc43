/*
 * Runs the two model requests and reports their results to the view. Each chain first unwraps the
 * Response with ResponseTransformer.handleResult, so success delivers the entity and failures
 * arrive as Throwables, then applies the shared schedulers before subscribing. The list call
 * reports every outcome through geDataSuccess with its form type echoed back; the read call
 * reports success through readSuccess and otherwise reaches the view only for one API error code.
 */
package com.elremex.pickmelive.MsgModule.searchIm.mvp.presenter;

import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.MsgModule.searchIm.mvp.contract.searchImContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class searchImPresenter extends BasePresenter<searchImContract.Model, searchImContract.View> {


    /**
     * The same model and view passed to the base constructor, used directly by both requests.
     */
    private searchImContract.View mRootView;
    private searchImContract.Model mModel;

    public searchImPresenter(searchImContract.Model model, searchImContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }



    /**
     * formType is captured by the callbacks and echoed to the view with every result, failures
     * included, so each answer can be matched to the form type it was requested for.
     */
    public void sysInform(int pageNo,int pageSize,int formType) {
        try {
            mModel.sysInform(pageNo,pageSize,formType)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<MsgListEntity>() {
                        @Override
                        public void accept(MsgListEntity msgListEntity) throws Exception {
                            mRootView.geDataSuccess(msgListEntity,formType);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Only API error code 20001 reaches the view, as an empty
                            // MsgListEntity instead of an error. Any other failure is reported with
                            // a null MsgListEntity.
                            if (throwable instanceof ApiException
                                    && ((ApiException) throwable).getCode() == 20001) {
                                mRootView.geDataSuccess(new MsgListEntity() , formType);
                            } else {
                                mRootView.geDataSuccess(null, formType);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            mRootView.geDataSuccess(null, formType);
        }
    }

    public void readInform(long informId) {
        try {
            mModel.readInform(informId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<EmptyEntity>() {
                        @Override
                        public void accept(EmptyEntity msgListEntity) throws Exception {
                            mRootView.readSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Only an ApiException with code 20001 reaches the view, as an empty
                            // MsgListEntity with form type 0 through geDataSuccess; any other
                            // failure is dropped and readSuccess is not called.
                            if (throwable instanceof ApiException) {
                                if (((ApiException) throwable).getCode() == 20001) {
                                    mRootView.geDataSuccess(new MsgListEntity() , 0);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // A synchronous failure here is reported as a null list with form type 0, not through
            // readSuccess.
            e.printStackTrace();
            mRootView.geDataSuccess(null, 0);
        }
    }



}
