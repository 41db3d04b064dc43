/*
 * Holds the month-rent record that the rent detail requests deserialize into: an InfoBean with the
 * room, bill state, meter readings and fee amounts, plus a list of contact people. Amount getters
 * turn a missing (null) value into 0, so callers can add or display fees without null checks. Id,
 * state and energy reading fields come back as stored and may be null.
 */
package com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.model.entity;

import java.math.BigDecimal;
import java.util.List;

public class MonthRentInfo{

    /**
     * Null if the response lacks it; getInfo does no null substitution.
     */
    private InfoBean info;
    /**
     * May be null or empty; the getter returns the same list reference, not a copy.
     */
    private List<LinkMansBean> linkMans;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<LinkMansBean> getLinkMans() {
        return linkMans;
    }

    public void setLinkMans(List<LinkMansBean> linkMans) {
        this.linkMans = linkMans;
    }

    public static class InfoBean {
        /**
         * Ton counts are primitive ints, so an absent value reads as 0 rather than null. useTon is
         * stored as received and is not computed here from thisTon minus lastTon.
         */
        private int lastTon;
        private int thisTon;
        private int useTon;
        /**
         * Energy readings are BigDecimal and, unlike the fee getters, their getters return null
         * when unset.
         */
        private BigDecimal lastEnergy;
        private BigDecimal thisEnergy;
        private BigDecimal useEnergy;



        /**
         * pledgeMoney  房间押金
         * monthRent  月租金
         * propertyFee  物业费
         * otherFee 其他费用
         * waterFee  水费
         * energyFee  电费
         * totalFee  合计
         */

        public int getLastTon() {
            return lastTon;
        }

        public void setLastTon(int lastTon) {
            this.lastTon = lastTon;
        }

        public int getThisTon() {
            return thisTon;
        }

        public void setThisTon(int thisTon) {
            this.thisTon = thisTon;
        }

        public int getUseTon() {
            return useTon;
        }

        public void setUseTon(int useTon) {
            this.useTon = useTon;
        }

        public BigDecimal getLastEnergy() {
            return lastEnergy;
        }

        public void setLastEnergy(BigDecimal lastEnergy) {
            this.lastEnergy = lastEnergy;
        }

        public BigDecimal getThisEnergy() {
            return thisEnergy;
        }

        public void setThisEnergy(BigDecimal thisEnergy) {
            this.thisEnergy = thisEnergy;
        }

        public BigDecimal getUseEnergy() {
            return useEnergy;
        }

        public void setUseEnergy(BigDecimal useEnergy) {
            this.useEnergy = useEnergy;
        }

        /**
         * Ids are kept as strings, while the model's request methods take long ids, so passing
         * them back to those methods needs a conversion.
         */
        private String buildId;
        private String roomId;
        private String otherFeeList;
        private String payState;
        private String logId;
        private String roomNo;
        /**
         * Fee amounts are boxed Double so a missing value stays null; each double getter maps null
         * to 0, e.g. a null waterFee reads as 0.0.
         */
        private Double pledgeMoney;
        private Double monthRent;
        private Double propertyFee;
        /**
         * otherFee alone is a BigDecimal; its getter converts it to a Double via doubleValue, so
         * very precise amounts may lose digits.
         */
        private BigDecimal otherFee;
        private Double waterFee;
        private Double energyFee;
        /**
         * totalFee is taken as delivered and is not recomputed here from the other fees, so it
         * need not equal their sum.
         */
        private Double totalFee;

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomId() {
            return roomId;
        }

        public double getPledgeMoney() {
            return pledgeMoney == null ? 0 :pledgeMoney;
        }

        public void setPledgeMoney(Double pledgeMoney) {
            this.pledgeMoney = pledgeMoney;
        }

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public double getTotalFee() {
            return totalFee == null ? 0 : totalFee;
        }

        public void setTotalFee(Double totalFee) {
            this.totalFee = totalFee;
        }

        public double getMonthRent() {
            return monthRent == null ? 0 : monthRent;
        }

        public void setMonthRent(Double monthRent) {
            this.monthRent = monthRent;
        }

        public double getPropertyFee() {
            return propertyFee == null ? 0 : propertyFee;
        }

        public void setPropertyFee(Double propertyFee) {
            this.propertyFee = propertyFee;
        }

        /**
         * Returns a boxed Double but never null: an unset otherFee yields 0.0.
         */
        public Double getOtherFee() {
            return otherFee == null ? 0 : otherFee.doubleValue();
        }

        public void setOtherFee(BigDecimal otherFee) {
            this.otherFee = otherFee;
        }

        /**
         * Kept as an unparsed string; this class applies no structure to it.
         */
        public String getOtherFeeList() {
            return otherFeeList;
        }

        public void setOtherFeeList(String otherFeeList) {
            this.otherFeeList = otherFeeList;
        }

        public double getWaterFee() {
            return waterFee == null ? 0 : waterFee;
        }

        public void setWaterFee(Double waterFee) {
            this.waterFee = waterFee;
        }

        public double getEnergyFee() {
            return energyFee == null ? 0 : energyFee;
        }

        public void setEnergyFee(Double energyFee) {
            this.energyFee = energyFee;
        }


        /**
         * Returned as a raw string; this class does not map it to named states.
         */
        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

    }

    /**
     * One contact person for the bill; all four fields are plain strings passed through unchanged,
     * so type and userId are not interpreted here.
     */
    public static class LinkMansBean {

        private String phone;
        private String userName;
        private String type;
        private String userId;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
