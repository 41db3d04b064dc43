/*
 * Holds the home tab's statistics payload. The outer class only wraps one nested StatisticBean,
 * which carries six integer counts behind plain getters and setters. Callers read a count as
 * entity.getStatistic().getX().
 */
package com.elremex.pickmelive.TabModule.home.mvp.model.entity;

public class StatisticEntity {

    /**
     * Stays null until setStatistic is called, so a reader must check it before reaching the
     * counts.
     */
    private StatisticBean statistic;

    public StatisticBean getStatistic() {
        return statistic;
    }

    public void setStatistic(StatisticBean statistic) {
        this.statistic = statistic;
    }

    public static class StatisticBean {

        /**
         * The counts are primitive ints and default to 0. A count that was never set therefore
         * reads as 0 and cannot be told apart from a real zero.
         */
        private int estateCount;
        private int buildingRoomCount;
        private int userCount;
        private int roomNoRentingCount;
        private int roomRentingCount;
        private int hosterCount;

        public int getHosterCount() {
            return hosterCount;
        }

        public void setHosterCount(int hosterCount) {
            this.hosterCount = hosterCount;
        }

        public int getBuildingRoomCount() {
            return buildingRoomCount;
        }

        public void setBuildingRoomCount(int buildingRoomCount) {
            this.buildingRoomCount = buildingRoomCount;
        }


        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }


        public int getRoomNoRentingCount() {
            return roomNoRentingCount;
        }

        public void setRoomNoRentingCount(int roomNoRentingCount) {
            this.roomNoRentingCount = roomNoRentingCount;
        }

        public int getEstateCount() {
            return estateCount;
        }

        public void setEstateCount(int estateCount) {
            this.estateCount = estateCount;
        }

        public int getRoomRentingCount() {
            return roomRentingCount;
        }

        public void setRoomRentingCount(int roomRentingCount) {
            this.roomRentingCount = roomRentingCount;
        }

    }
}
