/*
 * Holds one room of a room list as read from the server. Its values are strings ready for display,
 * except the integer types, which nothing here interprets.
 */
package com.elremex.pickmelive.HouseModule.RoomList.mvp.model.entity;

/**
 * One room of a building's room list: picture, name parts, rent, distance and tags.
 */
public class MoreRoomListBean {

    private String roomId;
    private String roomNo;
    private int types;
    private String buildName;
    private String roomType;
    /**
     * Held as a single string; splitting it into separate tags is left to the caller.
     */
    private String roomTags;
    private String metaUrl;
    private String monthRent;
    private String distanceDes;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getTypes() {
        return types;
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
}
