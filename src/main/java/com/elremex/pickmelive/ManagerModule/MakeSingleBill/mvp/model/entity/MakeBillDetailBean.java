/*
 * Holds one room's bill detail as delivered by the detail request: paired this and last readings,
 * per-unit prices, usage figures, fee amounts, a total, and a list of extra named fees. It has
 * plain getters and setters with no checks or arithmetic, so any object field stays null when it
 * is never set, and the int useTon stays 0. Amounts are BigDecimal, so decimal values stay exact;
 * for example, 0.1 added to 0.2 with add gives exactly 0.3, which double arithmetic does not.
 */
package com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity;

import java.math.BigDecimal;
import java.util.List;

public class MakeBillDetailBean {
    /**
     * logId and roomId are kept as text, although the detail request sends roomId as a long.
     */
    private String logId;
    private String roomId;
    /**
     * Each this/last pair is stored as given; nothing here subtracts one from the other, so the
     * use figures below hold only what was set.
     */
    private BigDecimal thisTon;
    private BigDecimal lastTon;
    private BigDecimal thisEnergy;
    private BigDecimal lastEnergy;
    private String type;
    private BigDecimal monthRent;
    private BigDecimal propertyFee;
    private BigDecimal waterFee;
    private BigDecimal energyFee;
    /**
     * totalFee is stored on its own and is never recomputed from the separate fees, so it matches
     * them only if the supplier made it so.
     */
    private BigDecimal totalFee;
    private BigDecimal tonPerFee;
    private BigDecimal energyPerFee;
    private BigDecimal useEnergy;
    /**
     * Unlike useEnergy, useTon is an int, so it holds no fraction and reads 0 rather than null
     * when unset.
     */
    private int useTon;

    private BigDecimal useEnergyFee;
    private BigDecimal useTonFee;
    /**
     * otherFee is a String while otherFeeDetail holds per-item amounts; this class does nothing to
     * keep the two in step.
     */
    private String otherFee;

    public BigDecimal getLastEnergy() {
        return lastEnergy;
    }

    public void setLastEnergy(BigDecimal lastEnergy) {
        this.lastEnergy = lastEnergy;
    }

    /**
     * Returns 0 when never set, so a caller cannot tell "not set" from a real zero.
     */
    public int getUseTon() {
        return useTon;
    }

    public void setUseTon(int useTon) {
        this.useTon = useTon;
    }

    public BigDecimal getTonPerFee() {
        return tonPerFee;
    }

    public void setTonPerFee(BigDecimal tonPerFee) {
        this.tonPerFee = tonPerFee;
    }

    /**
     * The list is null rather than empty when unset, so callers must check before iterating.
     */
    private List<OtherFeeDetailBean> otherFeeDetail;

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public BigDecimal getLastTon() {
        return lastTon;
    }

    public void setLastTon(BigDecimal lastTon) {
        this.lastTon = lastTon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getUseEnergyFee() {
        return useEnergyFee;
    }

    public void setUseEnergyFee(BigDecimal useEnergyFee) {
        this.useEnergyFee = useEnergyFee;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public BigDecimal getUseEnergy() {
        return useEnergy;
    }

    public void setUseEnergy(BigDecimal useEnergy) {
        this.useEnergy = useEnergy;
    }

    public BigDecimal getEnergyPerFee() {
        return energyPerFee;
    }

    public void setEnergyPerFee(BigDecimal energyPerFee) {
        this.energyPerFee = energyPerFee;
    }

    public BigDecimal getWaterFee() {
        return waterFee;
    }

    public void setWaterFee(BigDecimal waterFee) {
        this.waterFee = waterFee;
    }

    public BigDecimal getUseTonFee() {
        return useTonFee;
    }

    public void setUseTonFee(BigDecimal useTonFee) {
        this.useTonFee = useTonFee;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public BigDecimal getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(BigDecimal propertyFee) {
        this.propertyFee = propertyFee;
    }

    public BigDecimal getMonthRent() {
        return monthRent;
    }

    public void setMonthRent(BigDecimal monthRent) {
        this.monthRent = monthRent;
    }

    public BigDecimal getEnergyFee() {
        return energyFee;
    }

    public void setEnergyFee(BigDecimal energyFee) {
        this.energyFee = energyFee;
    }

    public BigDecimal getThisTon() {
        return thisTon;
    }

    public void setThisTon(BigDecimal thisTon) {
        this.thisTon = thisTon;
    }

    public BigDecimal getThisEnergy() {
        return thisEnergy;
    }

    public void setThisEnergy(BigDecimal thisEnergy) {
        this.thisEnergy = thisEnergy;
    }

    public List<OtherFeeDetailBean> getOtherFeeDetail() {
        return otherFeeDetail;
    }

    public void setOtherFeeDetail(List<OtherFeeDetailBean> otherFeeDetail) {
        this.otherFeeDetail = otherFeeDetail;
    }

    /**
     * One extra charge, a name and an amount. Being a static nested class, it can be created
     * without a MakeBillDetailBean instance.
     */
    public static class OtherFeeDetailBean {
        private String name;
        private BigDecimal fee;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * May be null when unset, so any sum over the list must skip or default such entries.
         */
        public BigDecimal getFee() {
            return fee;
        }

        public void setFee(BigDecimal fee) {
            this.fee = fee;
        }
    }
}
