package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity;

import java.io.Serializable;

/**
 * One estate (brand or agency) with its name and logo.
 */
public class ShopBean implements Serializable {

    private String id;
    private String estateName;
    private String buildLogo;

    public String getId() {
        return id;
    }

    public String getEstateName() {
        return estateName;
    }

    public String getBuildLogo() {
        return buildLogo;
    }
}
