package com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity;

/**
 * A landlord's manager as stored on the server, wrapped under manager.
 */
public class ManagerInfoEntity {

    private ManagerBean manager;

    public ManagerBean getManager() {
        return manager;
    }

    /**
     * Name, phone, ID card number and images, and the comma-separated ids of the buildings the
     * manager looks after.
     */
    public static class ManagerBean {

        private String manageName;
        private String managePhone;
        private String idNumber;
        private String idFrontImg;
        private String idBackImg;
        private String buildId;

        public String getManageName() {
            return manageName;
        }

        public String getManagePhone() {
            return managePhone;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIdFrontImg() {
            return idFrontImg;
        }

        public String getIdBackImg() {
            return idBackImg;
        }

        public String getBuildId() {
            return buildId;
        }
    }
}
