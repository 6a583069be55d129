package com.velsanix.play.model.im

/**
 * What the chat allows the user: private chat is off until the server turns it on.
 */
data class RoomConfig(
    val canSendPrivateMess: Boolean = false,
    val canReceiveRed: Boolean = true,
    val canUpdateNickname: Boolean = true
)
