package com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity;

import java.util.List;

/**
 * The districts of a city and the streets of each district, used by the area filter.
 */
public class CityDSInfo {

    private CityDSBean cityDS;

    public CityDSBean getCityDS() {
        return cityDS;
    }

    /**
     * The city's districts.
     */
    public static class CityDSBean {

        private List<DistrictsBean> districts;

        public List<DistrictsBean> getDistricts() {
            return districts;
        }

        /**
         * One district and its streets.
         */
        public static class DistrictsBean {

            private String code;
            private String name;
            private List<StreetsBean> streets;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public List<StreetsBean> getStreets() {
                return streets;
            }

            /**
             * One street.
             */
            public static class StreetsBean {

                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
