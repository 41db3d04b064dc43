/*
 * Holds one room's rent record as returned by the server, with tenant contact details and fee
 * amounts. It is Serializable, so the adapter can pass a whole record to the detail screen as an
 * Intent extra. Amounts are stored as BigDecimal, but every fee getter returns a double.
 */
package com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class RentStatueListBean implements Serializable {

    /**
     * Used as the chat target in the list row.
     */
    private String userId;
    private String logId;
    private BigDecimal waterFee;
    private String roomNo;
    private BigDecimal totalFee;
    private BigDecimal otherFee;
    /**
     * Used as the number dialed from the list row.
     */
    private String userPhone;
    private BigDecimal propertyFee;
    private BigDecimal monthRent;
    private BigDecimal energyFee;
    private String roomId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Calls doubleValue on the stored BigDecimal, so a missing field throws NullPointerException,
     * and values with no exact double form, such as 0.1, come back as the nearest double.
     */
    public double getWaterFee() {
        return waterFee.doubleValue();
    }

    /**
     * The setter takes BigDecimal while the getter returns double, so the pair does not form one
     * bean property of a single type.
     */
    public void setWaterFee(BigDecimal waterFee) {
        this.waterFee = waterFee;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * Stored as sent by the server; it is not summed from the other fees here.
     */
    public double getTotalFee() {
        return totalFee.doubleValue();
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public double getOtherFee() {
        return otherFee.doubleValue();
    }

    public void setOtherFee(BigDecimal otherFee) {
        this.otherFee = otherFee;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public double getPropertyFee() {
        return propertyFee.doubleValue();
    }

    public void setPropertyFee(BigDecimal propertyFee) {
        this.propertyFee = propertyFee;
    }

    public double getMonthRent() {
        return monthRent.doubleValue();
    }

    public void setMonthRent(BigDecimal monthRent) {
        this.monthRent = monthRent;
    }

    public double getEnergyFee() {
        return energyFee.doubleValue();
    }

    public void setEnergyFee(BigDecimal energyFee) {
        this.energyFee = energyFee;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
