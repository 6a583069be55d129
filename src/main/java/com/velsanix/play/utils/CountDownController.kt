/*
 * Runs one Android CountDownTimer at a time and forwards its ticks, in whole seconds, and its
 * finish to a replaceable CountDownCallback. Calling start cancels any earlier timer first. With
 * an owner, its lifecycle stream is observed, and an activity or fragment DESTROY cancels the
 * timer. cancel() also clears the callback, so later ticks are dropped; set the callback before
 * start.
 */
package com.velsanix.play.utils

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import lifecycle.RequestTag

/**
 * Silences the unused-result lint because the Disposable returned by subscribe in init is not
 * kept.
 */
@SuppressLint("CheckResult")
class CountDownController<V>(private val owner: RequestTag<V>?) {
    private var countDownTimer: CountDownTimer? = null

    private var callback: CountDownCallback? = null

    init {
        // Listens via lifecycle() so destroy events cancel the timer; a null owner means no
        // automatic cancel.
        owner?.lifecycle()?.subscribe { event ->
            onLifecycleEvent(event)
        }
    }

    private fun onLifecycleEvent(event: Any?) {
        // DESTROY only cancels the timer; unlike cancel(), the callback stays set.
        if (event is ActivityEvent && event == ActivityEvent.DESTROY) {
            countDownTimer?.cancel()
        }
        if (event is FragmentEvent && event == FragmentEvent.DESTROY) {
            countDownTimer?.cancel()
        }
    }

    fun cancel() {
        countDownTimer?.cancel()
        callback = null
    }

    fun setCallback(callback: CountDownCallback): CountDownController<V> {
        if (this.callback != null) {
            this.callback = null
        }
        this.callback = callback
        return this
    }

    /**
     * @param millis 毫秒
     */
    fun start(millis: Long) {
        countDownTimer?.cancel()
        // millis is a duration in milliseconds, ticked every 1000 ms.
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onFinish() {
                callback?.onFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value: a tick with 4999 ms left reports 4.
                callback?.onTick(millisUntilFinished / 1000)
            }
        }.start()
    }
}
