/*
 * Stand-in for AMap search (com.amap.api:search): reverse geocoding. getFromLocationAsyn asks AMap's
 * reverse-geocoding web service (/v3/geocode/regeo, through WebService) for the address at the
 * query's point and hands it to the listener on the main thread with code 1000, or no result with
 * the SDK's error code.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.WebService;
import com.google.gson.JsonObject;

import java.util.Map;

public final class GeocodeSearch {
    /** Points in AMap's own coordinates (GCJ-02). */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        WebService.get("/v3/geocode/regeo", Map.of("location", query.point.getLongitude() + "," + query.point.getLatitude(),
                "radius", String.valueOf((int) query.radius)), (reply, code) -> {
            RegeocodeResult result = null;
            if (reply != null) {
                JsonObject regeocode = reply.getAsJsonObject("regeocode");
                JsonObject component = regeocode.getAsJsonObject("addressComponent");
                result = new RegeocodeResult(query, new RegeocodeAddress(WebService.text(regeocode, "formatted_address"),
                        WebService.text(component, "township"), WebService.text(component, "adcode"), WebService.text(component, "citycode")));
            }
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
