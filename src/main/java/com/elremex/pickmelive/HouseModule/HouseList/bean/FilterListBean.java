package com.elremex.pickmelive.HouseModule.HouseList.bean;

/**
 * One option of a filter list: the label shown, the value sent for it and whether it is ticked.
 */
public class FilterListBean {

    private String name;
    private String id;
    private boolean choose;

    public FilterListBean(String name) {
        this.name = name;
    }

    public FilterListBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
