package com.elremex.pickmelive.TabModule.home.mvp.model.entity;

/**
 * A home page banner: its image address and the web page it opens.
 */
public class BannerBean {

    private String bannerUrl;
    private String linkUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
