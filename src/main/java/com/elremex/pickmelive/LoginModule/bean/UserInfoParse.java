/*
 * Answers questions about the logged-in user from the UserInfoEntity kept through SPUtils, reading
 * it again on every call and keeping no state of its own. Each getter fetches the stored entity,
 * reaches into its UserInfoBean and returns one field. It falls back to a default when nothing is
 * stored or any step throws, and exceptions are printed and swallowed, never rethrown. The boolean
 * checks compare three review-status fields (build, host, general) with the literal values
 * CHECKING and HASPASS, some combined with substring tests on the role string. getUserID is the
 * only method that writes back to the store, and getUserIDLong reaches that write through it.
 */
package com.elremex.pickmelive.LoginModule.bean;

import android.text.TextUtils;

import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;

public class UserInfoParse {

    /**
     * Returns the same value as getUserID but leaves the store untouched when the id is empty.
     */
    public static String getHostId() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        String userID = "";
        if (information != null){
            try {
                // If the entity holds no UserInfoBean, the resulting exception is caught and the
                // empty default is returned; a null id from the bean is returned as null.
                userID = information.getUserInfo().getUserId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userID;
    }

    /**
     * Masks the stored phone for display by keeping the first three and last four digits of every
     * run of eleven digits, e.g. 12345678901 becomes 123****8901; a value with fewer than eleven
     * consecutive digits passes through unchanged.
     */
    public static String getUserHintPhone() {
        String userPhone = getUserPhone();
        try {
            // A null phone makes replaceAll throw; the exception is caught and null is returned.
            userPhone = userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userPhone;
    }

    public static String getUserPhone() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        String userPhone = "";
        if (information != null){
            try {
                userPhone = information.getUserInfo().getUserPhone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userPhone;
    }

    public static String getRoomId() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        String userRoomId = "";
        if (information != null){
            try {
                userRoomId = information.getUserInfo().getRoomId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The id is logged on every call, including when it is the empty default.
        LogUtils.i("getRoomId", String.valueOf(userRoomId));
        return userRoomId;
    }

    /**
     * Returns the stored user id and, as a side effect, treats a missing id as logged out.
     */
    public static String getUserID() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        String userID = "";
        if (information != null){
            try {
                userID = information.getUserInfo().getUserId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty or null id, whether from a missing entity, a missing bean or a blank field,
        // replaces the stored entity with a new empty UserInfoEntity and sets the login flag to
        // false.
        if (TextUtils.isEmpty(userID)){
            SPUtils.putBean(UserInfoEntity.class, new UserInfoEntity());
            SPUtils.setLogin(false);
        }

        return userID;
    }

    public static String getWyToken() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        String token = "";
        if (information != null){
            try {
                token = information.getUserInfo().getWyToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return token;
    }

    /**
     * Goes through getUserID, so it can also trigger the logged-out reset; an empty or non-numeric
     * id makes parseLong throw and 0 is returned, e.g. "" gives 0 and "1024" gives 1024.
     */
    public static long getUserIDLong() {
        long userIDLong = 0;
        try {
            String userID = getUserID();
            userIDLong = Long.parseLong(userID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userIDLong;
    }

    public static String getUserNickName() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        // This default survives only when no entity is stored or getUserInfo returns null, because
        // the call throws before assigning; a bean whose nickname is null yields null.
        String userNickName = "住选我用户";
        if (information != null){
            try {
                userNickName = information.getUserInfo().getNickName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userNickName;
    }

    public static String getUserName() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        String userName = "";
        if (information != null){
            try {
                userName = information.getUserInfo().getUserName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userName;
    }

    /**
     * True when the build review status is null or empty; false when no entity or bean is stored,
     * because the caught exception leaves the default in place.
     */
    public static boolean isFirstBuildChecked() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean buildFirst = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                if (infoBean.getBuildChecked() == null || TextUtils.isEmpty(infoBean.getBuildChecked())){
                    buildFirst = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buildFirst;
    }

    /**
     * Same rule as isFirstBuildChecked, applied to the host review status.
     */
    public static boolean isFirstHostChecked() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean hostFirst = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                if (infoBean.getHostChecked() == null || TextUtils.isEmpty(infoBean.getHostChecked())){
                    hostFirst = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hostFirst;
    }

    /**
     * Same rule, applied to the general review status.
     */
    public static boolean isFirstGeneralChecked() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean generalFirst = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                if (infoBean.getGeneralChecked() == null || TextUtils.isEmpty(infoBean.getGeneralChecked())){
                    generalFirst = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return generalFirst;
    }

    /**
     * 品牌
     */
    public static boolean isBrand() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean isBrand = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String userRoles = infoBean.getUserRoles();
                // Both conditions must hold: the build status equals HASPASS exactly, and the role
                // string contains BRAND as a substring. With a null role string, && skips the
                // contains call when the status test fails; otherwise the NullPointerException is
                // caught and false is returned.
                if ("HASPASS".equals(infoBean.getBuildChecked()) && userRoles.contains("BRAND")){
                    isBrand = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isBrand;
    }

    /**
     * 中介
     */
    public static boolean isAgent() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean isAgent = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String userRoles = infoBean.getUserRoles();
                // Shares the build status with isBrand, so a passed build review with both BRAND
                // and AGENT in the role string makes both checks true.
                if ("HASPASS".equals(infoBean.getBuildChecked()) && userRoles.contains("AGENT")){
                    isAgent = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAgent;
    }

    /**
     * 个人
     */
    public static boolean isGeneral() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean isGeneral = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String userRoles = infoBean.getUserRoles();
                // Gated on the general review status rather than the build status.
                if ("HASPASS".equals(infoBean.getGeneralChecked()) && userRoles.contains("GENERAL")){
                    isGeneral = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isGeneral;
    }

    /**
     * 房东
     */
    public static boolean isHoster() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean isHoster = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String userRoles = infoBean.getUserRoles();
                // Gated on the host review status.
                if ("HASPASS".equals(infoBean.getHostChecked()) && userRoles.contains("HOSTER")){
                    isHoster = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isHoster;
    }

    /**
     * 是否是房管
     */
    public static boolean isManager() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean isManager = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String userRoles = infoBean.getUserRoles();
                // Unlike the checks above, no review status is consulted and the role string alone
                // decides by substring match; a null role string ends in a caught exception and
                // false.
                if (userRoles.contains("MANAGER")){
                    isManager = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isManager;
    }

    /**
     * 租客
     */
    public static boolean isRenter() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean isRenter = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String userRoles = infoBean.getUserRoles();
                // Same role-only substring test as isManager.
                if (userRoles.contains("RENTER")){
                    isRenter = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isRenter;
    }

    /**
     * 个人 审核中
     */
    public static boolean isGeneralCheck() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean checkIng = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String generalChecked = infoBean.getGeneralChecked();
                // Putting the literal first keeps a null status from throwing; null or any other
                // value gives false.
                if ("CHECKING".equals(generalChecked)){
                    checkIng = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkIng;
    }

    /**
     * 房东 审核中
     */
    public static boolean isHostCheck() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean checkIng = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String hostChecked = infoBean.getHostChecked();
                if ("CHECKING".equals(hostChecked)){
                    checkIng = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkIng;
    }

    /**
     * 品牌/中介 审核中
     */
    public static boolean isBuildCheck() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean checkIng = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String buildChecked = infoBean.getBuildChecked();
                if ("CHECKING".equals(buildChecked)){
                    checkIng = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkIng;
    }

    /**
     * 个人 审核完成
     */
    public static boolean isGeneralHasPass() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean checkIng = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String generalChecked = infoBean.getGeneralChecked();
                // A status cannot equal both CHECKING and HASPASS, so for one category at most one
                // of the in-review and passed checks returns true.
                if ("HASPASS".equals(generalChecked)){
                    checkIng = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkIng;
    }

    /**
     * 房东 审核完成
     */
    public static boolean isHostHasPass() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean checkIng = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String hostChecked = infoBean.getHostChecked();
                if ("HASPASS".equals(hostChecked)){
                    checkIng = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkIng;
    }

    /**
     * 品牌/中介 审核完成
     */
    public static boolean isBuildHasPass() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean checkIng = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String buildChecked = infoBean.getBuildChecked();
                if ("HASPASS".equals(buildChecked)){
                    checkIng = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkIng;
    }

    /**
     * 默认三个角色
     */
    public static boolean isDefaultRoles() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean checkIng = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String hostChecked = infoBean.getHostChecked();
                String generalChecked = infoBean.getGeneralChecked();
                String buildChecked = infoBean.getBuildChecked();

                // Only null counts as unset here: an empty string in any of the three fields makes
                // this false, even though the isFirst checks would treat that empty string as not
                // yet submitted.
                if (hostChecked == null && generalChecked == null && buildChecked == null){
                    checkIng = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkIng;
    }

    public static boolean hasIdPic() {
        UserInfoEntity information = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        boolean hasIdPic = false;
        if (information != null){
            try {
                UserInfoEntity.UserInfoBean infoBean = information.getUserInfo();
                String idFrontImg = infoBean.getIdFrontImg();
                String idBackImg = infoBean.getIdBackImg();
                // TextUtils.isEmpty treats null and "" alike, so both image fields must hold a
                // non-empty value.
                if (!TextUtils.isEmpty(idFrontImg) && !TextUtils.isEmpty(idBackImg)){
                    hasIdPic = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasIdPic;
    }

    /**
     * Counts role entries: the base user entry is always added, so the result ranges from 1 to 4.
     * Each predicate reads the store again. For example, a user whose build and host reviews have
     * passed, with BRAND and HOSTER in the roles, gives 1 + 1 + 1 = 3.
     */
    public static int getRoleCount() {
        ArrayList roles = new ArrayList<>();

        boolean brand = isBrand();
        boolean agent = isAgent();
        isGeneral();
        boolean hoster = isHoster();
        boolean manager = isManager();
        isRenter();

        roles.add("用户");
        // Brand and agent share one entry, so having both still adds only one.
        if (brand || agent){
            roles.add("楼盘");
        }
        if (hoster){
            roles.add("房东");
        }
        if (manager){
            roles.add("房管");
        }

        return roles.size();
    }

}
