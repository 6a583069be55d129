/*
 * Request parameters holding lotteryCode, ballNum and lotteryId.
 */
package com.velsanix.play.model.params;

public class LuzhuParam extends BaseParam {

    /**
     * lotteryId : 17
     * ballNum : 90
     */

    public String lotteryCode;
    public int ballNum;
    public int lotteryId;
}
