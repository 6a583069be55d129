/*
 * Request fields for a manual recharge that implements JsonParam. It holds bank-transfer details
 * plus usdtAddress and usdtNum for USDT deposits. Fields marked APIHeader are x_token and sign,
 * and x_token is taken from XTokenManager when each object is built.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.JsonParam;
import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class RechargeParam extends BaseParam implements JsonParam {
    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();

    public String amount;
    public String postScript;
    public String payId;  // 银行的ID
    public String accountName;
    public String rechargeAccount;
    /**
     * Kept as text, so the caller must format it before sending.
     */
    public String rechargeTime;  // 时间字符串
    public String uuid;
    // usdt
    public String usdtAddress;
    public String usdtNum;
    @APIHeader
    public String sign;
}
