package com.velsanix.play.model.params;

/**
 * No constructor; ints start at 0 and strings at null until set.
 */
public class FollowOrderDetailParam extends BaseParam {

    public String type; //(轻推荐)1: 三日红-七连红,3: 九十单-四十八单,(重推荐)5010：连红, 6010：连不红
    public int expertId;
    public int position; //方案ID
    public int lotteryId; //彩种类型
    public String lotteryTypeCode;
}
