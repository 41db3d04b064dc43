/*
 * Splits a host's managers into quitList and jobList as returned together by one request; neither
 * field is initialised, so a list the response omits stays null.
 */
package com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity;

import java.util.List;

public class StatusListBean {
    private List<ManagerListBean> quitList;
    private List<ManagerListBean> jobList;

    public List<ManagerListBean> getQuitList() {
        return quitList;
    }

    public void setQuitList(List<ManagerListBean> quitList) {
        this.quitList = quitList;
    }

    public List<ManagerListBean> getJobList() {
        return jobList;
    }

    public void setJobList(List<ManagerListBean> jobList) {
        this.jobList = jobList;
    }
}
