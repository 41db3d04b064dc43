/*
 * Drives the building-upload screen. Each public method asks the model for an observable, unwraps
 * the response with ResponseTransformer.handleResult, applies SchedulerProvider's schedulers and
 * subscribes with one success consumer and one error consumer. Success results go straight to the
 * matching view callback. Only ApiException errors produce a toast; other errors are dropped,
 * except that an upload still hides loading and reports failure. Only the upload shows a loading
 * indicator, and it hides it on both outcomes.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.presenter;

import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.contract.UploadBuildDetailContract;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class UploadBuildDetailPresenter extends BasePresenter<UploadBuildDetailContract.Model, UploadBuildDetailContract.View> {
    /**
     * Own copies of the constructor arguments, which are also handed to BasePresenter.
     */
    private UploadBuildDetailContract.Model mModel;
    private UploadBuildDetailContract.View mRootView;

    public UploadBuildDetailPresenter(UploadBuildDetailContract.Model mModel, UploadBuildDetailContract.View mRootView) {
        super(mModel, mRootView);
        this.mRootView = mRootView;
        this.mModel = mModel;
    }

    /**
     * @param cityName
     * @param tag      是否切换定位城市
     */
    public void getSubway(String cityName, boolean tag) {
        // tag (whether to switch the located city) is not used here; it is carried through to the
        // view callback.
        mModel.getSubway(cityName)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<SubwayLineBean>() {
                    @Override
                    public void accept(SubwayLineBean subwayLineBean) throws Exception {
                        // Only the inner subway object is forwarded, not the whole line bean.
                        SubwayLineBean.SubwayBean subway = subwayLineBean.getSubway();
                        mRootView.getSubwaySuccess(subway, tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any other throwable is ignored, and the view gets no callback.
                        if (throwable instanceof ApiException) {
                            mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }


    public void uploadBuildInfo(Map<String, Object> infoVo) {
        // The one-argument form always shows the error toast.
        uploadBuildInfo(infoVo, true);
    }

    /**
     * 上传楼盘信息
     *
     * @param infoVo
     */
    public void uploadBuildInfo(Map<String, Object> infoVo, boolean showError) {
        // Building the observable does not start the request; it starts only at subscribe, after
        // loading is shown.
        Observable<Response<EmptyEntity>> responseObservable = mModel.uploadBuildInfo(infoVo);
        mRootView.showLoading();
        responseObservable.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<EmptyEntity>() {
                               @Override
                               public void accept(EmptyEntity emptyEntity) throws Exception {
                                   mRootView.hideLoading();
                                   // The flag is true only when the map lacks "id": a map with no
                                   // id gives uploadSuccess(true), while {"id":5,…} gives
                                   // uploadSuccess(false).
                                   mRootView.uploadSuccess(!infoVo.containsKey("id"));
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Loading is hidden first on both paths, so the indicator never
                                // stays up after a reply.
                                mRootView.hideLoading();
                                mRootView.uploadFailure();
                                if (throwable instanceof ApiException) {
                                    // With showError false, only the toast is suppressed;
                                    // uploadFailure was already called.
                                    if (showError) {
                                        mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                                    }
                                }
                            }
                        });
    }

    public void getData(String id) {
        // A non-numeric id throws from the model's parse while getData is running, so the error
        // consumer below never sees it.
        mModel.getBuildingInfo(id).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BuildInfo>() {
                               @Override
                               public void accept(BuildInfo buildInfo) throws Exception {
                                   mRootView.getDataSuccess(buildInfo);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // As in getSubway, errors other than ApiException leave the view
                                // with no callback.
                                if (throwable instanceof ApiException) {
                                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                                }
                            }
                        });
    }
}
