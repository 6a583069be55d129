/*
 * Parameters naming the admin by id and name for creating a chat group.
 */
package com.velsanix.play.model.params

data class ChatGroupCreateParam(
    val adminId: String,
    val adminName: String
) : BaseParam()
