/*
 * Request fields type, lotteryId and lotteryTypeCode; FollowOrderRedictParam extends this class
 * and adds ballNum.
 */
package com.velsanix.play.model.params;

public class FollowOrderNoBallNumRedictParam extends BaseParam {


    /**
     * type : 112
     * lotteryId : 4
     */

    public String type;
    public int lotteryId;
    public String lotteryTypeCode;


}
