/*
 * Builds a small centered TextView for one result entry. The Int key in the pair's first slot
 * picks the text color, and LotteryHelperImpl.getNumberText turns that same key into the shown
 * text for the given lottery type. The pair's second slot is never read.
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
import lottery.LotteryType

/**
 * 创建彩色状态号码 View 的策略
 */
class ColoredStatusViewFactory(
    private val context: Activity,
    private val helper: LotteryHelperImpl,
    private val lotteryType: LotteryType,
    private val dp25: Int,
    private val dp10: Int
) : (Pair<Any?, Any?>) -> View {

    override fun invoke(number: Pair<Any?, Any?>): View {
        // A null or non-Int first slot makes this cast throw before any view is built.
        val resultKey = number.first as Int
        // Keys 1, 2 and 3 give red, blue and green. Any other key, such as 0 or 4, falls back to
        // the dark text color.
        val color = when (resultKey) {
            1 -> R.color.red
            2 -> R.color.text_blue
            3 -> R.color.text_green
            else -> R.color.text_color_282828
        }
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, color))
            text = helper.getNumberText(number.first, lotteryType)
            // The height is fixed at dp25 and the width wraps the text. The padding on the next
            // line adds dp10 on each side.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25)
            setPadding(dp10, 0, dp10, 0)
        }
        return tv
    }
}
