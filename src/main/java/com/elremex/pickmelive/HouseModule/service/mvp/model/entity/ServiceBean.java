package com.elremex.pickmelive.HouseModule.service.mvp.model.entity;

/**
 * A service on the service screen, built in the app: its title, name and tint color resource id.
 */
public class ServiceBean {

    private String title;
    private String name;
    private int color;

    public ServiceBean(String title, String name, int color) {
        this.title = title;
        this.name = name;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
