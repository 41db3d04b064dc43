/*
 * Stand-in for the NetEase IM UIKit, which is not served and needs the remote IM server: names of
 * teams and of their members.
 */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SuperTeamHelper {

    /** The team's name, else its id. */
    public static String getTeamName(String teamId) {
        return UserInfoHelper.getUserTitleName(teamId, SessionTypeEnum.Team);
    }

    /** The member's name, else the account; the logged-in account is not called "me". */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
    }
}
