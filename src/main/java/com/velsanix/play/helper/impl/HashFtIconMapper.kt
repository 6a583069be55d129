/*
 * Turns a result string into an icon resource id via getBjpk10IconId.
 */
package com.velsanix.play.helper.impl

import com.velsanix.play.utils.LotteryViewUtils

object HashFtIconMapper : (String) -> Int {
    override fun invoke(s: String): Int {
        return LotteryViewUtils.getBjpk10IconId(s)
    }
}
