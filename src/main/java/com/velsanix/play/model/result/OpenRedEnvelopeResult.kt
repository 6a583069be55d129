/*
 * Holds the outcome of opening one red envelope, with getName picking the name to show for it.
 */
package com.velsanix.play.model.result

data class OpenRedEnvelopeResult(
    val amount: Double,
    val icon: String,
    val isOver: Boolean,
    val nickName: String,
    val redId: String,
    val userName: String
){
    /**
     * Prefers nickName, falls back to userName, and returns an empty string when both are empty;
     * for example, nickName "" and userName "bob" gives "bob".
     */
    fun getName():String{
        if (nickName.isNotEmpty()){
            return nickName
        }else if (userName.isNotEmpty()){
            return userName
        }
        return ""
    }
}
