package com.velsanix.play.event;

/**
 * 长龙赔率投注取消事件
 */
public class ChanglongOddsBetCancelEvent {
}
