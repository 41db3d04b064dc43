package com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity;

/**
 * Room data handed to the house detail screen, which only logs it as JSON; no field is read.
 */
public class RoomInfoEntity {

}
