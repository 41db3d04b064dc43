/*
 * Holds one room's meter record for billing: last and current energy and water readings, a room
 * number, several identifier strings and a selection flag. The four reading fields are Integer, so
 * a reading can be absent. Every reading getter turns null into 0, so callers always get a plain
 * int and cannot tell an absent reading from a zero one. Three reading setters take int, while
 * setThisEnergy takes Integer.
 */
package com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity;

public class MakeBillMeterBean {

    private Integer lastEnergy;
    private String roomNo;
    private String buildId;
    private String logId;
    private Integer lastTon;
    private String rId;
    private Integer thisTon;
    private String roomId;
    private Integer thisEnergy;
    /**
     * Selection flag, false until setChoose is called. No other member reads or changes it.
     */
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * Null maps to 0, so a record with no lastEnergy reports 0, the same as a meter that really
     * read 0.
     */
    public int getLastEnergy() {
        return lastEnergy == null ? 0 : lastEnergy;
    }

    public void setLastEnergy(int lastEnergy) {
        this.lastEnergy = lastEnergy;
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

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public int getLastTon() {
        return lastTon == null ? 0 : lastTon;
    }

    public void setLastTon(int lastTon) {
        this.lastTon = lastTon;
    }

    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public int getThisTon() {
        return thisTon == null ? 0 : thisTon;
    }

    public void setThisTon(int thisTon) {
        this.thisTon = thisTon;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getThisEnergy() {
        return thisEnergy == null ? 0 : thisEnergy;
    }

    /**
     * Unlike the other reading setters, this one takes Integer, so null can be stored here;
     * getThisEnergy then returns 0.
     */
    public void setThisEnergy(Integer thisEnergy) {
        this.thisEnergy = thisEnergy;
    }
}
