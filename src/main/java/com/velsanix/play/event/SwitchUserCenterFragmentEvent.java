/*
 * Event object carrying a page number set by its only constructor.
 */
package com.velsanix.play.event;

public class SwitchUserCenterFragmentEvent {

    public int page;

    public SwitchUserCenterFragmentEvent(int page) {
        this.page = page;
    }
}
