/*
 * Receives per-second ticks and a final finish signal from a countdown.
 */
package com.velsanix.play.utils

interface CountDownCallback {
    /**
     * 计时回调
     */
    fun onTick(second: Long)

    /**
     * 计时结束回调
     */
    fun onFinish()
}
