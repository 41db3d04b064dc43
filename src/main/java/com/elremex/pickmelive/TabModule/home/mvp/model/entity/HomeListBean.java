/*
 * Holds one page of room cards as read from a response: an int named isReview and the list of
 * PageListBean entries. Neither class has setters or a constructor, so values can only be filled
 * reflectively, as by a JSON parser. A key absent from the data leaves 0 or null.
 */
package com.elremex.pickmelive.TabModule.home.mvp.model.entity;

import java.util.List;

/**
 * One page of the room list shown on the home and room list screens.
 */
public class HomeListBean {

    private int isReview;
    private List<PageListBean> pageList;

    public int getIsReview() {
        return isReview;
    }

    /**
     * May return null when the data had no pageList key.
     */
    public List<PageListBean> getPageList() {
        return pageList;
    }

    /**
     * One room card: picture, name parts, prices, distance and tags.
     */
    public static class PageListBean {

        private String roomId;
        /**
         * types, hasMp4 and readNum are ints, so an absent key reads as 0, not as missing.
         */
        private int types;
        private String buildName;
        private String street;
        private String roomType;
        private String roomTags;
        private String metaUrl;
        private int hasMp4;
        /**
         * Prices and distance are Strings, so they are shown as sent and need parsing before any
         * arithmetic.
         */
        private String monthRent;
        private String monthSale;
        private String distance;
        private String distanceDes;
        private int readNum;

        public String getRoomId() {
            return roomId;
        }

        public int getTypes() {
            return types;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getStreet() {
            return street;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getRoomTags() {
            return roomTags;
        }

        public String getMetaUrl() {
            return metaUrl;
        }

        public int getHasMp4() {
            return hasMp4;
        }

        public String getMonthRent() {
            return monthRent;
        }

        public String getMonthSale() {
            return monthSale;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistanceDes() {
            return distanceDes;
        }

        public int getReadNum() {
            return readNum;
        }
    }
}
