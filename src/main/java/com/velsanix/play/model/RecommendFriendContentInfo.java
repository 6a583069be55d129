/*
 * Invite-a-friend configuration with no logic, only data. It holds the bonus and status codes,
 * invite links and text, the invite time window and a list of reward tiers.
 */
package com.velsanix.play.model;

import java.util.List;

//邀请好友配置信息
public class RecommendFriendContentInfo {

    public String userType;

    public Integer referralBonus;  //赠送彩金
    //1未达成+；2;已领取；4已达成，完成待领取
    public Integer referralGiftStatus;

    public String inviteLink1;
    public String inviteLink2;
    public String inviteLink3;
    public String inviteContent;
    public String inviteTitle;
    public String inviteUrl;
    public Integer isShow;
    /**
     * Integer rather than int, so it is null when the payload leaves it out, and unboxing it
     * directly would throw.
     */
    public Integer status;  //本活动状态 0是开启活动 1是关闭活动

    public Integer inviteDay;  //领取完多少天后清零
    public String inviteBeginTime;  //'邀请开始时间'
    public String inviteEndTime;    // '邀请结束时间'
    public List<UserInviteConfigBizDTOSDTO> userInviteConfigBizDTOS;

    /**
     * One reward tier. The count and total thresholds arrive as strings, while bet, recharge,
     * multiple and bonus are doubles, so the strings need parsing before any numeric comparison.
     */
    public static class UserInviteConfigBizDTOSDTO {

        public String sort;
        public String totalReachReferee;
        public String totalAddUpAmount;
        public double totalBetAmount;
        public double totalRechargeAmount;
        public double flowMultiple;
        public double inviteBonus;
    }
}
