package com.velsanix.play.event;

/**
 * 用户下注成功，或接收到开奖事件，刷新当前游戏投注记录
 */
public class FundRecordRefreshEvent {
}
