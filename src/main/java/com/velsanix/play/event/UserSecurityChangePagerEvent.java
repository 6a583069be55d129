/*
 * Event object whose pagerId takes the position passed to its constructor.
 */
package com.velsanix.play.event;

public class UserSecurityChangePagerEvent {
    public int pagerId = 0;

    public UserSecurityChangePagerEvent(int position) {
        this.pagerId = position;
    }
}
