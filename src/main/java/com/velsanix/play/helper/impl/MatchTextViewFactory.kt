/*
 * Builds a centered 12dp TextView for one entry. The pair's first slot picks one of five colors
 * and is passed to LotteryHelperImpl.getNumberText for the text, and every "第" in that text is
 * shown as "过". The second slot is not used.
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
 * 创建按序号着色的号码文本 View 的策略（"第" 显示为 "过"）
 */
class MatchTextViewFactory(
    private val context: Activity,
    private val helper: LotteryHelperImpl,
    private val lotteryType: LotteryType,
    private val dp25: Int,
    private val dp10: Int
) : (Pair<Any?, Any?>) -> View {

    override fun invoke(number: Pair<Any?, Any?>): View {
        val gateCount = number.first
        // There is no cast here: when compares the raw value. A non-Int such as the string "1"
        // matches no branch and gets the default color instead of throwing.
        val color = when (gateCount) {
            1 -> R.color.text_red
            2 -> R.color.text_green
            3 -> R.color.text_blue
            4 -> R.color.c_AF1EDA
            5 -> R.color.c_F79B21
            else -> R.color.text_color_282828
        }
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, color))
            // replace swaps every occurrence, so helper text "第2" is shown as "过2".
            text = helper.getNumberText(number.first, lotteryType).replace("第", "过")
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25)
            setPadding(dp10, 0, dp10, 0)
        }
        return tv
    }
}
