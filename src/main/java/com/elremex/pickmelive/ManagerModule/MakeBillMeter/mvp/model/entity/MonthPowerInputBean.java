/*
 * Holds one room's monthly electricity entry: a log id, a numeric room id, and the previous and
 * current meter readings. Every field except logId is a primitive, so unset readings read as 0 and
 * an unset room id as 0L.
 */
package com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity;

public class MonthPowerInputBean {
    private String logId;
    /**
     * Kept as long, whereas MakeBillMeterBean keeps roomId as a String, so moving a room id
     * between the two needs a conversion.
     */
    private long roomId;
    private int lastPower; // 上月电表读数
    private int thisPower; // 本月电表读数


    public int getLastPower() {
        return lastPower;
    }

    public void setLastPower(int lastPower) {
        this.lastPower = lastPower;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getThisPower() {
        return thisPower;
    }

    public void setThisPower(int thisPower) {
        this.thisPower = thisPower;
    }
}
