/*
 * Holds one move-out request as two parts: info describes the request and the rented room, and
 * roomInfo gives the room's id, number and renting state. The classes implement Serializable, so
 * the whole object can be put in an Intent or a Bundle. They have only getters, so nothing outside
 * can change the values.
 */
package com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity;

import java.io.Serializable;

/**
 * A move-out request: the request with the rented room's details, and the room's renting state.
 */
public class RetreatRoomBean implements Serializable {

    /**
     * Request data; null when the source has no info object.
     */
    private InfoBean info;
    /**
     * Room data kept apart from the request; null when absent.
     */
    private RoomInfoBean roomInfo;

    public InfoBean getInfo() {
        return info;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    /**
     * The move-out request and the room it is for.
     */
    public static class InfoBean implements Serializable {

        /**
         * Id of the move-out request itself, separate from the room id in roomInfo.
         */
        private String throwId;
        /**
         * Move-out time, kept as the string it arrives as.
         */
        private String toThrowTime;
        private String buildName;
        private String buildAddr;
        private String roomType;
        private String roomFloor;
        /**
         * Rent is kept as text, so any sum or comparison needs parsing first.
         */
        private String monthRent;
        private String tags;

        public String getThrowId() {
            return throwId;
        }

        public String getToThrowTime() {
            return toThrowTime;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getBuildAddr() {
            return buildAddr;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getRoomFloor() {
            return roomFloor;
        }

        public String getMonthRent() {
            return monthRent;
        }

        public String getTags() {
            return tags;
        }
    }

    /**
     * The room: id, number and renting state.
     */
    public static class RoomInfoBean implements Serializable {

        private String id;
        private String roomNo;
        /**
         * Renting state as an int; its values are not defined in this class.
         */
        private int isRenting;

        public String getId() {
            return id;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public int getIsRenting() {
            return isRenting;
        }
    }
}
