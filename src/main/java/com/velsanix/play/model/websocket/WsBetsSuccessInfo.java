/*
 * Public-field holder for a title, flag, amount and unsettled amount.
 */
package com.velsanix.play.model.websocket;

public class WsBetsSuccessInfo {
    public String title;
    public boolean flag;
    public double amount;
    public double unSettleAmount;// 未结算金额
}
