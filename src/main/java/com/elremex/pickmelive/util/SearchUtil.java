/*
 * Keeps up to eight recent search terms per key in a private SharedPreferences file, stored as one
 * comma-joined string with a trailing comma. An empty or missing product number selects the shared
 * general key. Any other product number is itself used as the key, so each product gets its own
 * list. Saving moves a repeated term to the front instead of duplicating it. Reading splits the
 * string back into a newest-first list, and deleting overwrites the value with an empty string.
 */
package com.elremex.pickmelive.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elremex.pickmelive.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchUtil {
    private static final String PREFERENCE_NAME = "superservice_ly";
    public static final String SEARCH_HISTORY = "linya_history";
    public static final String SEARCH_PROPERTY_HISTORY = "linya_property_history";

    public static void saveSearchHistory(String searchContent) {
        saveSearchHistory(searchContent, "");
    }

    public static void saveSearchHistory(String searchContent, String productNo) {
        SharedPreferences preferences = BaseApplication.currentApplication().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
        // An empty or null term returns here, before anything is read or written.
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        String key = TextUtils.isEmpty(productNo) ? SEARCH_HISTORY : productNo;
        String longHistory = preferences.getString(key, "");
        // String.split drops trailing empty strings, so "b,a," gives [b, a]. An empty stored value
        // gives one empty element, so the list always has at least one entry here.
        String[] tempHistories = longHistory.split(",");
        List<String> histories = new ArrayList<>(Arrays.asList(tempHistories));
        SharedPreferences.Editor editor = preferences.edit();
        if (histories.size() > 0) {
            for (int i = 0; i < histories.size(); i++) {
                // Only the first equal entry is removed, so saving "a" over [b, a] gives [a, b].
                if (searchContent.equals(histories.get(i))) {
                    histories.remove(i);
                    break;
                }
            }
            histories.add(0, searchContent);
            // One insertion grows the list by at most one, so dropping the last element is enough
            // to hold the cap at eight.
            if (histories.size() > 8) {
                histories.remove(histories.size() - 1);
            }
            StringBuilder newLongHistory = new StringBuilder();
            for (int i = 0; i < histories.size(); i++) {
                newLongHistory.append(histories.get(i) + ",");
            }
            editor.putString(key, newLongHistory.toString());
            editor.apply();
        } else {
            editor.putString(key, searchContent + ",");
            editor.commit();
        }
    }

    public static List<String> getSearchHistory() {
        return getSearchHistory("");
    }

    public static List<String> getSearchHistory(String productNo) {
        SharedPreferences preferences = BaseApplication.currentApplication().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
        String key = TextUtils.isEmpty(productNo) ? SEARCH_HISTORY : productNo;
        String longHistory = preferences.getString(key, "");
        String[] tempHistories = longHistory.split(",");
        List<String> histories = new ArrayList<>(Arrays.asList(tempHistories));
        // An empty stored value splits to a single empty string, which is turned into an empty
        // list here.
        if (histories.size() == 1 && histories.get(0).equals("")) {
            histories.clear();
        }
        return histories;
    }

    public static void deleteSearchHistory() {
        deleteSearchHistory("");
    }

    public static void deleteSearchHistory(String productNo) {
        SharedPreferences.Editor editor = BaseApplication.currentApplication().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).edit();
        if (!TextUtils.isEmpty(productNo)) {
            // Writes an empty string rather than removing the key; the getter reads that back as
            // an empty list.
            editor.putString(productNo, "");
        } else {
            editor.putString(SEARCH_HISTORY, "");
        }
        editor.apply();
    }
}
