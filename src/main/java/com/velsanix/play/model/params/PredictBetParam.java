/*
 * Plain request body that does not extend BaseParam, so it has no Authorization field. The device
 * field is fixed to "h5", and every other field comes from the constructor.
 */
package com.velsanix.play.model.params;

import com.velsanix.play.model.PredictBetInfo;

import java.util.List;

public class PredictBetParam {
    public String device = "h5"; //	所有
    public int ballNum;
    public int expertId;
    public List<PredictBetInfo> infoDTOS;
    public int lotteryId;
    public int playGroupId;
    public String playGroupName;
    public String type;


    /**
     * Arguments run ballNum, expertId, infoDTOS, lotteryId, playGroupId, playGroupName, type; the
     * infoDTOS list reference is stored exactly as passed.
     */
    public PredictBetParam(int ballNum, int expertId, List<PredictBetInfo> infoDTOS, int lotteryId, int playGroupId, String playGroupName, String type) {
        this.ballNum = ballNum;
        this.expertId = expertId;
        this.infoDTOS = infoDTOS;
        this.lotteryId = lotteryId;
        this.playGroupId = playGroupId;
        this.playGroupName = playGroupName;
        this.type = type;
    }

}
