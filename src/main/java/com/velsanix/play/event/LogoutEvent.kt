/*
 * Event object whose goLogin flag defaults to false and stays mutable.
 */
package com.velsanix.play.event

class LogoutEvent(var goLogin: Boolean = false)
