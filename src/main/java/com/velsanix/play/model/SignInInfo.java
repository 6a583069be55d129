/*
 * Holds a user's daily sign-in state and the activity's rules. todayTaskComplete combines the
 * per-condition flags with the conditions the activity enables. The nested activity keeps its
 * switches as private ints and exposes them as booleans through its is methods. Each activity also
 * carries a list of amount and day thresholds.
 */
package com.velsanix.play.model;

import java.util.List;

public class SignInInfo {


    public boolean signCompleteFlag;//签到可领取flag
    //签到第几天
    public int taskDays;
    /**
     * When this is null, todayTaskComplete treats both the recharge and bet conditions as met, so
     * the result rests on signIn alone.
     */
    public SignInActivityDTODTO signInActivityDTO;
    public double singleRechargeAmount;   //单笔充值金额
    public double dayRechargeAmount;     //当日累计充值金额
    public double dayBetsAmount;         //当日累计投注金额

    public boolean singleRechargeFlag;   //单笔次用户充值是否满足条件
    public boolean dayRechargeFlag;      //用户当日累计充值是否满足条件
    public boolean dayBetsFlag;          //用户当日累计投注是否满足条件

    public boolean signIn;  //当天是否未签到,
    public int signedDays; //总共签到多少天
    public int signCount; //是否可以领取 大于0是可以领取

    public static class SignInActivityDTODTO {
        /**
         * Static and not final, so it is one value shared by all instances and can be reassigned.
         */
        public static int OPEN_ACT = 1;

        public int id;    //签到活动 ID',
        public String userType;
        public String activityTitle;    //活动标题',
        public String activityContent; //活动规则',
        public int signInDay;     //连续签到 n 天',
        public String activityStartDate;     //活动生效日期',
        public String activityEndDate;       //活动失效日期',
        private int dayOrSingle;   //是否启用单次充值 1、启用 0、不启用', 即true和false
        private int betsStatus;   //是否启用连续投注 1、启用 0、不启用',
        private int rechargeStatus;  //是否启用连续充值 1、启用 0、不启用',
        public String activityUrl;                    //跳转链接
        public String userStartDate;                 //参与开始时间
        public String userEndDate;                    //参与结束时间
        public int memberShow;    //是否币商端会员端展示:1、展示 0、不展示',
        public int status;      //活动状态:0、禁用 1、启用',

        /**
         * Only the value 1 enables the recharge condition; 0 or any other number disables it.
         */
        public boolean isEnableRecharge() {
            return rechargeStatus == 1;
        }

        public boolean isEnableBet() {
            return betsStatus == 1;
        }

        /**
         * Chooses which recharge flag todayTaskComplete reads: 1 selects singleRechargeFlag, any
         * other value selects dayRechargeFlag.
         */
        public boolean isSingleRecharge() {
            return dayOrSingle == 1;
        }

        /**
         * Holds one entry per condition set. Amounts here are ints, while the matching totals on
         * SignInInfo are doubles.
         */
        public List<SignInActivityConditionsDTO> signInActivityConditions;

        public static class SignInActivityConditionsDTO {
            public int id;             //签到活动配置 ID
            public int activityId;             //签到活动 ID
            public int singleRechargeAmount;   //单笔次用户充值金额
            public int dayRechargeAmount;      //累计充值金额
            public int dayBetsAmount;          //累计投注金额
            public int weekBetsDay;            //最近 7 天活跃天数
            public int weekRechargeDay;        //最近 7 天充值天数
            public int streamMultiple;         //用户打码倍数
            public String fixedDiscountAmount;   //额外彩金金额',
            public int deleted;   //逻辑是否删除:1、删除 0、未删除',
        }
    }

    /**
     * Both conditions start as met and are only replaced when the activity enables them. For
     * example, recharge enabled with dayOrSingle 0 and bets disabled reduces the result to signIn
     * && dayRechargeFlag. A false signIn always yields false.
     */
    public boolean todayTaskComplete() {
        boolean rechargeMet = true;
        boolean betMet = true;
        if (signInActivityDTO != null) {
            if (signInActivityDTO.isEnableRecharge()) {
                if (signInActivityDTO.isSingleRecharge()) {
                    rechargeMet = singleRechargeFlag;
                } else {
                    rechargeMet = dayRechargeFlag;
                }
            }
            if (signInActivityDTO.isEnableBet()) {
                betMet = dayBetsFlag;
            }
        }
        return signIn && rechargeMet && betMet;
    }
}
