package com.elremex.pickmelive.SetModule.AboutUs.mvp.model.entity;

/**
 * The app version the server asks for, compared with the installed versionName, and where to
 * download it.
 */
public class UpdateBean {

    private String versionName;
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
