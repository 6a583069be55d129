package com.velsanix.play.model.params;

/**
 * A plain object with no BaseParam parent, so it has no header fields.
 */
public class OddsBetParam {
    /**
     * lotteryId : 17
     * period : 20181118362
     * playDetailId : 320
     * odds : 0
     * playDetailCode : 790_0,0;790_0,1;790_0,2;790_0,3;790_0,4;790_1,0;790_1,1;790_1,2;790_1,3;790_2,0;790_2,1;790_2,2;790_3,0;790_3,1;790_4,0;790,21;791,21
     * playContent : {"0": "0", "1": "1", "2": "2", "3": "3", "4": "4", "5": "1X1", "6": "1X2", "7": "1X3", "8": "2X1", "9": "2X2", "10": "3X1", "11": "大", "12": "小", "13": "单", "14": "双"}
     * betsAmount : 10
     * remark :
     */

    public int lotteryId;
    /**
     * A string because the example 20181118362 exceeds the int maximum of 2147483647.
     */
    public String period;
    public int playDetailId;
    public double odds;
    public String playDetailCode;
    public String playContent;
    public String betsAmount;
    public String remark;

}
