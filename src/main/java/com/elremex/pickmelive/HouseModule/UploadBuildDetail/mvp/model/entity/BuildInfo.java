/*
 * Wraps one building record under info, as read from the server. Every field is reached through a
 * getter, and nothing in this class sets or checks the values.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity;

import java.math.BigDecimal;

/**
 * A building as entered by its landlord or manager, with its review state.
 */
public class BuildInfo {

    /**
     * Null when the response has no info object; callers reach every building field through it.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The building: name, address and region, metro access, size, fees and review state.
     */
    public static class InfoBean {

        private String id;
        private String groupName;
        /**
         * status and remark hold the review state as plain strings, and nothing here lists their
         * possible values.
         */
        private String status;
        private String remark;
        private String buildType;
        private String buildName;
        private String buildNo;
        private String buildAddr;
        /**
         * Each place is stored as a display name with its code beside it, for the province, city
         * and district and for the metro city, line and station.
         */
        private String province;
        private String provinceCode;
        private String city;
        private String cityCode;
        private String district;
        private String districtCode;
        private String street;
        /**
         * The coordinates are strings, so they must be parsed before any map or distance
         * calculation.
         */
        private String lat;
        private String lng;
        private String metroCity;
        private String metroCityCode;
        private String metroLine;
        private String metroLineCode;
        private String metroStation;
        private String metroStationCode;
        private String metroDistance;
        /**
         * These int fields stay 0 if never set, so a missing floor or room count cannot be told
         * apart from a real zero.
         */
        private int totalFloor;
        private int roomNum;
        /**
         * The fees are BigDecimal so amounts keep their exact decimals, and unlike the int counts
         * they are null when absent.
         */
        private BigDecimal propertyFee;
        private BigDecimal waterFee;
        private BigDecimal energyFee;
        /**
         * otherFee is free text, not a number like the other fees.
         */
        private String otherFee;

        public String getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getBuildType() {
            return buildType;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getBuildNo() {
            return buildNo;
        }

        public String getBuildAddr() {
            return buildAddr;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getStreet() {
            return street;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getMetroCity() {
            return metroCity;
        }

        public String getMetroCityCode() {
            return metroCityCode;
        }

        public String getMetroLine() {
            return metroLine;
        }

        public String getMetroLineCode() {
            return metroLineCode;
        }

        public String getMetroStation() {
            return metroStation;
        }

        public String getMetroStationCode() {
            return metroStationCode;
        }

        public String getMetroDistance() {
            return metroDistance;
        }

        public int getTotalFloor() {
            return totalFloor;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public BigDecimal getPropertyFee() {
            return propertyFee;
        }

        public BigDecimal getWaterFee() {
            return waterFee;
        }

        public BigDecimal getEnergyFee() {
            return energyFee;
        }

        public String getOtherFee() {
            return otherFee;
        }
    }
}
