/*
 * Turns a result string into an icon resource id via getPcddIconId.
 */
package com.velsanix.play.helper.impl

import com.velsanix.play.utils.LotteryViewUtils

object Jnd28IconMapper : (String) -> Int {
    override fun invoke(s: String): Int {
        return LotteryViewUtils.getPcddIconId(s)
    }
}
