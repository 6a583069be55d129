/*
 * Event object with one isConnect flag, false until assigned directly.
 */
package com.velsanix.play.event;

/**
 * WS状态变更事件
 */
public class WSConnectStatus {
    public boolean isConnect;
}
