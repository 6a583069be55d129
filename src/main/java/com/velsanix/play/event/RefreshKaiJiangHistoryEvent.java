package com.velsanix.play.event;

/**
 * 刷新开奖历史
 */
public class RefreshKaiJiangHistoryEvent {
}
