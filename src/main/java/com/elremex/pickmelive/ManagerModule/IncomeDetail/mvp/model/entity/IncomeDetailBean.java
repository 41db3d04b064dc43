/*
 * Holds the income-detail response: a wrapper around one DetailBean. That bean carries the total
 * income and per-category and per-payment-channel amounts, along with untyped fields whose names
 * end in Pre for five of them. Every amount is a double except the total, which is stored as a
 * BigDecimal but read as a double. The bean has no logic beyond getters and setters. The Pre
 * fields are typed Object, so callers must check the runtime type before using them.
 */
package com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity;

import java.math.BigDecimal;

public class IncomeDetailBean {

    /**
     * Stays null unless it is set, so getDetail can return null.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * A BigDecimal can be null when the total is absent, unlike the primitive double fields,
         * which default to 0.
         */
        private BigDecimal totalIncome;
        private double propertyIncome;

        private double wxPayIncome;
        /**
         * Typed as Object, so it holds whatever object is stored, and getWxPre returns it
         * unchanged.
         */
        private Object wxPre;

        private double zfbPayIncome;
        private Object zfbPre;

        private double unionPayIncome;
        private Object unionPre;

        private double otherIncome;
        private Object otherPre;

        private double rentIncome;
        private Object rentPre;

        private double waterIncome;

        private double energyIncome;

        private double pledgeIncome;

        public double getTotalIncome() {
            // A missing total reads as 0. Otherwise the decimal is converted to the nearest
            // double, which can drop digits beyond double precision.
            return totalIncome == null ? 0 : totalIncome.doubleValue();
        }

        public void setTotalIncome(BigDecimal totalIncome) {
            this.totalIncome = totalIncome;
        }

        public double getRentIncome() {
            return rentIncome;
        }

        public void setRentIncome(double rentIncome) {
            this.rentIncome = rentIncome;
        }

        public double getPledgeIncome() {
            return pledgeIncome;
        }

        public void setPledgeIncome(double pledgeIncome) {
            this.pledgeIncome = pledgeIncome;
        }

        public double getPropertyIncome() {
            return propertyIncome;
        }

        public void setPropertyIncome(double propertyIncome) {
            this.propertyIncome = propertyIncome;
        }

        public double getWaterIncome() {
            return waterIncome;
        }

        public void setWaterIncome(double waterIncome) {
            this.waterIncome = waterIncome;
        }

        public double getEnergyIncome() {
            return energyIncome;
        }

        public void setEnergyIncome(double energyIncome) {
            this.energyIncome = energyIncome;
        }

        public double getOtherIncome() {
            return otherIncome;
        }

        public void setOtherIncome(double otherIncome) {
            this.otherIncome = otherIncome;
        }

        public double getUnionPayIncome() {
            return unionPayIncome;
        }

        public void setUnionPayIncome(double unionPayIncome) {
            this.unionPayIncome = unionPayIncome;
        }

        public double getZfbPayIncome() {
            return zfbPayIncome;
        }

        public void setZfbPayIncome(double zfbPayIncome) {
            this.zfbPayIncome = zfbPayIncome;
        }

        public double getWxPayIncome() {
            return wxPayIncome;
        }

        /**
         * Takes a Float that is widened to double, so 0.1f is stored as about 0.10000000149. A
         * null argument throws NullPointerException when it is unboxed.
         */
        public void setWxPayIncome(Float wxPayIncome) {
            this.wxPayIncome = wxPayIncome;
        }

        public Object getRentPre() {
            return rentPre;
        }

        public void setRentPre(Object rentPre) {
            this.rentPre = rentPre;
        }

        public Object getOtherPre() {
            return otherPre;
        }

        public void setOtherPre(Object otherPre) {
            this.otherPre = otherPre;
        }

        public Object getUnionPre() {
            return unionPre;
        }

        public void setUnionPre(Object unionPre) {
            this.unionPre = unionPre;
        }

        public Object getZfbPre() {
            return zfbPre;
        }

        public void setZfbPre(Object zfbPre) {
            this.zfbPre = zfbPre;
        }

        public Object getWxPre() {
            return wxPre;
        }

        public void setWxPre(Object wxPre) {
            this.wxPre = wxPre;
        }
    }
}
