/*
 * Request fields for a FlashPay deposit. x_token is marked APIHeader and is taken from
 * XTokenManager at construction, and several fields come with preset values.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class RechargeParamFlashPay extends BaseParam {
    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();
    public String receivableConfigId;
    public String money;  // 存款金额
    public String defaultbank = "001";
    /**
     * isApp, isAndroid and isWap hold the text "true" or "false", not boolean values.
     */
    public String isApp = "true";
    public String isAndroid = "true";
    public String isWap = "false";
    public String thoroughFare;  // 通道类型
    public String txnSubType;
    public String txnAmt;
}
