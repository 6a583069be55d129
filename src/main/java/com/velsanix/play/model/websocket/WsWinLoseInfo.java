/*
 * Public-field holder of win/lose, balance, unsettled amount and a user id.
 */
package com.velsanix.play.model.websocket;

public class WsWinLoseInfo {
    public double todayWinLose;// 今日输赢
    public double userBalance;// 余额
    public double unsettleAmount;
    public long   userId;
}
