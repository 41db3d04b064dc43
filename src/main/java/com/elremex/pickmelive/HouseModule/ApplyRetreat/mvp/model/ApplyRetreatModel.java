/*
 * Turns each ApplyRetreat contract call into a signed request. It packs the needed ids into a
 * MapEntity, converts that map to a request body, attaches signed headers and sends the result
 * through NetWorkManager's request interface. Three of the calls pick a landlord endpoint or a
 * managers endpoint based on the stored role. The current user's id comes from UserInfoParse, not
 * from a parameter.
 */
package com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model;

import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.contract.ApplyRetreatContract;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ApplyRetreatModel extends BaseModel implements ApplyRetreatContract.Model {

  private ApiService apiService;

  public ApplyRetreatModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    // Throws ClassCastException unless it is given a RepositoryManager, since the cast is needed
    // to reach getRetrofit.
    this.apiService = ((RepositoryManager) repositoryManager).getRetrofit().create(ApiService.class);
  }


  @Override
  public Observable<Response<BaseList<RentPayListBean>>> getUserMonthRentLogs() {
    // The body and the signed headers are built when the method is called, not when the returned
    // Observable is subscribed. The same holds for every method below.
    MapEntity mapEntity = new MapEntity.Builder().putData("userId", UserInfoParse.getUserIDLong())
        .build();
    return NetWorkManager.getRequest()
        .getUserMonthRentLogs(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
  }

  @Override
  public Observable<Response<RetreatRoomBean>> toThrow() {
    // Like getUserMonthRentLogs, toThrow, backThrow and applyThrow each send a body with one key,
    // userId. They differ only in the endpoint and the payload type.
    MapEntity mapEntity = new MapEntity.Builder().putData("userId", UserInfoParse.getUserIDLong())
        .build();
    return NetWorkManager.getRequest()
        .toThrow(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
  }

  @Override
  public Observable<Response<RetreatRoomBean>> toAgree(long roomId) {
    MapEntity mapEntity = new MapEntity.Builder().putData("roomId", roomId)
        .build();
    // The role is read on every call, so a user whose stored role changes gets the other endpoint
    // next time. Landlords go to toAgree and everyone else to toAgreeManagers, with the same
    // roomId body.
    if(SPUtils.isLandlord()){
      return NetWorkManager.getRequest()
          .toAgree(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());

    }else {
      return NetWorkManager.getRequest()
          .toAgreeManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
  }

  @Override
  public Observable<Response<EmptyEntity>> backThrow() {
    MapEntity mapEntity = new MapEntity.Builder().putData("userId", UserInfoParse.getUserIDLong())
        .build();
    return NetWorkManager.getRequest()
        .backThrow(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
  }

  @Override
  public Observable<Response<EmptyEntity>> applyThrow() {
    MapEntity mapEntity = new MapEntity.Builder().putData("userId", UserInfoParse.getUserIDLong())
        .build();
    return NetWorkManager.getRequest()
        .applyThrow(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
  }

  @Override
  public Observable<Response<EmptyEntity>> agreeThrow(long throwId) {
    // The body carries two keys: the given throwId, and the current user's id under operateId.
    MapEntity mapEntity = new MapEntity.Builder().putData("throwId", throwId)
        .putData("operateId", UserInfoParse.getUserIDLong()).build();
    // Uses the same role split as toAgree: landlords go to agreeThrow, everyone else to
    // agreeThrowManagers.
    if(SPUtils.isLandlord()){
      return NetWorkManager.getRequest()
          .agreeThrow(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());

    }else {
      return NetWorkManager.getRequest()
          .agreeThrowManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
  }

  @Override
  public Observable<Response<EmptyEntity>> upRoomAgain(long roomId) {
    MapEntity mapEntity = new MapEntity.Builder().putData("roomId", roomId)
        .build();
    // Relisting follows the same landlord-or-managers split, with roomId as the only key in the
    // body.
    if(SPUtils.isLandlord()){
      return NetWorkManager.getRequest()
          .upRoomAgain(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());

    }else {
      return NetWorkManager.getRequest()
          .upRoomAgainManagers(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
    }
  }

  @Override
  public Call<ResponseBody> throwContract() {
    MapEntity mapEntity = new MapEntity.Builder().putData("userId", UserInfoParse.getUserIDLong())
        .build();
    // Unlike the other methods, this returns a Retrofit Call with the raw ResponseBody, so no
    // Response unwrapping and no scheduler are applied here.
    return NetWorkManager.getRequest()
        .throwContract(BodyUtil.getBody(mapEntity.getMap()), HeaderManager.getSignHeadersBody());
  }
}
