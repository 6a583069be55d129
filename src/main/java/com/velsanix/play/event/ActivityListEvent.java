/*
 * Event object carrying a home position index, stored by its constructor.
 */
package com.velsanix.play.event;

/**
 * 活动适配
 */
public class ActivityListEvent {
    public int homePosition;

    public ActivityListEvent(int homePositon) {
        this.homePosition = homePositon;
    }
}
