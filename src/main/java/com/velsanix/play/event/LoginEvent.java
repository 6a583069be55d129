/*
 * Event object with an xtoken string field, null until assigned after construction.
 */
package com.velsanix.play.event;

public class LoginEvent {

    public LoginEvent() {
    }

    public String xtoken;
}
