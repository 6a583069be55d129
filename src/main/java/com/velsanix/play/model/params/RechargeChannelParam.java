/*
 * Request parameters whose clientCode defaults to "app".
 */
package com.velsanix.play.model.params;

public class RechargeChannelParam extends BaseParam {

    public String clientCode = "app";

}
