/*
 * Holds one month's total income and its per-room income rows for a building. The row list starts
 * as an empty ArrayList, so a bean made with new, as the presenter builds on failure, gives an
 * empty list and a total of zero.
 */
package com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IncomeMonthDetailBean {

    private double monthTotalIncome;
    private List<ListBean> list = new ArrayList<>();

    public double getMonthTotalIncome() {
        return monthTotalIncome;
    }

    /**
     * Takes an int although the field is a double, so the value is widened and can never hold
     * cents through this setter.
     */
    public void setMonthTotalIncome(int monthTotalIncome) {
        this.monthTotalIncome = monthTotalIncome;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private BigDecimal totalFee;
        private String roomNo;
        private String rentDate;

        /**
         * A missing fee reads as 0.0, and converting the BigDecimal to double can drop precision
         * beyond what a double holds.
         */
        public double getTotalFee() {
            return totalFee==null?0.0:totalFee.doubleValue();
        }

        public void setTotalFee(BigDecimal totalFee) {
            this.totalFee = totalFee;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getRentDate() {
            return rentDate;
        }

        public void setRentDate(String rentDate) {
            this.rentDate = rentDate;
        }
    }
}
