/*
 * Wrapper holding a BuildTagBeanList. MyPresenter passes this class to SPUtils.putBean with the
 * building list for the non-hoster case.
 */
package com.elremex.pickmelive.TabModule.my.mvp.model.entity;

public class ManagersBuildListBean {

    private BuildTagBeanList buildTagBeanList;

    public BuildTagBeanList getBuildTagBeanList() {
        return buildTagBeanList;
    }

    public void setBuildTagBeanList(BuildTagBeanList buildTagBeanList) {
        this.buildTagBeanList = buildTagBeanList;
    }
}
