/*
 * Account snapshot for the current user: profile, balance, win/lose totals and state codes, with
 * no logic.
 */
package com.velsanix.play.model;

public class UserInfo {
    public String account;
    public String avatar;
    public double balance;
    public double unSettleAmount;
    public double totalWinAmt;
    public double totalBetsResult;
    public double todayWinLose;
    public String handicap;
    public int userState;
    public String vip;
    public int memberTrial;
    public String realName;
    public String phone;
    public String phoneGlobal;
}
