/*
 * Event object carrying a connection flag, with optional status code and message.
 */
package com.velsanix.play.event

class ConnectStatusEvent(val connected: Boolean,
                         val status: Int? = null,
                         val statusMsg: String? = null)
