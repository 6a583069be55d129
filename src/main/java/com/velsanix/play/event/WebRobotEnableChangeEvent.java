package com.velsanix.play.event;

/**
 * 机器人开关，关闭时web端投注需要刷新页面
 */
public class WebRobotEnableChangeEvent {
}
