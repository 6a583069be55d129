/*
 * Request fields for an online recharge. Fields marked APIHeader are x_token and sign; x_token is
 * filled by calling takeXToken on XTokenManager's singleton once for each new instance.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.XTokenManager;

public class RechargeOnlineParam extends BaseParam {
    @APIHeader
    public String x_token = XTokenManager.getInstance().takeXToken();
    public String amount;
    public String merchantId;
    public String platformTypeId;
    public String payPlatformTypeCodeId;
    @APIHeader
    public String sign;
}
