/*
 * Holds a one-argument action; accept passes its value on whenever the private condition,
 * initially always true, is null or returns true.
 */
package com.velsanix.play.command

class ConditionalConsumer<T>(execute: (T) -> Unit) {

    private var consumer: ((T) -> Unit)? = {}
    private var condition: (() -> Boolean)? = { true }

    init {
        this.consumer = execute
    }

    fun accept(o: T) {
        if (condition == null) {
            consumer?.invoke(o)
        } else if (condition?.invoke() == true) {
            consumer?.invoke(o)
        }
    }
}
