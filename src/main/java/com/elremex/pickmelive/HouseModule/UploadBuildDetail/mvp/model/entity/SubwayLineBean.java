/*
 * Models a city's metro network as three nested levels: a SubwayBean holds the city name and its
 * LineBean list, and each LineBean holds its PoisBean stations. The classes have getters only, so
 * values are read, never changed, through them.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity;

import java.util.List;

/**
 * The metro network of a city: its lines and the stations of each line.
 */
public class SubwayLineBean {

    /**
     * Root of the tree; null until something fills it, since the class never sets it.
     */
    private SubwayBean subway;

    public SubwayBean getSubway() {
        return subway;
    }

    /**
     * The city and its metro lines.
     */
    public static class SubwayBean {

        private String city;
        /**
         * Each element is one line. The getter returns this list itself, or null if it was never
         * set.
         */
        private List<LineBean> line;

        public String getCity() {
            return city;
        }

        public List<LineBean> getLine() {
            return line;
        }

        /**
         * One metro line and its stations.
         */
        public static class LineBean {

            private String cityCode;
            private String lineCode;
            private String lineName;
            /**
             * Stations of this line, in the order they were stored.
             */
            private List<PoisBean> pois;

            public String getCityCode() {
                return cityCode;
            }

            public String getLineCode() {
                return lineCode;
            }

            public String getLineName() {
                return lineName;
            }

            public List<PoisBean> getPois() {
                return pois;
            }

            /**
             * One station of a line.
             */
            public static class PoisBean {

                private String poiCode;
                private String poiName;
                /**
                 * Repeats the owning line's code, so a station taken out of its list can still be
                 * matched to its line.
                 */
                private String lineCode;

                public String getPoiCode() {
                    return poiCode;
                }

                public String getPoiName() {
                    return poiName;
                }

                public String getLineCode() {
                    return lineCode;
                }
            }
        }
    }
}
