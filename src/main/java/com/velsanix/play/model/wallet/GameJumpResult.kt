/*
 * Immutable holder that pairs an integer type code with a content string.
 */
package com.velsanix.play.model.wallet

data class GameJumpResult(
    val type: Int,

    val content: String
)
