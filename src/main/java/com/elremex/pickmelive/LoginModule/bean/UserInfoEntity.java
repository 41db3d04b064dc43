/*
 * Holds the signed-in user's profile as a Serializable wrapper around one UserInfoBean. The bean
 * carries ids, tokens, names, avatar, a string of roles, per-identity review states,
 * default-display flags, reject reasons, certificate image lists and ID card images. A new entity
 * starts with a bean that holds only the phone number from UserInfoParse; the other fields stay
 * null until set. The is* methods work out identities from userRoles by substring match, and most
 * of them also need the matching review field to equal "HASPASS".
 */
package com.elremex.pickmelive.LoginModule.bean;

import com.elremex.pickmelive.util.StrUtils;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {
    /**
     * Every new entity gets a bean, so getUserInfo returns non-null after construction and can
     * only become null through setUserInfo(null).
     */
    public UserInfoEntity() {
        //先从本地拿出手机号，以供显示
        String userPhone = UserInfoParse.getUserPhone();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserPhone(userPhone);
        userInfo = userInfoBean;
    }

    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
    /**
     * A bag of profile fields. Being Serializable, together with its nested picture beans, lets
     * the whole entity be serialized, as long as the List instances set on it are serializable
     * too.
     */
    public static class UserInfoBean implements Serializable {

        private String userPhone;
        private String userId;
        private String token;
        private String wyToken;
        private String roomId;

        private  String nickName;
        private  String userName;
        private  String userHead;
        /*  用户在后台传回的用户身份,通过判断checked == HASPASS
                  判断当前用户是否已有该身份
         */
        private  String userRoles;      //   GENERAL,BRAND,AGENT,RENTER,HOSTER,MANAGER


        /**
         * Compared with "HASPASS" by both isBrand and isAgent, so one review state covers both
         * identities.
         */
        private String buildChecked;
        /**
         * Compared with "HASPASS" by isGeneral.
         */
        private String generalChecked;
        /**
         * Compared with "HASPASS" by isHoster.
         */
        private String hostChecked;

        //用户默认是否显示认证
        private String buildDefaultChecked;
        private String generalDefaultChecked;
        private String hostDefaultChecked;

        //被退回的认证消息
        private String buildRejectReason;
        private String generalRejectReason;
        private String hostRejectReason;

        private List<buildPicBean> lpCertificate;      //楼盘协助认证的图片信息
        private List<housePicBean> zfCertificate;     //租房认证的图片信息

        //身份证信息
        private String idBackImg;
        private String idFrontImg;

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setZfCertificate(List<housePicBean> zfCertificate) {
            this.zfCertificate = zfCertificate;
        }

        public void setLpCertificate(List<buildPicBean> lpCertificate) {
            this.lpCertificate = lpCertificate;
        }

        public String getRoomId() {

            return roomId;
        }

        public List<housePicBean> getZfCertificate() {
            return zfCertificate;
        }

        public List<buildPicBean> getLpCertificate() {
            return lpCertificate;
        }

        public String getHostDefaultChecked() {
            return hostDefaultChecked;
        }

        public void setHostDefaultChecked(String hostDefaultChecked) {
            this.hostDefaultChecked = hostDefaultChecked;
        }

        public String getGeneralDefaultChecked() {
            return generalDefaultChecked;
        }

        public void setGeneralDefaultChecked(String generalDefaultChecked) {
            this.generalDefaultChecked = generalDefaultChecked;
        }

        public String getBuildDefaultChecked() {
            return buildDefaultChecked;
        }

        public void setBuildDefaultChecked(String buildDefaultChecked) {
            this.buildDefaultChecked = buildDefaultChecked;
        }

        public String getWyToken() {
            return wyToken;
        }

        public void setWyToken(String wyToken) {
            this.wyToken = wyToken;
        }

        /**
         * Starting userRoles as an empty string lets the is* checks call contains without a null
         * check; with "" every check returns false. After setUserRoles(null), those calls throw
         * NullPointerException.
         */
        public UserInfoBean() {
            userRoles = "";
        }


        /**
         * Both conditions must hold. For example, buildChecked "HASPASS" with roles
         * "GENERAL,BRAND" gives true, while the same roles with a null or other buildChecked give
         * false. equals is called on the literal, so a null review field is allowed. contains
         * tests a substring of the whole string, not items of a split list.
         */
        public boolean isBrand() {
            return "HASPASS".equals(getBuildChecked()) && userRoles.contains("BRAND");
        }

        /**
         * Uses buildChecked, the same review field as isBrand. Roles "BRAND,AGENT" with
         * buildChecked "HASPASS" make the user both brand and agent.
         */
        public boolean isAgent(){
            return "HASPASS".equals(getBuildChecked()) && userRoles.contains("AGENT");
        }

        public boolean isGeneral(){
            return "HASPASS".equals(getGeneralChecked()) && userRoles.contains("GENERAL");
        }

        /**
         * No review state is checked: any userRoles containing "RENTER" returns true, whatever the
         * checked fields hold.
         */
        public boolean isRenter(){
            return userRoles.contains("RENTER");
        }
        public boolean isHoster(){
            return "HASPASS".equals(getHostChecked()) && userRoles.contains("HOSTER");
        }
        /**
         * Like isRenter, this depends on the role string alone.
         */
        public boolean isManager(){
            return  userRoles.contains("MANAGER");
        }

        public static class buildPicBean implements Serializable{
            private String licenseUrl;

            public String getLincenseUrl() {
                return licenseUrl;
            }

            public void setLincenseUrl(String lincenseUrl) {
                this.licenseUrl = lincenseUrl;
            }
        }

        public static class housePicBean implements Serializable{
            private String houseCertImg;

            public String getHouseCertImg() {
                return houseCertImg;
            }

            public void setHouseCertImg(String houseCertImg) {
                this.houseCertImg = houseCertImg;
            }
        }

        public String getUserRoles() {
            return userRoles;
        }

        /**
         * The value is stored as given. The is* methods read it with contains, so passing null
         * makes them throw.
         */
        public void setUserRoles(String userRoles) {
            this.userRoles = userRoles;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Unlike the other getters, this one returns the stored value passed through
         * StrUtils.checkUrl, not the value exactly as setUserHead stored it.
         */
        public String getUserHead() {
            return StrUtils.checkUrl(userHead);
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getHostChecked() {
            return hostChecked;
        }

        public void setHostChecked(String hostChecked) {
            this.hostChecked = hostChecked;
        }

        public String getGeneralChecked() {
            return generalChecked;
        }

        public void setGeneralChecked(String generalChecked) {
            this.generalChecked = generalChecked;
        }

        public String getBuildChecked() {
            return buildChecked;
        }

        public void setBuildChecked(String buildChecked) {
            this.buildChecked = buildChecked;
        }

        public String getHostRejectReason() {
            return hostRejectReason;
        }

        public void setHostRejectReason(String hostRejectReason) {
            this.hostRejectReason = hostRejectReason;
        }

        public String getBuildRejectReason() {
            return buildRejectReason;
        }

        public void setBuildRejectReason(String buildRejectReason) {
            this.buildRejectReason = buildRejectReason;
        }

        public String getGeneralRejectReason() {
            return generalRejectReason;
        }

        public void setGeneralRejectReason(String generalRejectReason) {
            this.generalRejectReason = generalRejectReason;
        }

        public String getIdBackImg() {
            return idBackImg;
        }

        public void setIdBackImg(String idBackImg) {
            this.idBackImg = idBackImg;
        }

        public String getIdFrontImg() {
            return idFrontImg;
        }

        public void setIdFrontImg(String idFrontImg) {
            this.idFrontImg = idFrontImg;
        }
    }
}
