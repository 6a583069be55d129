package com.velsanix.play.event;

/**
 * 通知普通投注赔率已选中事件
 */
public class OddsSelectedEvent {
}
