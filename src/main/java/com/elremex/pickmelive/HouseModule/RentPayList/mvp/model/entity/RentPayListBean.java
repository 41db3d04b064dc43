/*
 * Holds one rent bill as read from the server. Every value is kept as a String, including the
 * amount, year, month and flags, so callers must parse what they need.
 */
package com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity;

/**
 * One monthly rent bill of a tenant: its id (logId) and room, amount, month, dates and payment state.
 */
public class RentPayListBean {

    /**
     * Identifies the bill in payment calls. Callers parse it with Long.parseLong, so it has to be
     * a decimal number there.
     */
    private String logId;
    private String roomId;
    private String totalFee;
    private String orderYear;
    private String orderMonth;
    private String orderDate;
    private String finishDate;
    /**
     * Compared with "NO" to decide whether the bill can still be paid.
     */
    private String payState;
    private String payType;
    private String isOverTime;

    public String getLogId() {
        return logId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getOrderYear() {
        return orderYear;
    }

    public String getOrderMonth() {
        return orderMonth;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getPayState() {
        return payState;
    }

    public String getPayType() {
        return payType;
    }

    public String getIsOverTime() {
        return isOverTime;
    }
}
