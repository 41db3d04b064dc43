/*
 * Runs the feedback requests and routes their results to the view. Each method takes the model's
 * Observable and unwraps the server response with ResponseTransformer.handleResult, which hands
 * the payload entity to the success consumer. It then applies the shared schedulers and subscribes
 * with a success consumer and an error consumer. Upload and delete pass the caller's state and
 * position straight back to the view, so the activity can update the right item.
 */
package com.elremex.pickmelive.SetModule.Feedback.mvp.presenter;

import com.elremex.pickmelive.SetModule.Feedback.mvp.contract.FeedbackContract;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.MultipartBody;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.Model, FeedbackContract.View> {
    /**
     * Typed references to the contract model and view, used by every request method and its
     * consumers.
     */
    private FeedbackContract.Model mModel;
    private FeedbackContract.View mRootView;

    public FeedbackPresenter(FeedbackContract.Model model, FeedbackContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * The server never receives state or position. They are echoed to uploadSuccess or
     * uploadFailure so the reply can be matched to the list slot that started it.
     */
    public void uploadFile(final MultipartBody.Part file, final int state, final int position) {
        mModel.uploadFile(file)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity urlEntity) throws Exception {

                        mRootView.uploadSuccess(state, position, urlEntity.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure hides the loading indicator here. On success, the view itself
                        // decides when to hide it.
                        mRootView.hideLoading();
                        // The failed slot is reported with an empty URL. The activity responds by
                        // resetting its whole list and does not use this value.
                        mRootView.uploadFailure(state, position, "");
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            mRootView.showToast(e.getDisplayMessage());
                            e.getCode();
                        }
                    }
                });

    }

    /**
     * Deletes an already uploaded file by its URL. Success reports the URL returned by the server,
     * together with the caller's state and position.
     */
    public void deleteFile(final String url, final int state, final int position) {
        mModel.deleteFile(url)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<UrlEntity>() {
                    @Override
                    public void accept(UrlEntity urlEntity) throws Exception {

                        mRootView.deleteSuccess(state, position, urlEntity.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException errors produce a toast with their display message.
                        // Other error types reach no view callback.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            mRootView.showToast(e.getDisplayMessage());
                            e.getCode();
                        }
                    }
                });

    }

    /**
     * Submits the feedback map. Success calls postSuccess, which closes the screen. An API error
     * only shows a toast and leaves the screen open.
     */
    public void userFeedback(Map<String,Object> map){
        mModel.userFeedback(map)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                    @Override
                    public void accept(EmptyEntity emptyEntity) throws Exception {

                        mRootView.postSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            mRootView.showToast(e.getDisplayMessage());
                        }
                    }
                });
    }
}
