/*
 * Request parameters for a lottery ID and an optional count.
 */
package com.velsanix.play.model.params;

public class HotColdMissParam extends BaseParam {

    /**
     * lotteryId : 17
     * number : 10
     */

    public int lotteryId;
    public int number;

    /**
     * When only lotteryId is given, number stays at the int default of 0.
     */
    public HotColdMissParam(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public HotColdMissParam(int lotteryId, int number) {
        this.lotteryId = lotteryId;
        this.number = number;
    }
}
