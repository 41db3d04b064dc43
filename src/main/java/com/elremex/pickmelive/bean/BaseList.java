/*
 * Generic holder for five separate lists of one element type. Nothing links the lists, and none is
 * initialised, so an unset one returns null.
 */
package com.elremex.pickmelive.bean;

import java.util.List;

public class BaseList<T> {
    private List<T> list;
    /**
     * couponList and pageList are public, so they can be read or replaced directly as well as
     * through their getters and setters.
     */
    public List<T> couponList;
    public List<T> pageList;
    private List<T> availablList;
    private List<T> unAvailablList;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getPageList() {
        return pageList;
    }

    public void setPageList(List<T> pageList) {
        this.pageList = pageList;
    }

    public List<T> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<T> couponList) {
        this.couponList = couponList;
    }

    public List<T> getAvailablList() {
        return availablList;
    }

    public void setAvailablList(List<T> availablList) {
        this.availablList = availablList;
    }

    public List<T> getUnAvailablList() {
        return unAvailablList;
    }

    public void setUnAvailablList(List<T> unAvailablList) {
        this.unAvailablList = unAvailablList;
    }
}
