/*
 * Request with six fields; unlike PredictBetParam, it extends BaseParam and so carries the
 * Authorization header field.
 */
package com.velsanix.play.model.params;

public class PredictListParam extends BaseParam {


    /**
     * ballNum : 0
     * expertId : 14
     * expertName : xxxxxxxx
     * playGroupName : 5
     * type : 1    1：六合挂  0：非六合挂
     * lotteryId : 49
     */

    public int ballNum;
    public int expertId;
    public String expertName;
    public String playGroupName;
    public String type;
    public int lotteryId;

    /**
     * This is the only constructor. Because type is a String, its values are passed as text and
     * not as ints.
     */
    public PredictListParam(int ballNum, int expertId, String expertName, String playGroupName, String type, int lotteryId) {
        this.ballNum = ballNum;
        this.expertId = expertId;
        this.expertName = expertName;
        this.playGroupName = playGroupName;
        this.type = type;
        this.lotteryId = lotteryId;
    }
}
