/*
 * Request parameters holding a single lotteryId, stored as a string.
 */
package com.velsanix.play.model.params;

public class LotteryPlayLimitParam extends BaseParam{

    /**
     * lotteryId : 17
     */
    public String lotteryId;
}
