/*
 * Event object carrying an int type code set by its only constructor.
 */
package com.velsanix.play.event;

public class LoginAndRegisterEvent {
    // 1、login，2、register
    public int type;

    public LoginAndRegisterEvent(int type) {
        this.type = type;
    }
}
