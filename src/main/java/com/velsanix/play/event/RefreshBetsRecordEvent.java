package com.velsanix.play.event;

/**
 * 刷新投注记录数据
 */
public class RefreshBetsRecordEvent {
}
