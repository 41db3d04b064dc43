package com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model.entity;

/**
 * One room of a building in the upload list: id, room number and status (EDITING, CHECKING,
 * HASPASS, RENTING, NOPASS, OFF).
 */
public class UploadRoomListBean {

    private String roomId;
    private String roomNo;
    private String status;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getStatus() {
        return status;
    }
}
