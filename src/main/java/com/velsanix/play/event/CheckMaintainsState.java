package com.velsanix.play.event;

/**
 * 维护订阅变更
 */
public class CheckMaintainsState {
}
