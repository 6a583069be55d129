/*
 * Serializable fund transaction record mapped by Gson, with helpers that turn numeric type and
 * status codes into fixed Chinese labels for display.
 */
package com.velsanix.play.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FundRecordInfo implements Serializable {
    public String id;
    public String orderNum;
    public int transType;
    public double transAmount;
    public int transStatus;
    public String transTime;
    public String payNum;
    public String transDescription;
    public String payWay;
    public String drawWay;
    /**
     * Set to "--" here, so the placeholder shows whenever nothing else is assigned.
     */
    public String checkRemake = "--";
    public String remake;
    public String drawNum;
    public String transFee;
    public String drawee;
    /**
     * Gson fills these three from isNumTrans, number and numberRate; the Double fields stay null
     * when those keys are absent.
     */
    @SerializedName("isNumTrans")
    public boolean isCurrencyTrans;
    @SerializedName("number")
    public Double currencyNumber;
    @SerializedName("numberRate")
    public Double currencyRate;

    /**
     * Only statuses 1 to 5 have labels; 0 or any other value gives an empty string.
     */
    public String getTransStatusName() {
        switch (transStatus) {
            case 1:
                return "待审核";
            case 2:
                return "审核中";
            case 3:
                return "交易中";
            case 4:
                return "交易到账";
            case 5:
                return "交易拒绝";
        }
        return "";
    }

    /**
     * Types 0 to 16 each have a label, with 0 valid here unlike the status codes; anything else
     * returns "--".
     */
    public String getTransTypeName() {
        switch (transType) {
            case 0:
                return "线下充值";
            case 1:
                return "提款";
            case 2:
                return "下注";
            case 3:
                return "结算";
            case 4:
                return "赚水";
            case 5:
                return "转账";
            case 6:
                return "撤单";
            case 7:
                return "在线充值";
            case 8:
                return "本期作废";
            case 9:
                return "重置额度";
            case 10:
                return "砸金蛋";
            case 11:
                return "降赔";
            case 12:
                return "红包";
            case 13:
                return "推荐好友";
            case 14:
                return "聊天室红包";
            case 15:
                return "签到";
            case 16:
                return "充值送";
        }
        return "--";
    }


}
