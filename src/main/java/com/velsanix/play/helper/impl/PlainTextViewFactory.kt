/*
 * Builds a centered 12dp red TextView whose text is the pair's first slot turned into a string. No
 * helper or lottery type is used.
 */
package com.velsanix.play.helper.impl

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.csy.g888act.R

/**
 * 创建纯文本彩球显示 View 的策略
 */
class PlainTextViewFactory(
    private val context: Activity,
    private val dp25: Int,
    private val dp10: Int
) : (Pair<Any?, Any?>) -> View {

    override fun invoke(number: Pair<Any?, Any?>): View {
        val value = number.first
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.text_red))
            // toString on Any? gives "null" for a null first slot instead of failing, and the
            // second slot is never read.
            text = value.toString()
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25)
            setPadding(dp10, 0, dp10, 0)
        }
        return tv
    }
}
