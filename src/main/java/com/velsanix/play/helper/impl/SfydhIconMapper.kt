/*
 * Turns a result string into an icon resource id via getKeyboardIcon.
 */
package com.velsanix.play.helper.impl

import com.velsanix.play.utils.LotteryViewUtils

object SfydhIconMapper : (String) -> Int {
    override fun invoke(s: String): Int {
        return LotteryViewUtils.getKeyboardIcon(s)
    }
}
