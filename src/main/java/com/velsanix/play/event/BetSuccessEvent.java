package com.velsanix.play.event;

/**
 * 投注成功后事件
 */
public class BetSuccessEvent {
}
