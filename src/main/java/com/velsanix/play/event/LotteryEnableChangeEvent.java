/*
 * Event object wrapping a WsLotteryEnableChangeInfo; no constructor sets it, so it starts null.
 */
package com.velsanix.play.event;

import com.velsanix.play.model.websocket.WsLotteryEnableChangeInfo;

/**
 * 彩种维护状态通知
 */
public class LotteryEnableChangeEvent {

    public WsLotteryEnableChangeInfo info;
}
