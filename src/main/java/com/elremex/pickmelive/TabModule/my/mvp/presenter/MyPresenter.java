/*
 * Presenter that turns model requests about the user, buildings, rooms, the Jiguang id and role
 * changes into view updates or stored data. Each public method gets an Observable from the model
 * and runs it through ResponseTransformer.handleResult to unwrap the payload. It then applies
 * SchedulerProvider's schedulers and subscribes with one success consumer and one error consumer.
 * Success results go to the view, to SPUtils, or both. Error consumers show a toast only for
 * ApiException, so any other throwable is dropped without a message. The returned subscriptions
 * are not stored, so nothing in this class cancels a request once it has started.
 */
package com.elremex.pickmelive.TabModule.my.mvp.presenter;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.TabModule.my.mvp.contract.MyContract;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.HosterBuildListBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.ManagersBuildListBean;
import com.elremex.pickmelive.bean.CheckBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BasePresenter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class MyPresenter extends BasePresenter<MyContract.Model, MyContract.View> {
    /**
     * Own references to the constructor arguments, used by the callbacks below. The base class
     * gets the same objects through super.
     */
    private MyContract.Model mModel;
    private MyContract.View mRootView;

    public MyPresenter(MyContract.Model model, MyContract.View rootView) {
        super(model, rootView);
        mRootView = rootView;
        mModel = model;
    }

    /**
     * Fetches user info and saves it with SPUtils before calling check(type). Anything the view
     * reads from SPUtils during check therefore already sees the new entity. The type argument is
     * passed through unchanged.
     */
    public void getUserInfoCheck(String userId, int type) {
        mModel.getUserInfo(userId).compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<UserInfoEntity>() {
            @Override
            public void accept(UserInfoEntity userInfoEntity) throws Exception {
                LogUtils.i("UserInfoEntity", BaseApplication.gson.toJson(userInfoEntity));
                SPUtils.putBean(UserInfoEntity.class, userInfoEntity);
                mRootView.hideLoading();
                mRootView.check(type);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRootView.hideLoading();
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());


                }

            }
        });

    }

    /**
     * Same request and storage as getUserInfoCheck, but it hands the nested getUserInfo() value to
     * setStatue instead of calling check.
     */
    public void getUserInfo(String userId) {
        mModel.getUserInfo(userId).compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<UserInfoEntity>() {
            @Override
            public void accept(UserInfoEntity userInfoEntity) throws Exception {
                LogUtils.i("UserInfoEntity", BaseApplication.gson.toJson(userInfoEntity));
                SPUtils.putBean(UserInfoEntity.class, userInfoEntity);
                mRootView.hideLoading();
                mRootView.setStatue(userInfoEntity.getUserInfo());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // hideLoading runs before the type test, so the indicator clears for every
                // failure, including ones that show no toast.
                mRootView.hideLoading();
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }

            }
        });

    }

    /**
     * Fetches the user's building list, for the role given by isHoster.
     */
    public void getHostBuildingByStatus(String userId, final boolean isHoster) {
        // The model may return null here. In that case the method returns at once, with no loading
        // change and no toast.
        Observable observable = mModel.getHostBuildingByStatus(userId, isHoster);
        if (observable == null)
            return;
        observable.compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<BuildTagBeanList>() {
            @Override
            public void accept(BuildTagBeanList buildTagBeanList) throws Exception {
                // The same list is stored twice: once under BuildTagBeanList.class and once under
                // the role class picked by isHoster. A later call for the other role leaves the
                // first role's copy in place.
                SPUtils.putBean(BuildTagBeanList.class, buildTagBeanList);
                if (isHoster)
                    SPUtils.putBean(HosterBuildListBean.class, buildTagBeanList);
                else
                    SPUtils.putBean(ManagersBuildListBean.class, buildTagBeanList);

                mRootView.hideLoading();
                LogUtils.i(TAG, BaseApplication.gson.toJson(buildTagBeanList));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRootView.hideLoading();
                if (throwable instanceof ApiException) {
                    mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                }

            }
        });
    }

    /**
     * This is the only method here that calls showLoading itself; the others only hide it. The
     * outer try prints and swallows exceptions thrown while getting or subscribing to the
     * Observable. If that happens before showLoading, no indicator is shown.
     */
    public void getBuildRoomInfo(long roomId) {
        try {
            Observable observable = mModel.getBuildRoomInfo(roomId);

            mRootView.showLoading();
            observable.compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<HouseDetailEntity>() {
                @Override
                public void accept(HouseDetailEntity houseDetailEntity) throws Exception {
                    mRootView.hideLoading();

                    // Starts as "" so the view always gets a string. If getRoomInfo() returns
                    // null, the NullPointerException is caught and getRoomInfo receives "".
                    String rommNo = "";
                    try {
                        rommNo = houseDetailEntity.getRoomInfo().getRoomNo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mRootView.getRoomInfo(rommNo);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mRootView.hideLoading();
                    if (throwable instanceof ApiException) {
                        mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the Jiguang unset request. The outer try catches exceptions raised while building or
     * subscribing, and only ApiException failures reach the view as a toast.
     */
    public void userUnSetJiguangId() {
        try {
            Observable observable = mModel.userUnSetJiguangId();
            observable.compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<EmptyEntity>() {
                @Override
                public void accept(EmptyEntity bean) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof ApiException) {
                        mRootView.showToast(((ApiException) throwable).getDisplayMessage());
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks whether a building exists. The id is final so the anonymous consumer can capture it,
     * and it is passed unchanged to getCheck.
     */
    public void hasPassBuilding(final int id) {
        Observable observable = mModel.hasPassBuilding();
        observable.compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<CheckBean>() {
            @Override
            public void accept(CheckBean checkBean) throws Exception {
                // Only isHas == 1 counts as true. A value of 0, or any other value, gives false.
                mRootView.getCheck(checkBean.getIsHas() == 1, id);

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
     * Same flow as hasPassBuilding, using the room check and reporting through getCheckRoom with
     * the same isHas == 1 rule.
     */
    public void hasPassBuildingRoom(final int id) {
        Observable observable = mModel.hasPassBuildingRoom();
        observable.compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<CheckBean>() {
            @Override
            public void accept(CheckBean checkBean) throws Exception {
                mRootView.getCheckRoom(checkBean.getIsHas() == 1, id);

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
     * Sends the given Jiguang id and logs the JSON of the response. Loading is hidden on both
     * success and failure, and no toast is shown on either path.
     */
    public void userSetJiguangId(String id) {

        Observable observable = mModel.userSetJiguangId(id);
        observable.compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<EmptyEntity>() {
            @Override
            public void accept(EmptyEntity jpushId) throws Exception {

                LogUtils.w("getOkHttpClient == " + BaseApplication.gson.toJson(jpushId));
                mRootView.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRootView.hideLoading();
                if (throwable instanceof ApiException) {
                    ApiException error = (ApiException) throwable;
                }

            }
        });

    }

    /**
     * Sends the role-change request. Neither callback touches the view or SPUtils.
     */
    public void changeRole() {
        mModel.changeRole().compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<EmptyEntity>() {
            @Override
            public void accept(EmptyEntity emptyEntity) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

}
