package com.velsanix.play.event;

/**
 * 刷新游戏列表数据
 */
public class LotteryListRefreshEvent {
}
