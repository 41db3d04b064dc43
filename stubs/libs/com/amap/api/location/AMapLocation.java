/*
 * Stand-in for the AMap location SDK (com.amap.api:location; see AMapLocationClient for why): one
 * fix, or an error code (0 is success) with its error text.
 */
package com.amap.api.location;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    private final int errorCode;
    private final String errorInfo;
    double latitude;
    double longitude;
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String cityCode = "";
    String adCode = "";
    String address = "";

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Always empty in this stub. The AMap SDK gives the name of the area of interest around the
     * fix.
     */
    public String getAoiName() {
        return "";
    }

    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    /**
     * Always unknown (-1) here. The AMap SDK reports the GPS signal state of the fix.
     */
    public int getGpsAccuracyStatus() {
        return GPS_ACCURACY_UNKNOWN;
    }

    /**
     * The type argument is ignored, and every field goes into the JSON.
     */
    public JSONObject toJson(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode).put("errorInfo", errorInfo)
                    .put("lat", latitude).put("lon", longitude)
                    .put("country", country).put("province", province).put("city", city)
                    .put("district", district).put("street", street).put("number", streetNum)
                    .put("citycode", cityCode).put("adcode", adCode).put("address", address);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
