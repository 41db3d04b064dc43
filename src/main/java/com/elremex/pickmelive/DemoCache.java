package com.elremex.pickmelive;

import android.content.Context;
import android.graphics.Color;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * What the IM code shares: the app's context, the IM account and the default message
 * notification settings.
 */
public class DemoCache {
    private static String account;

    public static Context getContext() {
        return BaseApplication.currentApplication();
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = true;
        config.vibrate = true;
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        return config;
    }
}
