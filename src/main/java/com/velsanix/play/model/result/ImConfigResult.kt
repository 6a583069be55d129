/*
 * Carries chat settings and a chat room id, of which only _a has a decoding step.
 */
package com.velsanix.play.model.result

import cipher.CipherUtils

data class ImConfigResult(
        val _a : String,
        val _e : String,
        val _p : String,
        val _t : String,
        val chatRoomId : String
){
    /**
     * Passes _a and a fixed key to CipherUtils.deCode and returns the result; the other underscore
     * fields stay as received.
     */
    fun deCodeKey():String{
        return CipherUtils.deCode(_a,"YOUR_DECODE_KEY")
    }
}
