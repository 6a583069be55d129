/*
 * Serializable follow-order entry for one expert's prediction on a lottery period. It carries bet
 * counts, settlement amount and status, and the predicted and winning numbers.
 */
package com.velsanix.play.model;

import java.io.Serializable;

public class FollowOrderInfo implements Serializable{
    public int betsSettleCount;//已结算注单数
    public int betsTotal;
    public int expertId;//专家ID
    public String expertName;//专家名称
    public int longDragon;
    public int lotteryId;//彩种ID
    public String lotteryName;//彩种名称
    public String lotteryTypeCode;//彩种类型
    public int lotteryTypeId;//彩种类型ID
    public String period;//期数
    public String playDetailCodes;//玩法细节编码
    /**
     * Detail codes and ids are each held as one string rather than a list.
     */
    public String playDetailIds;//玩法集合ID
    public int playGroupId;//玩法群组ID
    public String playGroupName;//玩法群组名称
    public double settleAmount;
    public int settleStatus;
    public int type;

    public int status;
    public String predictNum;
    /**
     * A double here, while FollowOrderPredictInfo holds winRate as an int.
     */
    public double winRate;//专家的胜率
    public int position;
    public String winNum;
}
