/*
 * Request pairing a hash string with a lotteryId.
 */
package com.velsanix.play.model.params;

public class HashCheckParam extends BaseParam {

    /**
     * hash : 2854f736caf0c9b75f652ffe397bf253f6dbefb2
     * lotteryId : 1
     */

    public String hash;
    public int lotteryId;

    /**
     * The constructor takes lotteryId first, the reverse of the field order.
     */
    public HashCheckParam(int lotteryId, String hash) {
        this.lotteryId = lotteryId;
        this.hash = hash;
    }
}
