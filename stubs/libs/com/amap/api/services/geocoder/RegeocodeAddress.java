/*
 * Stand-in for AMap search (com.amap.api:search): the address a reverse geocode found, as the
 * reply's formatted_address and addressComponent give it.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    final String formatAddress;
    final String township;
    final String adCode;
    final String cityCode;

    RegeocodeAddress(String formatAddress, String township, String adCode, String cityCode) {
        this.formatAddress = formatAddress;
        this.township = township;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /** The street (街道, township) the point lies in. */
    public String getTownship() {
        return township;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
