package com.elremex.pickmelive.bean;

/**
 * A recommended service on the home page, built in the app: its label and icon resource id.
 */
public class RecommendServiceBean {

    private String name;
    private int icon;

    public RecommendServiceBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
