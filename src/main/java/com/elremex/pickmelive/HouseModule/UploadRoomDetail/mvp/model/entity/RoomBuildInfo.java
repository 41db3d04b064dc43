package com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity;

/**
 * The id of the building a room belongs to.
 */
public class RoomBuildInfo {

    private String buildId;

    public String getBuildId() {
        return buildId;
    }
}
