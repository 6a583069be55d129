/*
 * Icon and nickname parameters, each left null when not set.
 */
package com.velsanix.play.model.params

data class ChatUserInfoParam(
    var icon: String? = null,
    var nickName: String? = null
) : BaseParam()
