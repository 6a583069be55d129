/*
 * Parameter carrying the group id whose wallet balance is requested.
 */
package com.velsanix.play.model.params

data class WalletBalanceParam(
    val groupId: Int
): BaseParam()
