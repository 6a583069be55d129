/*
 * Serializable data for one child play group, with a selection flag and fixed negative group IDs.
 */
package com.velsanix.play.model.newinterface;

import java.io.Serializable;

/**
 * 功能描述：获取游戏子玩法列表
 */
public class LotteryPlayChildInfo implements Serializable{
    public int lotteryTypeId;    //游戏Id
    public int playGroupId;   //父玩法Id
    public String playGroupName;  //玩法名称
    public String playGroupCode;  //父玩法标识
    public boolean isSelected;
    /**
     * Constants declared in an interface are implicitly public static final ints.
     */
    public interface GROUP_ID {
        int KUAI_JIE = -1;
        //跟单计划
        int GEN_DAN_JI_HUA = -2;

        int CHANG_LONG = -3;

        int YI_LOU = -4;
    }
}
