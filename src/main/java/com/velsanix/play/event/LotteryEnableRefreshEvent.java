package com.velsanix.play.event;

/**
 * 彩种维护，刷新彩种列表页面数据
 * 备注，更新开奖列表数据，更新道路数据
 */
public class LotteryEnableRefreshEvent {
}
