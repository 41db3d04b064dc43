package com.elremex.pickmelive.bean;

/**
 * A feature shortcut built in the app: its label and icon resource id.
 */
public class FeaturesBean {

    private String name;
    private int icon;

    public FeaturesBean(String name, int icon) {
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
