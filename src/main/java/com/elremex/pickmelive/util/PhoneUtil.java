package com.elremex.pickmelive.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

/**
 * Calls a phone number: straight away when the app may place calls (CALL_PHONE), else through
 * the dialer with the number filled in.
 */
public class PhoneUtil {

    public static void checkPermissionsAndCallPhone(Activity activity, String phone) {
        boolean mayCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(mayCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
