package com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity;

/**
 * One row of an income breakdown, built in the app: its color resource id, amount and label.
 */
public class IncomeProportionBean {

    private int colorId;
    private double value;
    private String name;

    public IncomeProportionBean(int colorId, double value, String name) {
        this.colorId = colorId;
        this.value = value;
        this.name = name;
    }

    public int getColorId() {
        return colorId;
    }

    public double getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
