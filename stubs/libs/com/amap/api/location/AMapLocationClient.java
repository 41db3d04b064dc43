/*
 * Stand-in for the AMap location SDK (com.amap.api:location). The served 5.1.0 jar loads under
 * Robolectric but never reports a fix: it locates through its own service, cell and wifi scans or
 * GPS and AMap's servers, and this machine has no positioning. So a fix comes from settings (system
 * properties): amap.location.latitude and amap.location.longitude, and for the address
 * amap.location.country, .province, .city, .district, .street, .streetNum, .cityCode, .adCode and
 * .address. Without the coordinates the fix fails with error 13 (no wifi, cell or GPS), without a
 * location permission with error 12, as the SDK's own does. startLocation reports one fix to the
 * listener on the main thread.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String SETTING = "amap.location.";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        AMapLocation location = locate();
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        String latitude = System.getProperty(SETTING + "latitude");
        String longitude = System.getProperty(SETTING + "longitude");
        if (latitude == null || longitude == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，未获得WIFI列表和基站信息，且GPS当前不可用");
        }
        AMapLocation location = new AMapLocation(AMapLocation.LOCATION_SUCCESS, "success");
        location.latitude = Double.parseDouble(latitude);
        location.longitude = Double.parseDouble(longitude);
        if (option.isNeedAddress()) {
            location.country = System.getProperty(SETTING + "country", "");
            location.province = System.getProperty(SETTING + "province", "");
            location.city = System.getProperty(SETTING + "city", "");
            location.district = System.getProperty(SETTING + "district", "");
            location.street = System.getProperty(SETTING + "street", "");
            location.streetNum = System.getProperty(SETTING + "streetNum", "");
            location.cityCode = System.getProperty(SETTING + "cityCode", "");
            location.adCode = System.getProperty(SETTING + "adCode", "");
            location.address = System.getProperty(SETTING + "address", "");
        }
        return location;
    }
}
