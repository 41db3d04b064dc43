/*
 * Sets up the app once at start. It stores the instance for static access and initialises the two
 * network managers. It also listens for a forced offline state from the IM SDK and registers the
 * room message view holder. A lifecycle callback keeps ActivityManager's list in step with
 * activities being created and destroyed. The province data is loaded only on the first call to
 * getProvinceDataBeans and then kept for the life of the process.
 */
package com.elremex.pickmelive;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.elremex.pickmelive.LoginModule.dialog.DialogActivity;
import com.elremex.pickmelive.MsgModule.session.viewholder.MsgViewHolderRoom;
import com.elremex.pickmelive.bean.ProvinceDataBean;
import com.elremex.pickmelive.common.network.DistrictNetWorkManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.util.CityUtil;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.extension.RoomAttachment;

import java.util.List;

/**
 * The application: sets up the backend and district clients, tracks the open activities and
 * keeps the province / city / district tree read from res/raw/cities.
 */
public class BaseApplication extends Application {
    /**
     * One shared Gson instance for the whole app.
     */
    public static Gson gson = new Gson();
    /**
     * Null until onCreate runs; currentApplication and the province loader depend on it.
     */
    private static BaseApplication instance;
    private static List<ProvinceDataBean> provinceDataBeans;

    public static BaseApplication currentApplication() {
        return instance;
    }

    /**
     * Loaded lazily: the first call parses the data through CityUtil with the application
     * instance, and later calls return the same list. It must not run before onCreate, because
     * instance is still null then.
     */
    public static List<ProvinceDataBean> getProvinceDataBeans() {
        if (provinceDataBeans == null) {
            provinceDataBeans = CityUtil.JsonDataToString(instance);
        }
        return provinceDataBeans;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the network setup so that code reached from there can already use
        // currentApplication.
        instance = this;
        NetWorkManager.getInstance().init();
        DistrictNetWorkManager.getInstance().init();
        // logged in on another device: the forced-offline notice
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                // wontAutoLogin is the state where the SDK will not log in again by itself, so
                // DialogActivity is opened. FLAG_ACTIVITY_NEW_TASK is required because this starts
                // an activity from the application context. The true argument to
                // observeOnlineStatus registers this observer rather than removing it.
                if (statusCode.wontAutoLogin()) {
                    startActivity(new Intent(BaseApplication.this, DialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, true);
        // IM messages with a RoomAttachment are drawn with MsgViewHolderRoom.
        NimUIKit.registerMsgItemViewHolder(RoomAttachment.class, MsgViewHolderRoom.class);
        // Activities are added on create and removed on destroy, so ActivityManager's list keeps
        // them in creation order with the newest last. finishActivity relies on this order.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().removeActivity(activity);
            }
        });
    }
}
