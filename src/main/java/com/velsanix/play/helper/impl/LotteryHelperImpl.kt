package com.velsanix.play.helper.impl

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.csy.g888act.R
import com.velsanix.play.utils.DrawableUtils
import com.velsanix.play.utils.LotteryViewUtils
import helper.LotteryHelper
import lottery.LotteryType

/**
 * Each private factory returns a lambda that turns a (value, selected) pair into a new view; a
 * factory that takes a layoutParams object sets that same instance on every view it builds.
 */
class LotteryHelperImpl : LotteryHelper {

    /**
     * 创建号码球视图工厂（小于41为浅蓝底，否则为深蓝底）
     */
    private fun ballNumberView(context: Activity, layoutParams: ViewGroup.MarginLayoutParams): (Pair<Any, Boolean>) -> View = { number ->
        val background = if ((number.first as Int) < 41) R.drawable.text_circle_azury else R.drawable.text_circle_mazarine_blue
        TextView(context).apply {
            // Values up to 40 get the azury circle and 41 and above the mazarine one. A first
            // value that is not an Int throws ClassCastException before any view exists.
            setBackgroundResource(background)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            gravity = Gravity.CENTER
            // Every view from this factory shares the passed layoutParams instance, so changing it
            // resizes all of them.
            setTextColor(ContextCompat.getColor(context, R.color.white))
            text = number.first.toString()
            this.layoutParams = layoutParams
        }
    }

    /**
     * 创建选择器项工厂（整数号码）
     */
    private fun numberItemView(context: Activity, enum: LotteryType, dp25: Int): (Pair<Any, Boolean>) -> View = { number ->
        val value = number.first as Int
        TextView(context).apply {
            setBackgroundResource(R.drawable.selector_lottery_draw_item_bg)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            // Text colour and isSelected both follow the second value, so the selector background
            // and the text always change together.
            setTextColor(ContextCompat.getColor(context, if (number.second) R.color.c_8AAFE6 else R.color.c_3e3e3e))
            text = getDisplayText(value, enum)
            isSelected = number.second
            layoutParams = ViewGroup.MarginLayoutParams(dp25, dp25)
        }
    }

    /**
     * 创建选择器项工厂（通过单例取显示文本）
     */
    private fun sharedNumberItemView(context: Activity, enum: LotteryType, dp25: Int): (Pair<Any, Boolean>) -> View = { number ->
        val first = number.first
        val color = if (number.second) R.color.c_8AAFE6 else R.color.c_3e3e3e
        TextView(context).apply {
            setBackgroundResource(R.drawable.selector_lottery_draw_item_bg)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, color))
            // Display text comes from the lazy singleton, not this instance; first is passed
            // uncast, so any type is accepted here.
            text = instance.getDisplayText(first, enum)
            isSelected = number.second
            layoutParams = ViewGroup.MarginLayoutParams(dp25, dp25)
        }
    }

    /**
     * 创建填充选择器项工厂（宽度自适应）
     */
    private fun paddedItemView(context: Activity, enum: LotteryType, dp25: Int, dp10: Int): (Pair<Any, Boolean>) -> View = { number ->
        val first = number.first
        val color = if (number.second) R.color.c_8AAFE6 else R.color.c_3e3e3e
        TextView(context).apply {
            setBackgroundResource(R.drawable.selector_lottery_draw_item_bg)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, color))
            text = getDisplayText(first, enum)
            isSelected = number.second
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25).apply {
                // Inside this apply block, setPadding resolves to the TextView because
                // MarginLayoutParams has no such method. With WRAP_CONTENT the width is text plus
                // both paddings, e.g. 40 px of text with dp10 = 30 px gives 100 px.
                setPadding(dp10, 0, dp10, 0)
            }
        }
    }

    /**
     * 创建混合视图工厂：整数号码显示图标，其余显示填充文本
     */
    private fun iconOrPaddedItemView(
        context: Activity,
        layoutParams: ViewGroup.MarginLayoutParams,
        getResId: (String) -> Int,
        enum: LotteryType,
        dp25: Int,
        dp10: Int
    ): (Pair<Any, Boolean>) -> View = { number ->
        val view: View
        if (number.first is Int) {
            // Only Int values become icons, looked up by their string form (7 -> getResId("7")).
            // Every other type falls through to padded text.
            view = ImageView(context).apply {
                this.layoutParams = layoutParams
                setImageResource(getResId(number.first.toString()))
            }
        } else {
            val first = number.first
            val color = if (number.second) R.color.c_8AAFE6 else R.color.c_3e3e3e
            view = TextView(context).apply {
                setBackgroundResource(R.drawable.selector_lottery_draw_item_bg)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, color))
                text = getDisplayText(first, enum)
                isSelected = number.second
                this.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25).apply {
                    setPadding(dp10, 0, dp10, 0)
                }
            }
        }
        view
    }

    /**
     * 创建彩色号码球视图工厂（背景由号码决定）
     */
    private fun colorBallView(context: Activity, dp20: Int): (Pair<Any, Boolean>) -> View = { number ->
        val first = number.first as String
        val background = DrawableUtils.getBallBackgroundId(first)
        TextView(context).apply {
            // The background comes from the string value itself, so first must be a String or the
            // cast throws.
            setBackgroundResource(background)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white))
            text = first
            layoutParams = ViewGroup.MarginLayoutParams(dp20, dp20)
        }
    }

    /**
     * 创建图标视图工厂
     */
    private fun iconView(context: Activity, dp25: Int): (Pair<Any, Boolean>) -> View = { number ->
        val first = number.first as String
        ImageView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(dp25, dp25)
            // The icon is looked up from first, which must be a String, at a fixed dp25 square.
            setImageResource(LotteryViewUtils.getItemIconId(first))
        }
    }

    /**
     * 创建图标资源视图工厂
     */
    private fun resourceIconView(
        context: Activity,
        layoutParams: ViewGroup.MarginLayoutParams,
        getResId: (String) -> Int
    ): (Pair<Any, Boolean>) -> View = { number ->
        ImageView(context).apply {
            this.layoutParams = layoutParams
            // toString lets both Int and String values reach getResId.
            setImageResource(getResId(number.first.toString()))
        }
    }

    /**
     * 创建圆角文本视图工厂
     */
    private fun cornerTextView(context: Activity, enum: LotteryType, dp25: Int, dp10: Int): (Pair<Any, Any>) -> View = { number ->
        val first = number.first
        val background = if (number.second as Boolean) R.drawable.shape_tv_blue_corner3 else R.drawable.shape_tv_shuang_corner3
        TextView(context).apply {
            // The second value must be a Boolean or the cast throws. Selection shows only through
            // this background, because isSelected is never set.
            setBackgroundResource(background)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white))
            text = getDisplayText(first, enum)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25).apply {
                setPadding(dp10, 0, dp10, 0)
            }
        }
    }

    /**
     * 创建号码图标视图工厂
     */
    private fun numberIconView(context: Activity, layoutParams: ViewGroup.MarginLayoutParams): (Pair<Any, Any>) -> View = { number ->
        val resId = LotteryViewUtils.getNumberIconId(number.first.toString())
        ImageView(context).apply {
            this.layoutParams = layoutParams
            setImageResource(resId)
        }
    }

    /**
     * 创建带边框的项视图工厂
     */
    private fun borderedItemView(context: Activity, dp20: Int): (Pair<Any, Any>) -> View = { number ->
        val first = number.first
        val color = if (number.second as Boolean) R.color.white else R.color.c_7BA4E3
        TextView(context).apply {
            // Unlike the other selector items, text is the raw toString and not getDisplayText. A
            // selected item gets white text.
            setBackgroundResource(R.drawable.selector_lottery_draw_item_bg_border)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, color))
            text = first.toString()
            isSelected = number.second as Boolean
            layoutParams = ViewGroup.MarginLayoutParams(dp20, dp20)
        }
    }

    /**
     * 创建圆形灰色视图工厂
     */
    private fun grayBallView(context: Activity, dp20: Int): (Pair<Any, Any>) -> View = { number ->
        val first = number.first
        TextView(context).apply {
            // The selected flag is ignored; every value gets the same gray circle.
            setBackgroundResource(R.drawable.text_circle_gray)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white))
            text = first.toString()
            layoutParams = ViewGroup.MarginLayoutParams(dp20, dp20)
        }
    }

    /**
     * 不创建视图的工厂
     */
    private val emptyView: (Pair<Any, Any>) -> View? = { null }

    /**
     * by lazy builds the singleton on first access and, by default, synchronizes that first build
     * across threads.
     */
    companion object {
        /**
         * 懒加载的单例
         */
        val instance: LotteryHelper by lazy { LotteryHelperImpl() }

        /**
         * These wrappers give the LotteryViewUtils lookups the (String) -> Int shape that getResId
         * parameters expect.
         */
        private val jxk3IconId: (String) -> Int = { number -> LotteryViewUtils.getJxk3IconId(number) }

        private val sscDigitIconId: (String) -> Int = { number -> LotteryViewUtils.getSscDigitIconId(number) }

        private val niuniuTagIconId: (String) -> Int = { number -> LotteryViewUtils.getNiuniuTagIconId(number) }

        private val pcddIconId: (String) -> Int = { number -> LotteryViewUtils.getPcddIconId(number) }
    }
}
