/*
 * One expert's prediction summary for a lottery and play group, with settled and total bet counts
 * and an integer win rate.
 */
package com.velsanix.play.model;

public class FollowOrderPredictInfo {

    public String expertName;
    public int expertId;
    public int type;
    public int winRate;
    public String playGroupName;
    public int betsSettleCount;
    public int betsTotal;
    public int lotteryId;
    public String lotteryName;
    public int status;
}
