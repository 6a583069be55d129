/*
 * Transfer parameters with optional balance and in/out group ids, plus a required transfer
 * password.
 */
package com.velsanix.play.model.params

data class WalletTransParam(
    val balance: String? = null,
    val inGroupId: Int? = null,
    val outGroupId: Int? = null,
    val transInPwd: String
): BaseParam()
