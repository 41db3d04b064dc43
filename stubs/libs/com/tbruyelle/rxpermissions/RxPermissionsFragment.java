/*
 * Stand-in for RxPermissions' RxPermissionsFragment (com.tbruyelle.rxpermissions), which no registry
 * here serves: the headless fragment that asks the system for permissions and reports, for each
 * request in turn, whether all were granted.
 */
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private final List<Result> pending = new ArrayList<>();

    interface Result {
        void onResult(boolean granted);
    }

    void request(String[] permissions, Result result) {
        pending.add(result);
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        pending.remove(0).onResult(granted);
    }
}
