package com.velsanix.play.model.params;

/**
 * 功能描述：充值回调
 */
public class RechargeHistorySaveParam extends BaseParam {

    /**
     * All three values are strings and stay null until set.
     */
    public String payId; //充值方式 ID
    public String uuid; //用户 ID
    public String type;  //paytype
}
