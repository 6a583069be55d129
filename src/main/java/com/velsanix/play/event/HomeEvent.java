/*
 * Event object carrying a home position index set by its only constructor.
 */
package com.velsanix.play.event;

public class HomeEvent {
    public HomeEvent(int homePosition) {
        this.homePosition = homePosition;
    }
    public int homePosition;
}
