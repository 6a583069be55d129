/*
 * Request fields naming a lottery by its integer id.
 */
package com.velsanix.play.model.params;

public class YiLouBetParam extends BaseParam {

    /** 彩种id */
    public int lotteryId;
}
