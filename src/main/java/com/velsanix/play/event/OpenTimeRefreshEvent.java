/*
 * Event object carrying one lottery id, set by its only constructor.
 */
package com.velsanix.play.event;

/**
 * 刷新开盘时间
 */
public class OpenTimeRefreshEvent {
    public int lotteryId;

    public OpenTimeRefreshEvent(int lotteryId) {
        this.lotteryId = lotteryId;
    }
}
