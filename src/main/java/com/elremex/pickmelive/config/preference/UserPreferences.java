package com.elremex.pickmelive.config.preference;

import com.elremex.pickmelive.BaseApplication;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM message notification settings, kept on the device: whether new messages are
 * announced (default yes) and how.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /** The saved settings, or null when none were saved. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = Preferences.getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        return json == null ? null : BaseApplication.gson.fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        Preferences.getSharedPreferences().edit()
                .putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, BaseApplication.gson.toJson(config)).apply();
    }
}
