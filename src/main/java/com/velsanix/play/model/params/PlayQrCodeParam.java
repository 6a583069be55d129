/*
 * Request parameters with a single payId string.
 */
package com.velsanix.play.model.params;

public class PlayQrCodeParam extends BaseParam {
    public String payId; // 充值方式ID
}
