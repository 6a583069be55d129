/*
 * Builds a 14dp red TextView that shows the pair's second slot. When the String key is "2", the
 * text gets the "跨度：" prefix, and HighlightUtils highlights that prefix in the dark text color.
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
import com.velsanix.play.utils.HighlightUtils

/**
 * 创建详情文本 View 的策略，键为 "2" 时加上 "跨度：" 前缀并单独着色
 */
class PairDetailViewFactory(
    private val context: Activity,
    private val dp25: Int,
    private val dp20: Int,
    private val dp10: Int
) : (Pair<Any?, Any?>) -> View {

    override fun invoke(pair: Pair<Any?, Any?>): View {
        // Both casts throw if the key is not a String or the value is not a CharSequence, and also
        // when either one is null.
        val k = pair.first as String
        var v = pair.second as CharSequence
        if (k == "2") {
            val color = ContextCompat.getColor(context, R.color.text_color_282828)
            // The prefix is joined to pair.second, so value "5" gives "跨度：5", and "跨度：" is passed
            // as the part to highlight.
            v = HighlightUtils.highlightText("跨度：" + pair.second, "跨度：", highlightColor = color)
        }
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.text_red))
            text = v
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25)
            // The left padding is dp20 and the right is dp10, while the other factories here pad
            // both sides with dp10.
            setPadding(dp20, 0, dp10, 0)
        }
        return tv
    }
}
