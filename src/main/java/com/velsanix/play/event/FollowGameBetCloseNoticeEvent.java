/*
 * Event object holding one isClosed flag, fixed at construction, with no no-argument constructor.
 */
package com.velsanix.play.event;

/**
 * 游戏投注状态变更通知
 */
public class FollowGameBetCloseNoticeEvent {

    public boolean isClosed;

    public FollowGameBetCloseNoticeEvent(boolean isClosed) {
        this.isClosed = isClosed;
    }

}
