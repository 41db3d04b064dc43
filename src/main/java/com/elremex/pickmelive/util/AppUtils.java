package com.elremex.pickmelive.util;

import android.app.Activity;

/**
 * Window measures of the running app.
 */
public class AppUtils {

    /**
     * The height of the status bar in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
