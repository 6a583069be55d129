/*
 * Turns a result string into an icon resource id via getJxk3IconId.
 */
package com.velsanix.play.helper.impl

import com.velsanix.play.utils.LotteryViewUtils

object Sgk3IconMapper : (String) -> Int {
    override fun invoke(s: String): Int {
        return LotteryViewUtils.getJxk3IconId(s)
    }
}
