/*
 * Empty marker event; the class itself is the whole message.
 */
package com.velsanix.play.event

class UserMessageRefreshEvent
