/*
 * Links each Model request to View callbacks. Each method composes
 * ResponseTransformer.handleResult() to unwrap the Response, then SchedulerProvider's schedulers,
 * and subscribes with a success consumer and an error consumer. Error handling differs by call:
 * the room list queries and the subway lookup also report getRoomListFailure, collections and city
 * lookups only show a toast for ApiException, and delete wraps the call in showLoading and
 * hideLoading.
 */
package com.elremex.pickmelive.HouseModule.HouseList.mvp.presenter;

import android.text.TextUtils;

import com.elremex.pickmelive.HouseModule.HouseList.mvp.contract.HouseListContract;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity.CityDSInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.RoomCollectionEntity;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class HouseListPresenter extends BasePresenter<HouseListContract.Model,HouseListContract.View> {


    /**
     * Own copies of the model and view given to super; every method here uses these fields.
     */
    private HouseListContract.View mRootView;
    private HouseListContract.Model mModel;

    public HouseListPresenter(HouseListContract.Model model, HouseListContract.View rootView) {
        super(model, rootView);
        this.mRootView = rootView;
        this.mModel = model;
    }

    /**
     * Only an ApiException produces a toast. Every error reaches the view as getRoomListFailure.
     */
    public void indexRooms(Map<String, Object> params, int pageNo, int pageSize) {
        // handleResult comes first so the schedulers apply to the unwrapped HomeListBean stream,
        // as the success consumer's type shows.
        mModel.indexRooms(params, pageNo, pageSize).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<HomeListBean>() {
            @Override
            public void accept(HomeListBean entity) throws Exception {
                mRootView.getRoomList(entity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
                mRootView.getRoomListFailure();
            }
        });
    }

    /**
     * Uses the same success and error handling as indexRooms, but calls the model's type endpoint.
     */
    public void indexRoomsForType(Map<String, Object> params, int pageNo, int pageSize) {
        mModel.indexRoomsForType(params, pageNo, pageSize).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<HomeListBean>() {
            @Override
            public void accept(HomeListBean entity) throws Exception {
                mRootView.getRoomList(entity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
                mRootView.getRoomListFailure();
            }
        });
    }

    /**
     * On failure the view gets no callback; only an ApiException produces a toast, and any other
     * error is dropped after this consumer runs.
     */
    public void myCollections(Map<String, Object> params) {
        mModel.myCollections(params).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<RoomCollectionEntity>() {
            @Override
            public void accept(RoomCollectionEntity collectionEntity) throws Exception {
                mRootView.getRoomCollection(collectionEntity);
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

    /**
     * TextUtils.isEmpty treats null and "" alike, so both take the fallback city below.
     */
    public void getSubway(String cName) {
        // fall back to a default city when none is given
        cName = TextUtils.isEmpty(cName) ? "深圳" : cName;
        mModel.getSubway(cName).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<SubwayLineBean>() {
            @Override
            public void accept(SubwayLineBean subwayLineBean) throws Exception {
                // Only the nested SubwayBean is passed on; the rest of SubwayLineBean goes no
                // further.
                SubwayLineBean.SubwayBean subwayBean=subwayLineBean.getSubway();
                mRootView.getSubwaySuccess(subwayBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
                // Like the room queries, this runs for every error type, not only ApiException,
                // so the view always hears about a failed lookup.
                mRootView.getRoomListFailure();
            }
        });
    }

    /**
     * The city code is forwarded as given, with no fallback like the one in getSubway.
     */
    public void getLocalCityDS(String cityCode) {
        mModel.getLocalCityDS(cityCode).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<CityDSInfo>() {
            @Override
            public void accept(CityDSInfo cityDSInfo) throws Exception {
                mRootView.getCityDS(cityDSInfo);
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


    public void delMyCollection(String roomId,int position) {
        // Long.parseLong runs first on the calling thread, so a null or non-numeric roomId throws
        // NumberFormatException before showLoading and before any request exists.
        Observable ob=mModel.delMyCollection(Long.parseLong(roomId));
        // Both consumers call hideLoading, so success and failure each close the indicator that
        // opens here.
        mRootView.showLoading();
        ob.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<EmptyEntity>() {
            @Override
            public void accept(EmptyEntity emptyEntity) throws Exception {
                mRootView.hideLoading();
                // The position plays no part in the request; it is handed back so the view knows
                // which entry the call was for.
                mRootView.unCollectionSuccess(position);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRootView.hideLoading();
                // On failure unCollectionSuccess is not called, and only an ApiException shows a
                // message.
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }
            }
        });

    }
}
