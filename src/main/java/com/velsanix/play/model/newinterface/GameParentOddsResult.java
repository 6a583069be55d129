/*
 * Plain data holder for one parent play group and its list of odds entries; every field is public
 * and starts null or zero.
 */
package com.velsanix.play.model.newinterface;

import com.velsanix.play.model.OddsInfo;

import java.util.ArrayList;

/**
 * 功能描述：获取游戏父玩法 最大最小赔率实体类
 */
public class GameParentOddsResult {
    public int lotteryTypeId;    //游戏Id
    public int playGroupId;   //父玩法模块Id
    public String playGroupName;  //父玩法模块名称
    public String playGroupCode;   //父玩法标识
    public String playName;   //玩法名称
    public ArrayList<OddsInfo> detailList; //玩法详情集合
}
