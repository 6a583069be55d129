/*
 * Holds a no-argument action and runs it from run() when the private condition, which starts as
 * always true, is null or returns true.
 */
package com.velsanix.play.command

import app.util.Absent
import app.util.Optional

open class ConditionalCommand(execute: () -> Unit) {

    private var execute: (() -> Unit)? = {}
    private var condition: (() -> Boolean)? = { true }

    init {
        this.execute = execute
    }

    fun run() {
        if (condition == null) {
            execute?.invoke()
        } else if (condition?.invoke() == true) {
            Optional(execute?.invoke())
        } else {
            Absent
        }
    }
}
