package com.velsanix.play.event;

/**
 * 用户信息事件
 */
public class UserInfoEvent {
}
