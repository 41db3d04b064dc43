/*
 * Writes the IM account and token into the "im_preferences" store. getSharedPreferences is
 * package-private so that UserPreferences can read and write the same store.
 */
package com.elremex.pickmelive.config.preference;

import android.content.SharedPreferences;

import com.elremex.pickmelive.DemoCache;

/**
 * The IM account and token of the last IM login, kept on the device.
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        // apply writes to disk in the background and returns at once; a null value removes the
        // key.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    static SharedPreferences getSharedPreferences() {
        // Mode 0 is MODE_PRIVATE, so only this app can read the store.
        return DemoCache.getContext().getSharedPreferences("im_preferences", 0);
    }
}
