/*
 * Stand-in for AMap search (com.amap.api:search): a reverse geocode asked for, the point and the
 * radius in metres. The coordinate type is AMap's own (GeocodeSearch.AMAP) wherever the app asks,
 * which the web service takes as it is.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
