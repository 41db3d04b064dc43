/*
 * Serializable model of one building option: its name, id, number, total floor count and a
 * selected flag. Name and number start as empty strings, so getShowName prints no "null" for them
 * unless a setter passes null. The id starts as null.
 */
package com.elremex.pickmelive.TabModule.my.mvp.model.entity;

import java.io.Serializable;

public class BuildTagBean implements Serializable {
    private String buildName = "";
    private String buildId;
    private boolean isChoose;
    private int totalFloor;
    private String buildNo="";

    public int getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(int totalFloor) {
        this.totalFloor = totalFloor;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }


    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    /**
     * Joins the number and the name as number + "栋（" + name + "）". For example, number "3" and
     * name "A" give "3栋（A）".
     */
    public String getShowName() {
        return buildNo + "栋（" + buildName + "）";
    }


}
