/*
 * Declares the two halves of the building-upload screen's MVP pair. The model returns RxJava
 * observables of wrapped server responses for subway lookup, building upload and building fetch.
 * The view receives the matching success or failure callbacks from the presenter.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.contract;

import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface UploadBuildDetailContract {
  interface View extends IView {
    /**
     * tag is passed through unchanged from the presenter's getSubway call.
     */
    void getSubwaySuccess(SubwayLineBean.SubwayBean subwayBean, boolean tag);
    /**
     * tag is true when the uploaded map had no "id" key.
     */
    void uploadSuccess(boolean tag);
    /**
     * Called on every upload error, whether or not a toast is shown.
     */
    void uploadFailure();
    void getDataSuccess(BuildInfo buildInfo);
  }

  interface Model extends IModel {
    Observable<Response<SubwayLineBean>> getSubway(String cityName);

    Observable<Response<EmptyEntity>> uploadBuildInfo(Map<String, Object> infoVo);

    Observable<Response<BuildInfo>> getBuildingInfo(String buildingId);

  }
}
