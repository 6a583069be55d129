package com.velsanix.play.event;

/**
 * 普通投注取消事件
 */
public class OddsBetCancelEvent {
}
