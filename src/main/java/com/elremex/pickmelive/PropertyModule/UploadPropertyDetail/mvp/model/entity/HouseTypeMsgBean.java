package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity;

/**
 * One house type of an estate being uploaded: floor area, price, type id from the "roomType"
 * values and picture address. An area of 0 means not entered.
 */
public class HouseTypeMsgBean {

    private double area;
    private String price;
    private String type;
    private String url;

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
