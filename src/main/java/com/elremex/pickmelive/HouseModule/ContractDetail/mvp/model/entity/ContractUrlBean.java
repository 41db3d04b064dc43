package com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity;

/**
 * The address of a room's lease contract document.
 */
public class ContractUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
