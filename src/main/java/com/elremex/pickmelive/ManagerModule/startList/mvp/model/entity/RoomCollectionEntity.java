/*
 * Holds one page of the user's collected rooms: a page object wrapping a list of room records.
 * Each record keeps the display strings for the room's picture, name parts, rent and distance,
 * plus an integer view count.
 */
package com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity;

import java.util.List;

/**
 * One page of the rooms the user has collected.
 */
public class RoomCollectionEntity {

    /**
     * No default value, so callers must handle a null page.
     */
    private PageListBean pageList;

    public PageListBean getPageList() {
        return pageList;
    }

    /**
     * The collected rooms of the page.
     */
    public static class PageListBean {

        /**
         * Can be null; no empty list is created here.
         */
        private List<RecordBean> records;

        public List<RecordBean> getRecords() {
            return records;
        }

        /**
         * One collected room: picture, name parts, rent, distance, tags and view count.
         */
        public static class RecordBean {

            private String roomId;
            private String buildName;
            private String roomType;
            /**
             * A single string, not a list like the estate records' tagS.
             */
            private String roomTags;
            private String metaUrl;
            /**
             * Kept as text, so it is shown as received without any numeric formatting.
             */
            private String monthRent;
            private String distanceDes;
            /**
             * An int field, so it reads 0 until it is filled in.
             */
            private int readNum;

            public String getRoomId() {
                return roomId;
            }

            public String getBuildName() {
                return buildName;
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

            public String getMonthRent() {
                return monthRent;
            }

            public String getDistanceDes() {
                return distanceDes;
            }

            public int getReadNum() {
                return readNum;
            }
        }
    }
}
