package com.velsanix.play.helper.impl

import android.view.View

/**
 * 返回 null
 */
object NullViewFactory2 : (Pair<Any?, Any?>) -> View? {
    /**
     * Returns null for every input, so callers must handle a missing view.
     */
    override fun invoke(view: Pair<Any?, Any?>): View? {
        return null
    }
}
