/*
 * Holds one estate's detail as parsed from the server. Most facts are display strings.
 * propertyType is an int, and the pictures, videos and house types are lists of small nested beans
 * that each carry a media URL. The class and all three nested types implement Serializable, so the
 * whole object can be written into an Intent or Bundle; a nested type that did not implement it
 * would make that write fail.
 */
package com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one estate: name, price, address, tags, pictures, video, house types and sale facts.
 */
public class PropertyDetailBean implements Serializable {

    private String buildName;
    private String buildPrice;
    private String buildAddr;
    private String openTime;
    private String deliveryTime;
    private String devName;
    private String propertyYear;
    private String decorateStand;
    /**
     * The only int among the top-level facts; the String fields are shown as received.
     */
    private int propertyType;
    private String userPhone;
    /**
     * A String, not a boolean, so readers compare its text to tell collected from not collected.
     */
    private String isCollection;
    private List<String> tagS;
    private List<String> detailPic;
    private List<BuildImgsBean> buildImgs;
    private List<VideoUrlBean> videoUrl;
    private List<RoomTypeImgsBean> roomTypeImgs;

    public String getBuildName() {
        return buildName;
    }

    public String getBuildPrice() {
        return buildPrice;
    }

    public String getBuildAddr() {
        return buildAddr;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDevName() {
        return devName;
    }

    public String getPropertyYear() {
        return propertyYear;
    }

    public String getDecorateStand() {
        return decorateStand;
    }

    public int getPropertyType() {
        return propertyType;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public List<String> getTagS() {
        return tagS;
    }

    public List<String> getDetailPic() {
        return detailPic;
    }

    public List<BuildImgsBean> getBuildImgs() {
        return buildImgs;
    }

    public List<VideoUrlBean> getVideoUrl() {
        return videoUrl;
    }

    public List<RoomTypeImgsBean> getRoomTypeImgs() {
        return roomTypeImgs;
    }

    /**
     * One picture of the estate.
     */
    public static class BuildImgsBean implements Serializable {

        /**
         * The single media URL of this picture.
         */
        private String mateUrl;

        public String getMateUrl() {
            return mateUrl;
        }
    }

    /**
     * One video of the estate.
     */
    public static class VideoUrlBean implements Serializable {

        private String mateUrl;

        public String getMateUrl() {
            return mateUrl;
        }
    }

    /**
     * One house type: its plan picture, type, area in square metres and price.
     */
    public static class RoomTypeImgsBean implements Serializable {

        private String mateUrl;
        private String roomType;
        /**
         * Whole square metres; fractional areas cannot be held in an int.
         */
        private int roomArea;
        /**
         * Text, so it is shown as given rather than computed from the area.
         */
        private String roomTypePrice;

        public String getMateUrl() {
            return mateUrl;
        }

        public String getRoomType() {
            return roomType;
        }

        public int getRoomArea() {
            return roomArea;
        }

        public String getRoomTypePrice() {
            return roomTypePrice;
        }
    }
}
