/*
 * Empty event class, told apart from other events only by type.
 */
package com.velsanix.play.event

class RCChatRoomMessageEvent
