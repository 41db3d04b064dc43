package com.elremex.pickmelive.bean;

import java.util.List;

/**
 * One province of the bundled region list, with its cities and each city's districts, each named
 * and coded.
 */
public class ProvinceDataBean {

    private String name;
    private String code;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * One city and its districts.
     */
    public static class CityBean {

        private String name;
        private String code;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        /**
         * One district.
         */
        public static class AreaBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
