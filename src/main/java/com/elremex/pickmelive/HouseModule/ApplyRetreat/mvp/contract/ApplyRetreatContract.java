/*
 * Declares the view callbacks and model calls for the ApplyRetreat screen, covering monthly rent
 * logs, room details and the throw-related requests. Every model call returns an RxJava Observable
 * of a wrapped Response, except throwContract, which hands back a raw Retrofit Call for the caller
 * to run.
 */
package com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.contract;

import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.IModel;
import com.elremex.pickmelive.common.mvp.IView;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ApplyRetreatContract {

  interface View extends IView {

    /**
     * Receives the list of monthly rent log entries once getUserMonthRentLogs succeeds.
     */
    void getListSuccess(List<RentPayListBean> data);

    void getRoomMsg(RetreatRoomBean data);

    void showPop();

    void onShow(String msg);

    void applySuccess();

    void backSuccess();

    void agreeSuccess();

    void upSuccess();
  }

  interface Model extends IModel {

    Observable<Response<BaseList<RentPayListBean>>> getUserMonthRentLogs();

    Observable<Response<RetreatRoomBean>> toThrow();

    Observable<Response<RetreatRoomBean>> toAgree(long roomId);

    Observable<Response<EmptyEntity>> backThrow();

    Observable<Response<EmptyEntity>> applyThrow();

    Observable<Response<EmptyEntity>> agreeThrow(long throwId);

    Observable<Response<EmptyEntity>> upRoomAgain(long roomId);

    /**
     * Returns a Call that has not started and whose body is not parsed; the caller must execute or
     * enqueue it, and a single Call can run only once.
     */
    Call<ResponseBody> throwContract();

  }
}
