/*
 * Request of four ints, all set by one constructor; callers must keep the argument order ballNum,
 * expertId, lotteryId, type.
 */
package com.velsanix.play.model.params;

public class FollowStopParam extends BaseParam {

    public int ballNum;
    public int expertId;
    public int lotteryId;
    public int type; // 1跟单，0取消跟单

    public FollowStopParam(int ballNum, int expertId, int lotteryId, int type) {
        this.ballNum = ballNum;
        this.expertId = expertId;
        this.lotteryId = lotteryId;
        this.type = type;
    }
}
