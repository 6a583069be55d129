package com.velsanix.play.event;

/**
 * 通知进行投注请求事件
 */
public class OddsBetRequestEvent {
}
