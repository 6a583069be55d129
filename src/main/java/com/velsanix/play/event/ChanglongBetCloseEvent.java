package com.velsanix.play.event;

/**
 * 长龙bet游戏结束
 */
public class ChanglongBetCloseEvent {
}
