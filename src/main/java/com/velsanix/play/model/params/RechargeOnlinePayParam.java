/*
 * Request fields for an online recharge payment, built through the four-argument constructor. It
 * also carries a fixed payUserWeb value.
 */
package com.velsanix.play.model.params;

public class RechargeOnlinePayParam extends BaseParam {

    /**
     * Only copies the arguments into the same-named fields. Field initializers such as payUserWeb
     * run before this body, so they are already set.
     */
    public RechargeOnlinePayParam(String amount, String merchantId, String platformTypeId, String payPlatformTypeCodeId){
        this.amount = amount;
        this.merchantId = merchantId;
        this.platformTypeId = platformTypeId;
        this.payPlatformTypeCodeId = payPlatformTypeCodeId;
    }

    /**
     * Starts as "3" on every instance, and the constructor never changes it.
     */
    public String payUserWeb = "3";

    public String amount;
    public String merchantId;
    public String platformTypeId;
    public String payPlatformTypeCodeId;
}
