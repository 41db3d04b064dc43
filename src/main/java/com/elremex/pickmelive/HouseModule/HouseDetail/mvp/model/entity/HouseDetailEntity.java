/*
 * Holds everything one room's detail screen shows. That is the room, its building, a list of media
 * items, a list of contacts and the collected flag. Each nested class implements Serializable, so
 * the whole tree can travel in an Intent or a Bundle. Apart from LinkMansBean's choose flag, every
 * field has only a getter.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Detail of one room: the room itself, its building, its pictures and video, the contacts to call
 * and whether the user has collected it.
 */
public class HouseDetailEntity implements Serializable {

    /**
     * Core room data; null when the source leaves it out.
     */
    private RoomInfoBean roomInfo;
    /**
     * Building data, including the map position.
     */
    private BuildInfoBean buildInfo;
    /**
     * Media items in the order received; may be null or empty.
     */
    private List<MetaLibsBean> metaLibs;
    /**
     * Contacts shown in the call list; their choose flags are the only state changed after
     * loading.
     */
    private List<LinkMansBean> linkMans;
    /**
     * Collected state kept as a String, not a boolean, so callers compare text.
     */
    private String isCollection;

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public BuildInfoBean getBuildInfo() {
        return buildInfo;
    }

    public List<MetaLibsBean> getMetaLibs() {
        return metaLibs;
    }

    public List<LinkMansBean> getLinkMans() {
        return linkMans;
    }

    public String getIsCollection() {
        return isCollection;
    }

    /**
     * The room: number, rent, layout, tags and review and renting state.
     */
    public static class RoomInfoBean implements Serializable {

        private String id;
        /**
         * Links the room to its building by id. The same building's data is also in buildInfo.
         */
        private String buildId;
        /**
         * Id of the room's host, kept as text.
         */
        private String hostId;
        private String roomNo;
        private String roomFlagNo;
        private String roomType;
        private String directType;
        private String cashType;
        /**
         * Area, floor and total floors are all strings, so any arithmetic or ordering needs
         * parsing first.
         */
        private String roomArea;
        private String roomFloor;
        private String buildTotalFloor;
        /**
         * roomTags and configureTags are each a single string; splitting them into tags is left to
         * the caller.
         */
        private String roomTags;
        private String configureTags;
        private String distanceDes;
        /**
         * Rent as text, next to the two BigDecimal amounts below. Code that computes money should
         * use the BigDecimal fields so no rounding is lost.
         */
        private String monthRent;
        /**
         * Monthly amount as an exact decimal; null if the source has none.
         */
        private BigDecimal monthBigDecimal;
        /**
         * A second exact amount, held apart from monthBigDecimal.
         */
        private BigDecimal monthSale;
        /**
         * An int that defaults to 0 when the value is missing.
         */
        private int readNum;
        /**
         * Renting state as an int; 0 when missing, and other values are not defined here.
         */
        private int isRenting;
        /**
         * Status as text; its allowed values are not defined here.
         */
        private String status;
        private String remark;

        public String getId() {
            return id;
        }

        public String getBuildId() {
            return buildId;
        }

        public String getHostId() {
            return hostId;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getRoomFlagNo() {
            return roomFlagNo;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getDirectType() {
            return directType;
        }

        public String getCashType() {
            return cashType;
        }

        public String getRoomArea() {
            return roomArea;
        }

        public String getRoomFloor() {
            return roomFloor;
        }

        public String getBuildTotalFloor() {
            return buildTotalFloor;
        }

        public String getRoomTags() {
            return roomTags;
        }

        public String getConfigureTags() {
            return configureTags;
        }

        public String getDistanceDes() {
            return distanceDes;
        }

        public String getMonthRent() {
            return monthRent;
        }

        public BigDecimal getMonthBigDecimal() {
            return monthBigDecimal;
        }

        public BigDecimal getMonthSale() {
            return monthSale;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getIsRenting() {
            return isRenting;
        }

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * The building the room is in, with its address, map position and metro line.
     */
    public static class BuildInfoBean implements Serializable {

        private String buildName;
        private String buildNo;
        private String buildAddr;
        private String district;
        /**
         * Latitude and longitude are strings, so they must be parsed to numbers before use on a
         * map. A null or empty value cannot be parsed.
         */
        private String lat;
        private String lng;
        private String metroLine;

        public String getBuildName() {
            return buildName;
        }

        public String getBuildNo() {
            return buildNo;
        }

        public String getBuildAddr() {
            return buildAddr;
        }

        public String getDistrict() {
            return district;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getMetroLine() {
            return metroLine;
        }
    }

    /**
     * One picture or video of the room.
     */
    public static class MetaLibsBean implements Serializable {

        /**
         * An int media kind that decides how mateUrl is shown; its codes are not defined here.
         */
        private int mateType;
        private String mateUrl;

        public int getMateType() {
            return mateType;
        }

        public String getMateUrl() {
            return mateUrl;
        }
    }

    /**
     * One contact for the room; choose marks it as picked in the call list.
     */
    public static class LinkMansBean implements Serializable {

        /**
         * The contact's user id, separate from the phone number used for calls.
         */
        private String userId;
        private String phone;
        private String type;
        /**
         * The only field with a setter, so it is the one value the app changes after the object is
         * built. It starts as false.
         */
        private boolean choose;

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * Setting this on one contact leaves the others as they are, so a single choice needs the
         * caller to clear the rest.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
