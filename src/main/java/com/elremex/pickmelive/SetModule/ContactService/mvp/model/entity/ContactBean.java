package com.elremex.pickmelive.SetModule.ContactService.mvp.model.entity;

/**
 * The customer service phone number.
 */
public class ContactBean {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
