/*
 * Extends the three-field parent class with one extra ballNum integer.
 */
package com.velsanix.play.model.params;

public class FollowOrderRedictParam extends FollowOrderNoBallNumRedictParam {

    /**
     * type : 112
     * ballNum : 6
     * lotteryId : 4
     */

    public int ballNum;


}
