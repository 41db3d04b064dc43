/*
 * Holds one building row of the upload list as plain get/set properties, with no checks on any
 * value.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model.entity;

/**
 * One building in the landlord's upload list: id, name, number, floor count and review status
 * (EDITING, CHECKING, HASPASS, NOPASS, OFF).
 */
public class BuildListBean {

    private String buildId;
    private String buildName;
    private String buildNo;
    /**
     * Kept as the raw text the list carries; the class itself does not compare it against any set
     * of values.
     */
    private String status;
    /**
     * A primitive, so it reads 0 when never set rather than null.
     */
    private int totalFloor;

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(int totalFloor) {
        this.totalFloor = totalFloor;
    }
}
