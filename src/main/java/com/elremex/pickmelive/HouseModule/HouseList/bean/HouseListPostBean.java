/*
 * Plain data holder for a request: the outer object wraps one nested ParamBean, which carries
 * string and int values exposed only through getters and setters. Nothing here validates or
 * relates the values; whatever is set is returned unchanged.
 */
package com.elremex.pickmelive.HouseModule.HouseList.bean;

public class HouseListPostBean {

    /**
     * Null until setParam is called, and getParam hands it back as is.
     */
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Static nested, so a ParamBean can be created and filled without any outer HouseListPostBean
     * instance.
     */
    public static class ParamBean {

        /**
         * Unset String fields stay null and unset int fields stay 0, so a 0 read from a getter
         * looks the same as a value never set.
         */
        private String area;
        private String buildAddr;
        private String buildTags;
        private String city;
        private int decorateStand;
        private int estatesId;
        /**
         * The build-area bounds are held as strings while the price bounds are ints. No check ties
         * a minimum to its maximum, so min 500 with max 100 is stored as given.
         */
        private String maxBuildArea;
        private int maxPrice;
        private String minBuildArea;
        private int minPrice;
        private int priceOrderBy;
        private int propertyType;
        private String province;
        private int roomType;
        /**
         * The only field with a non-default start value: a fresh ParamBean reports getSaleStatus()
         * == 1 until setSaleStatus changes it.
         */
        private int saleStatus=1;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBuildAddr() {
            return buildAddr;
        }

        public void setBuildAddr(String buildAddr) {
            this.buildAddr = buildAddr;
        }

        public String getBuildTags() {
            return buildTags;
        }

        public void setBuildTags(String buildTags) {
            this.buildTags = buildTags;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getDecorateStand() {
            return decorateStand;
        }

        public void setDecorateStand(int decorateStand) {
            this.decorateStand = decorateStand;
        }

        public int getEstatesId() {
            return estatesId;
        }

        public void setEstatesId(int estatesId) {
            this.estatesId = estatesId;
        }

        public String getMaxBuildArea() {
            return maxBuildArea;
        }

        public void setMaxBuildArea(String maxBuildArea) {
            this.maxBuildArea = maxBuildArea;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getMinBuildArea() {
            return minBuildArea;
        }

        public void setMinBuildArea(String minBuildArea) {
            this.minBuildArea = minBuildArea;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public int getPriceOrderBy() {
            return priceOrderBy;
        }

        public void setPriceOrderBy(int priceOrderBy) {
            this.priceOrderBy = priceOrderBy;
        }

        public int getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(int propertyType) {
            this.propertyType = propertyType;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        /**
         * Like every setter here, it stores the argument with no range check.
         */
        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }
    }
}
