package com.velsanix.play.model.params;

public class FollowOrderRedictDetailParam extends BaseParam {
    /**
     * The ball number and ids start at 0 unless set; type stays null.
     */
    public int ballNum;
    public String type; //(轻推荐)1: 三日红-七连红,3: 九十单-四十八单,(重推荐)5010：连红, 6010：连不红
    public int expertId;
    public int lotteryId; //彩种类型
}
