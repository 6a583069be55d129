/*
 * Public-field holder for an id, a name and an integer enabled state.
 */
package com.velsanix.play.model.websocket;

public class WsLotteryEnableChangeInfo {
    public int   id;
    public String name;

    public int enabled;// 彩種狀態
}
