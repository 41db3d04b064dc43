/*
 * Holds one manager row as the server returns it: building number and name, manager name and
 * phone, management id and status, all kept as strings. The adapter reads the building fields and
 * the name for display, and passes manageId on when a row is opened.
 */
package com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity;

public class ManagerListBean {

    private String buildNo;//楼栋号
    private String buildName;//名字
    private String managerPhone;//经理电话
    /**
     * Stored as a String here, while the contract's requests take managerId as a long, so callers
     * must convert it themselves.
     */
    private String manageId;//管理id
    private String managerName;//经理名
    private String manageStatus;//管理状态

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getManageStatus() {
        return manageStatus;
    }

    public void setManageStatus(String manageStatus) {
        this.manageStatus = manageStatus;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getManageId() {
        return manageId;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }
}
