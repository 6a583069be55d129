/*
 * Event object carrying an enable flag; the no-argument constructor leaves it false.
 */
package com.velsanix.play.event;

/**
 * 是否开启争逗
 */
public class FunEnableEvent {
    public boolean enable;

    public FunEnableEvent() {
    }

    public FunEnableEvent(boolean enable) {
        this.enable = enable;
    }
}
