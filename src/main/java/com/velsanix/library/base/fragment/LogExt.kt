package com.velsanix.library.base.fragment

import android.util.Log

/**
 * Debug log of a lifecycle step and the value it concerns, tagged with the caller's class.
 */
internal fun Any.log(msg: String, value: Any?) {
    Log.d(javaClass.simpleName, msg + value)
}
