/*
 * Package-manager helpers: one tests whether a package with an exact name is installed, and the
 * other reads this app's versionName.
 */
package com.elremex.pickmelive.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

public class AppUtil {

    public static boolean checkAppInstalled(Context context, String packName) {
        //参数判空
        if (packName == null || packName.isEmpty()) {
            return false;
        }
        // Scans the whole installed-package list and compares names exactly. On recent Android
        // versions this list includes only packages visible to the app, so a package that is
        // present but not visible reads as not installed.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        //集合判空
        if (packageInfos == null || packageInfos.isEmpty()) {
            // A null or empty package list is treated as "not installed" rather than as an error.
            return false;
        }
        for (int i = 0; i < packageInfos.size(); i++) {
            String pName = packageInfos.get(i).packageName;
            if (packName.equals(pName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns this app's versionName. Returns null if the package lookup fails.
     */
    public static String getVersionName(Context mContext) {
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        String version = null;
        try {
            // Looks up this app's own package name, so the NameNotFoundException branch is left
            // with version still null.
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
            version = info.versionName;
            Log.d("getVersionName -> %s", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
