package com.velsanix.play.model;

/**
 * 点卡充值需要的金额
 */
public class RechargeCardLimit {

    /**
     * cardMax is a String while the two minimums are doubles, so parse it before comparing.
     */
    public String cardMax; //卡转账充值-最大充值金额
    public double cardMin; //卡转账充值-最小充值金额
    public double systemMin; //卡转账充值-系统支持最小金额

}
