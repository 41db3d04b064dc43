/*
 * Serializable model of one room with ids, room and building names, flags and a person count. Most
 * fields are plain getter/setter pairs.
 */
package com.elremex.pickmelive.bean;

import java.io.Serializable;

public class RoomListBean implements Serializable {

    private String roomId;
    private String roomNo;
    private boolean isEmpty;
    private String buildId;
    private int isLive;
    private int personNum;
    /**
     * Integer rather than int so that an unset value stays null. The setter takes an int, so once
     * a value is set it cannot go back to null.
     */
    private Integer isRenting;
    private String throwId;
    private String buildName;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getThrowId() {
        return throwId;
    }

    public void setThrowId(String throwId) {
        this.throwId = throwId;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    /**
     * The boolean getter is named isEmpty and its setter setEmpty, which makes the bean property
     * name "empty".
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }


    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    /**
     * Maps null to -1 so callers can tell "never set" apart from a real 0. For example, a fresh
     * bean returns -1, and after setIsRenting(0) it returns 0.
     */
    public int getIsRenting() {
        return isRenting == null ? -1 : isRenting;
    }

    public void setIsRenting(int isRenting) {
        this.isRenting = isRenting;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
