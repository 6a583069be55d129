/*
 * One referrer entry: id, name, progress code and nickname, with getters that never hand back
 * null.
 */
package com.velsanix.play.model;

import app.util.StringUtils;

public class RecommendFriendInfo {


    /**
     * 推荐人用户id
     */
    public String inviteUserId;
    /**
     * 推荐人用户名
     */
    public String inviteUserName;

    /**
     * 推荐人进度， 1未达标+；2已领取，3未达标；
     */
    public int inviteSchedule;

    /**
     * 推荐人昵称
     */
    public String inviteNickName;

    /**
     * Returns "" whenever StringUtils.isEmpty reports the field empty, so callers can display or
     * concatenate the result without a null check.
     */
    public String getInviteNickName() {
        if (StringUtils.isEmpty(inviteNickName)) {
            return "";
        }
        return inviteNickName;
    }

    /**
     * Uses the same empty-string fallback as getInviteNickName, applied to the user name.
     */
    public String getInviteUserName() {
        if (StringUtils.isEmpty(inviteUserName)) {
            return "";
        }
        return inviteUserName;
    }
}
