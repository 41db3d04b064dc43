package com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity;

/**
 * The contract number the server assigns to a new lease.
 */
public class ContractNoBean {

    private String contractNo;

    public String getContractNo() {
        return contractNo;
    }
}
