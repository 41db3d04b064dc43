/*
 * Serializable holder for a list of BuildTagBean. The list starts empty, so getList returns null
 * only after setList(null).
 */
package com.elremex.pickmelive.TabModule.my.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BuildTagBeanList implements Serializable {
    private ArrayList<BuildTagBean> list = new ArrayList<>();

    public ArrayList<BuildTagBean> getList() {
        return list;
    }

    public void setList(ArrayList<BuildTagBean> list) {
        this.list = list;
    }
}
