package com.velsanix.play.model.newinterface;

/**
 * 功能描述：获取游戏大类
 */
public class LotteryClassifyParentInfo {
    public int typeId;    //标识    类型ID
    public String typeName; //类型名称（彩票，VIP棋牌）
    /**
     * Holds a single parent entry, not a list.
     */
    public LotteryPlayParentInfo playParentInfo;  //大类下面包含的玩法
}
