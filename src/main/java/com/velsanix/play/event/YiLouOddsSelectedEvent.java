package com.velsanix.play.event;

/**
 * 通知异常投注赔率已选中事件
 */
public class YiLouOddsSelectedEvent {
}
