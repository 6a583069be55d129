/*
 * Builds a 12dp TextView that labels one result. The Int key in the first slot picks the prefix 庄,
 * 闲 or 和 and its color, and the second slot is added after a comma. The joined string then goes
 * through LotteryHelperImpl.getNumberText.
 */
package com.velsanix.play.helper.impl

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.csy.g888act.R
import lottery.LotteryType

/**
 * 创建庄/闲/和结果标签的 View 的策略
 */
class ResultLabelViewFactory(
    private val context: Activity,
    private val helper: LotteryHelperImpl,
    private val lotteryType: LotteryType,
    private val dp25: Int,
    private val dp10: Int
) : (Pair<Any?, Any?>) -> View {

    override fun invoke(number: Pair<Any?, Any?>): View {
        var text: String
        // Each branch sets text and yields a color id, so text is always assigned before use. Key
        // 2 with second "8" gives "闲,8" in blue. A null or non-Int key makes the cast throw.
        @ColorRes val color = when (number.first as Int) {
            1 -> {
                text = "庄," + number.second
                R.color.red
            }

            2 -> {
                text = "闲," + number.second
                R.color.text_blue
            }

            3 -> {
                text = "和," + number.second
                R.color.text_green
            }

            else -> {
                // An unknown key gives an empty label, and that empty string is still passed to
                // getNumberText.
                text = ""
                R.color.text_color_282828
            }
        }
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, color))
            // Unlike the other factories, getNumberText gets the built label string rather than
            // the raw key.
            this.text = helper.getNumberText(text, lotteryType)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25)
            setPadding(dp10, 0, dp10, 0)
        }
        return tv
    }
}
