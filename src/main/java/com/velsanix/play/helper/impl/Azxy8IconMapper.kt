/*
 * Turns a result string into an icon resource id via getSscIconId.
 */
package com.velsanix.play.helper.impl

import com.velsanix.play.utils.LotteryViewUtils

object Azxy8IconMapper : (String) -> Int {
    override fun invoke(s: String): Int {
        return LotteryViewUtils.getSscIconId(s)
    }
}
