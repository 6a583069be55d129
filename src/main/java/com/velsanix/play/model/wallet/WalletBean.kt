/*
 * Wallet row model whose balance and selected flag are mutable so they can be updated in place,
 * with an icon chosen from groupId.
 */
package com.velsanix.play.model.wallet

import com.csy.g888act.R

data class WalletBean(
    val name: String,

    val groupId: Int,

    val gameIds: String? = "",

    var balance: String? = "0.00",

    var selected: Boolean = false
) {

    /**
     * Recomputed on each read. Groups 7 and 11 share one icon, and any unlisted id, such as 0,
     * falls back to ic_wallet_main.
     */
    val walletIconResId: Int get() {
        return when (groupId) {
            6 -> R.mipmap.ic_wallet_im
            7, 11 -> R.mipmap.ic_wallet_pa
            8 -> R.mipmap.ic_wallet_ky
            9 -> R.mipmap.ic_wallet_sb
            10 -> R.mipmap.ic_wallet_pg
            else -> R.mipmap.ic_wallet_main
        }
    }
}
