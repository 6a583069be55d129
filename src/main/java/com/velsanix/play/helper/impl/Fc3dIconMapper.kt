/*
 * Turns a result string into an icon resource id via getSscDigitIconId.
 */
package com.velsanix.play.helper.impl

import com.velsanix.play.utils.LotteryViewUtils

object Fc3dIconMapper : (String) -> Int {
    override fun invoke(s: String): Int {
        return LotteryViewUtils.getSscDigitIconId(s)
    }
}
