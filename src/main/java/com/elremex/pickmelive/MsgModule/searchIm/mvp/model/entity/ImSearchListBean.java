/*
 * Holds one search hit that is either a user or a team, as set through its setters.
 */
package com.elremex.pickmelive.MsgModule.searchIm.mvp.model.entity;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class ImSearchListBean {

    private NimUserInfo nimUserInfo;
    private Team team;

    /**
     * Returns the user's account when user info is set, otherwise the team id, otherwise null; the
     * user wins if both are set.
     */
    public String getAccount() {
        if (nimUserInfo != null) {
            return nimUserInfo.getAccount();
        } else if (team != null) {
            return team.getId();
        } else {
            return null;
        }

    }

    public NimUserInfo getNimUserInfo() {
        return nimUserInfo;
    }

    public void setNimUserInfo(NimUserInfo nimUserInfo) {
        this.nimUserInfo = nimUserInfo;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
