package com.velsanix.play.event;

/**
 * 通知长龙投注赔率已选中事件
 */
public class ChanglongOddsSelectedEvent {
}
