/*
 * Stand-in for the AMap location SDK (com.amap.api:location; see AMapLocationClient for why):
 * receives the fixes.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
