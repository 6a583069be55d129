/*
 * Event object bundling a lottery's id, type id, type code and name; the only constructor sets all
 * four public fields, which stay mutable.
 */
package com.velsanix.play.event;

/**
 * 更换游戏状态
 */
public class FollowOrderChangeGameEvent {

    public FollowOrderChangeGameEvent(int lotteryId, int lotteryTypeId, String lotteryTypeCode, String lotteryName) {
        this.lotteryId = lotteryId;
        this.lotteryTypeId = lotteryTypeId;
        this.lotteryTypeCode = lotteryTypeCode;
        this.lotteryName = lotteryName;
    }

    public int lotteryId;

    public int lotteryTypeId;

    public String lotteryTypeCode;

    public String lotteryName;
}
