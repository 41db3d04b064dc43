package com.elremex.pickmelive.HouseModule.PayWay.bean;

/**
 * A payment method offered at checkout, built in the app: its icon resource id and name.
 */
public class PayWayBean {

    private int icon;
    private String name;

    public PayWayBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
