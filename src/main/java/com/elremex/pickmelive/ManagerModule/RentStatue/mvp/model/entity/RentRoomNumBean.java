/*
 * Holds the paid and unpaid room counts returned for one date; both arrive as strings, so a view
 * must parse them before doing arithmetic.
 */
package com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity;

/**
 * 房间入住
 */
public class RentRoomNumBean {

    private String nopayCount;
    private String payCount;

    public String getNopayCount() {
        return nopayCount;
    }

    public void setNopayCount(String nopayCount) {
        this.nopayCount = nopayCount;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }
}
