package com.velsanix.play.event;

/**
 * 游戏开启状态信息变更
 */
public class FollowGameOpenNoticeEvent {
}
