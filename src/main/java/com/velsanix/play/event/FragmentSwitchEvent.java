package com.velsanix.play.event;

/**
 * 切换fragment事件
 */
public class FragmentSwitchEvent {
}
