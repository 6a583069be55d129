/*
 * Parameter object holding only one user id, sent as a BaseParam.
 */
package com.velsanix.play.model.params

data class PrivateDefaultMessage(
    val userId: String//发起聊天人用户ID
): BaseParam()
