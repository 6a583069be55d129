package com.velsanix.play.model;

import java.io.Serializable;

/**
 * Serializable; instances already serialized depend on the field names and types.
 */
public class ReportInfo implements Serializable {

    public String name;//玩法组名称
    public double winLose;
    public double backWater;
    public double betsAmount;//下注金额
    public String betsTime;
    public int betsCount;//下注次数
    public double validAmount;//有效投注
    public double agentProfitAndLoss;//代理盈亏
    public double effectiveAmount;
    public double remainder;
    public String userId;
}
