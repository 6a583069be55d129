/*
 * Balance and password are optional, while game code and group id are required; W defaults to 1
 * and is annotated as a header.
 */
package com.velsanix.play.model.params

import com.velsanix.library.network.params.annotation.APIHeader

data class TransAndJoinParam(
    val balance: String? = null,
    val transInPwd: String? = null,
    val gameCode: String,
    val groupId: Int,
    @field:APIHeader val W: Int = 1
): BaseParam()
