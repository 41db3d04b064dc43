package com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity;

/**
 * What was read from the front of an ID card picture: name, ID number and address.
 */
public class IdCardInfo {

    private String name;
    private String num;
    private String address;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getAddress() {
        return address;
    }
}
