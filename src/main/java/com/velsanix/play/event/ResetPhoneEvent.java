package com.velsanix.play.event;

/**
 * 修改手机号，刷新user
 */
public class ResetPhoneEvent {
}
