/*
 * Event object holding a success flag copied from the constructor's result argument.
 */
package com.velsanix.play.event;

/**
 * ping结果事件
 */
public class PingStatusEvent {

    public boolean success;
    public PingStatusEvent(boolean result) {
        success = result;
    }
}
