/*
 * A view factory that ignores its pair and always returns null, so callers get no view.
 */
package com.velsanix.play.helper.impl

import android.view.View

/**
 * 返回 null
 */
object NullViewFactory : (Pair<Any?, Any?>) -> View? {
    override fun invoke(pair: Pair<Any?, Any?>): View? {
        return null
    }
}
