package com.velsanix.play.event;

/**
 * 添加手机号后，刷新user
 */
public class PhoneSettingEvent {
}
