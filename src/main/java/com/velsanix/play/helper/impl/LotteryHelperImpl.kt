/*
 * Renders lottery draw results into FlowLayout containers for the current activity.
 * showDrawnNumbers and showDrawResult both resolve a LotteryType from the lowercased lottery code
 * and pick view factories for that type. They then split the draw string, or take the tail of
 * data.hash, and feed each entry to a factory as a Pair of value and flag. The private methods
 * build those factories: lambdas that turn one Pair into a TextView or ImageView. getNumberText
 * turns the keys produced here, such as 1, 2, -1 or "key,point" strings, into the labels the
 * factories show, so keys and label branches must stay in step.
 */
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
import com.velsanix.play.model.LotteryNewlyInfo
import com.velsanix.play.utils.DrawableUtils
import com.velsanix.play.utils.LogUtils
import com.velsanix.play.utils.LotteryViewUtils
import com.velsanix.play.widget.FlowLayout
import app.util.countTrailingLetters
import app.util.isGreaterThan
import app.util.normalizeTen
import app.util.parseIntOrZero
import app.util.takeDigits
import app.helper.DrawnNumberRenderer
import lottery.LotteryType
import util.ActivityStack
import util.DensityUtils
import java.util.Locale

/**
 * Has no mutable state. Each show call clears its main target layouts and rebuilds every child
 * view from its arguments, so a repeated call replaces the views rather than appending to them.
 */
class LotteryHelperImpl : DrawnNumberRenderer {

    /**
     * 创建号码球视图工厂（小于41为浅蓝底，否则为深蓝底）
     */
    private fun ballNumberView(context: Activity, layoutParams: ViewGroup.MarginLayoutParams): (Pair<Any, Boolean>) -> View = { number ->
        val background = if ((number.first as Int) < 41) R.drawable.text_circle_azury else R.drawable.text_circle_mazarine_blue
        TextView(context).apply {
            // The cast above requires an Int. Values up to 40 get the azury circle, and 41 and
            // above get the mazarine one. Only AZXY20 uses this factory, and its caller converts
            // each entry with toInt.
            setBackgroundResource(background)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            gravity = Gravity.CENTER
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
            // number.second marks the winning option. It drives both the text colour and
            // isSelected, which lets the selector background show its selected state. The label
            // comes from getNumberText, e.g. key 1 under HASH_DS reads 单.
            setTextColor(ContextCompat.getColor(context, if (number.second) R.color.c_8AAFE6 else R.color.c_3e3e3e))
            text = getNumberText(value, enum)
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
            // Goes through the lazy singleton instead of this. Because instance is itself a
            // LotteryHelperImpl and getNumberText reads no fields, the text matches a direct call,
            // e.g. key -1 under HASH_LH gives 和.
            text = instance.getNumberText(first, enum)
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
            text = getNumberText(first, enum)
            isSelected = number.second
            // Width wraps the text so long labels, such as the BJL detail string, fit. The params
            // have no setPadding, so inside this apply the call resolves to the enclosing TextView
            // and pads it 10dp left and right.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25).apply {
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
            // Int values are the drawn digits; they become icons looked up through getResId on
            // their string form. Any other value is a "key,remainder" summary string and becomes a
            // padded label, as in the HASH_FT branch of showDrawnNumbers.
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
                text = getNumberText(first, enum)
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
            // The background depends only on the number string, via DrawableUtils.
            // showDrawnNumbers passes dp17 into the dp20 parameter, so these balls are 17dp
            // square.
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
            // Casts first to String, so callers must pass the raw split value. The keyboard icon
            // is chosen from that string alone, and the selected flag is ignored.
            setImageResource(LotteryViewUtils.getKeyboardIcon(first))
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
            // toString lets both Int and String values through. For example, the Int 7 from the
            // fallback branch reaches getResId as "7".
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
            // second must be a Boolean. In showDrawResult it is the isZhong flag, so a hit shows
            // the blue corner shape and a miss shows the other shape.
            setBackgroundResource(background)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white))
            text = getNumberText(first, enum)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp25).apply {
                setPadding(dp10, 0, dp10, 0)
            }
        }
    }

    /**
     * 创建号码图标视图工厂
     */
    private fun numberIconView(context: Activity, layoutParams: ViewGroup.MarginLayoutParams): (Pair<Any, Any>) -> View = { number ->
        val resId = LotteryViewUtils.getSscDigitIconId(number.first.toString())
        ImageView(context).apply {
            // Each drawn digit becomes an icon from getSscDigitIconId on its string form. The flag
            // in second is ignored, and the one shared params object sizes every icon.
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
            setBackgroundResource(R.drawable.selector_lottery_draw_item_bg_border)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            // Selected entries get white text and the selected state of the bordered background;
            // unselected ones get c_7BA4E3. For HASH_GWG the selected entries are the last count
            // characters, as worked out in showDrawResult.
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
            // Gray ball for HASH_28 digits. The flag in second is never read, so every digit looks
            // the same.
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
     * Clears flDrawnNumber and hides the optional second layout, then renders openNum for the type
     * resolved from data.lotteryCode. Depending on the type, entries are either shown one by one
     * or reduced to fixed option keys whose flag marks the winner.
     */
    override fun showDrawnNumbers(
        flDrawnNumber: FlowLayout,
        layout: FlowLayout?,
        openNum: String,
        data: LotteryNewlyInfo
    ) {
        val context = ActivityStack.currentActivity()
        LogUtils.logError("彩票开奖信息-->" + openNum + " -->code->" + data.lotteryCode)
        val lotteryCode = data.lotteryCode
        val code = lotteryCode.lowercase(Locale.ROOT)
        // Lowercasing with Locale.ROOT keeps the type lookup independent of the device locale.
        val id = LotteryType.getLotteryClassifyEnum(code)

        flDrawnNumber.removeAllViews()
        // Only the HASH_FT branch makes this layout visible again, so every other type leaves it
        // hidden.
        layout?.visibility = View.GONE

        // 各彩种的号码样式
        val numberStyle = with(id) {
            // The chosen mapper turns a value string into an image resource id. Only the HASH_FT
            // factory and the fallback resourceIconView read it, and any unlisted type uses
            // Tcpl3IconMapper.
            when (this) {
                LotteryType.HASH_FT -> HashFtIconMapper
                LotteryType.TCPL3 -> Tcpl3IconMapper
                LotteryType.FC3D -> Fc3dIconMapper
                LotteryType.HASH_28 -> pcddIconId
                LotteryType.PCDD -> PcddIconMapper
                LotteryType.AZXY5 -> Azxy5IconMapper
                LotteryType.AZXY8 -> Azxy8IconMapper
                LotteryType.SGK3 -> Sgk3IconMapper
                LotteryType.JISUK3 -> jxk3IconId
                LotteryType.JISUSSC -> JisusscIconMapper
                LotteryType.JISUNN -> niuniuTagIconId
                LotteryType.CSNN -> niuniuTagIconId
                LotteryType.JND28 -> Jnd28IconMapper
                LotteryType.HASH_XY5 -> HashXy5IconMapper
                LotteryType.HASH_SSC -> HashSscIconMapper
                LotteryType.XYSSC -> XysscIconMapper
                LotteryType.SGSSC -> sscDigitIconId
                LotteryType.DWYDH -> DwydhIconMapper
                LotteryType.SFYDH -> SfydhIconMapper
                else -> Tcpl3IconMapper
            }
        }
        val dp10 = DensityUtils.dp2px(context, 10f)
        val dp17 = DensityUtils.dp2px(context, 17f)
        val dp25 = DensityUtils.dp2px(context, 25f)
        val dp30 = DensityUtils.dp2px(context, 30f)
        // This one params object is shared by every icon view created in this call, so each icon
        // is 17dp square.
        val params = ViewGroup.MarginLayoutParams(dp17, dp17)

        // 根据不同彩种创建号码视图
        val itemViewFactory = with(id) {
            // Types not named here, including most of those mapped in numberStyle, get
            // resourceIconView, which shows each value as an icon taken from numberStyle.
            when (this) {
                LotteryType.HASH_DX, LotteryType.HASH_DS -> numberItemView(context, id, dp25)
                LotteryType.HASH_LH -> sharedNumberItemView(context, id, dp25)
                LotteryType.HASH_XYHX, LotteryType.HASH_BJL, LotteryType.HASH_NN, LotteryType.HASH_GWG -> paddedItemView(context, id, dp25, dp10)
                LotteryType.HASH_FT -> iconOrPaddedItemView(context, params, numberStyle, id, dp25, dp10)
                LotteryType.DWYDH, LotteryType.SFYDH -> iconView(context, dp25)
                LotteryType.AZXY20 -> ballNumberView(context, params)
                LotteryType.FCKL8LHC, LotteryType.AMLHC, LotteryType.HK6, LotteryType.TWDLT -> colorBallView(context, dp17)
                else -> resourceIconView(context, params, numberStyle)
            }
        }
        // Entries are comma separated: "3,8,1" gives three strings. An empty openNum still gives
        // one empty entry.
        val split = openNum.split(",")
        when (id) {
            // Each raw string goes to iconView, which needs String values, so there is no toInt
            // here.
            LotteryType.DWYDH, LotteryType.SFYDH -> {
                for (value in split) {
                    flDrawnNumber.addView(
                        itemViewFactory(Pair<Any, Boolean>(value, false))
                    )
                }
            }

            LotteryType.HASH_DX -> {
                // Only the first entry counts. With "7", 7 >= 5 selects key 1, which getNumberText
                // labels 大, and key 2 (小) stays unselected.
                val dxResult = split[0].toInt()
                flDrawnNumber.addView(
                    itemViewFactory(Pair<Any, Boolean>(1, dxResult >= 5))
                )
                flDrawnNumber.addView(
                    itemViewFactory(Pair<Any, Boolean>(2, dxResult < 5))
                )
            }

            LotteryType.HASH_DS -> {
                // Odd values select key 1 (单) and even values select key 2 (双); for example, "4"
                // selects key 2.
                val dsResult = split[0].toInt()
                flDrawnNumber.addView(
                    itemViewFactory(
                        Pair<Any, Boolean>(
                            1,
                            dsResult % 2 != 0
                        )
                    )
                )
                flDrawnNumber.addView(
                    itemViewFactory(
                        Pair<Any, Boolean>(
                            2,
                            dsResult % 2 == 0
                        )
                    )
                )
            }

            LotteryType.HASH_LH -> {
                // Compares the first two entries. For "3,8" the second is larger and selects key 2
                // (龙); a smaller second selects key 1 (虎); equal values select -1 (和). Exactly one
                // of the three is selected.
                val numbers = split.take(2)
                val first = numbers[0].toInt()
                val second = numbers[1].toInt()
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(2, second > first)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(1, second < first)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(-1, first == second)))
            }

            LotteryType.HASH_XYHX -> {
                val numbers = split.take(2)
                // 两位组合为一个字母加一个数字时为中
                val isZhong = Regex("^[a-zA-Z]\\d|\\d[a-zA-Z]$").matches(numbers[0] + numbers[1])
                // matches needs the whole joined string to fit, so it must be exactly one letter
                // and one digit in either order. "a5" and "5a" hit, while "55" and "ab" miss. Key
                // 1 reads 中 and key 2 reads 不中.
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(1, isZhong)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(2, !isZhong)))
            }

            LotteryType.HASH_BJL -> {
                // The first three entries form one sum and the rest, at most two, form the other.
                // With "1,2,3,4,5" parsed as digits, sum1 is 6 and sum2 is 9, so key 3 (闲) is
                // selected.
                val numbers = split.take(5)
                val sum1 =
                    numbers.take(3).sumOf { it.parseIntOrZero() } // 庄家
                val sum2 =
                    numbers.drop(3).sumOf { it.parseIntOrZero() } // 闲家
                val bjlDesc = when {
                    sum1 > sum2 -> ">"
                    sum1 < sum2 -> "<"
                    else -> "="
                }
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(1, sum1 > sum2)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(2, sum1 == sum2)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(3, sum1 < sum2)))
                // 显示详细信息
                val detail =
                    "${numbers.take(3).joinToString("")} $bjlDesc ${numbers.drop(3).joinToString("")}"
                // The detail string, e.g. "123 < 45", is not "1", "2" or "3", so getNumberText
                // returns it unchanged. It is shown as a selected wide label.
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(detail, true)))
            }

            LotteryType.HASH_NN -> {
                val numbers = split.take(5)
                val sum1 =
                    numbers.take(3).sumOf { it.parseIntOrZero() }
                // Only the last digit of each sum counts: sums 17 and 9 give points 7 and 9.
                val point1 = sum1 % 10
                val sum2 =
                    numbers.drop(3).sumOf { it.parseIntOrZero() }
                val point2 = sum2 % 10
                val nnDesc = when {
                    isGreaterThan(point1, point2) -> ">"
                    isGreaterThan(point2, point1) -> "<"
                    else -> "="
                }
                // Keys are "label,point" strings: getNumberText turns "庄,7" into 庄牛7, and a point
                // of 0 into 庄牛牛. Selection between the two sides uses isGreaterThan, while the tie
                // uses plain equality.
                flDrawnNumber.addView(
                    itemViewFactory(
                        Pair<Any, Boolean>(
                            "庄,$point1",
                            isGreaterThan(point1, point2)
                        )
                    )
                )
                // On a tie the middle item carries the point, e.g. "和,3" reads 和牛3. Otherwise the
                // plain "和" has no comma and is shown as 和.
                flDrawnNumber.addView(
                    itemViewFactory(
                        Pair<Any, Boolean>(
                            if (point1 == point2) "和,$point1" else "和",
                            point1 == point2
                        )
                    )
                )
                flDrawnNumber.addView(
                    itemViewFactory(
                        Pair<Any, Boolean>(
                            "闲,$point2",
                            isGreaterThan(point2, point1)
                        )
                    )
                )
                // 显示详细信息
                val detail =
                    "${numbers.take(3).joinToString("")} $nnDesc ${numbers.drop(3).joinToString("")}"
                // As in the BJL branch, the detail string has no comma, so getNumberText returns
                // it as it is.
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(detail, true)))
            }

            LotteryType.HASH_GWG -> {
                // The first five entries are joined into one string and passed to
                // countTrailingLetters. A count of n selects keys 1 to n, labelled 第一关 onward, so
                // the selection always fills from the left.
                val count = split.take(5).joinToString("").countTrailingLetters()
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(1, count >= 1)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(2, count >= 2)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(3, count >= 3)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(4, count >= 4)))
                flDrawnNumber.addView(itemViewFactory(Pair<Any, Boolean>(5, count >= 5)))
            }

            LotteryType.HASH_FT -> {
                // Each value becomes an Int so that iconOrPaddedItemView shows it as an icon.
                split.forEach { value ->
                    flDrawnNumber.addView(
                        itemViewFactory(Pair<Any, Boolean>(value.toInt(), false))
                    )
                }
                // Shows and clears the second layout before the three summary labels go in. If the
                // layout is null, these calls are skipped.
                layout?.visibility = View.VISIBLE
                layout?.removeAllViews()
                // The remainder mod 4 drives three labels. With "3,4,6" parsed as digits the sum
                // is 13 and the remainder is 1, giving 1番, 小 and 单.
                val valueSum =
                    split.sumOf { it.parseIntOrZero() } % 4
                layout?.addView(
                    itemViewFactory(Pair<Any, Boolean>("1,$valueSum", true))
                )
                layout?.addView(
                    itemViewFactory(Pair<Any, Boolean>("2,$valueSum", true))
                )
                layout?.addView(
                    itemViewFactory(Pair<Any, Boolean>("3,$valueSum", true))
                )
            }

            LotteryType.FCKL8LHC, LotteryType.AMLHC, LotteryType.HK6, LotteryType.TWDLT -> {
                for (value in split) {
                    flDrawnNumber.addView(
                        itemViewFactory(Pair<Any, Boolean>(value, false))
                    )
                }
            }
            else -> {
                // AZXY20 shows only the first 20 entries. Every value goes through toInt, so a
                // non-numeric entry throws NumberFormatException here.
                for (value in ((if (id == LotteryType.AZXY20) split.take(20) else split))) {
                    flDrawnNumber.addView(
                        itemViewFactory(Pair<Any, Boolean>(value.toInt(), false))
                    )
                }
            }
        }
    }

    /**
     * 获取号码对应的文本描述
     */
    override fun getNumberText(drawNumber: Any?, enum: LotteryType): String {
        // The casts below assume the key shapes the show methods produce: Int keys for HASH_DX,
        // HASH_DS, HASH_XYHX and HASH_GWG, and "key,point" strings for HASH_NN and HASH_FT.
        // Unlisted types get an empty string.
        return when (enum) {
            // The parity of the key decides the label, so key 1 reads 大 and key 2 reads 小; the
            // next line applies the same rule to 单 and 双.
            LotteryType.HASH_DX -> if ((drawNumber as Int) % 2 != 0) "大" else "小"
            LotteryType.HASH_DS -> if ((drawNumber as Int) % 2 != 0) "单" else "双"
            LotteryType.HASH_LH -> {
                // -1 is checked before the cast so that the tie marker reads 和. Even keys such as
                // 2 read 龙, and odd keys read 虎.
                if (drawNumber == -1) "和"
                else if ((drawNumber as Int) % 2 == 0) "龙" else "虎"
            }

            LotteryType.HASH_XYHX -> {
                if ((drawNumber as Int) % 2 != 0) "中" else "不中"
            }

            LotteryType.HASH_BJL -> {
                // Accepts an Int or a String key. An Int becomes its decimal text first, so 1 and
                // "1" both give 庄. Any other string is returned unchanged, and null becomes an
                // empty string.
                val code  = (drawNumber as? Int)?.toString() ?: (drawNumber as? String)
                when (code ) {
                    "1" -> "庄"
                    "2" -> "和"
                    "3" -> "闲"
                    else -> code ?: ""
                }
            }

            LotteryType.HASH_NN -> {
                // 逗号后为点数部分
                val str = drawNumber as String
                val parts = str.split(",")
                // Without a comma the whole string is treated as the point, so "和" and the detail
                // strings reach the else branch and come back as they are. For "闲,0" the result is
                // 闲牛牛.
                val point = if (parts.size > 1) parts[1] else str
                when (point) {
                    "0" -> "${parts[0]}牛牛"
                    "1", "2", "3", "4", "5", "6", "7", "8", "9" -> "${parts[0]}牛$point"
                    else -> if (str != "和") str else "和"
                }
            }

            LotteryType.HASH_GWG -> {
                // Keys 1 to 5 name the stages, 0 reads 不中, and any other value gives an empty
                // string.
                when (drawNumber as Int) {
                    0 -> "不中"
                    1 -> "第一关"
                    2 -> "第二关"
                    3 -> "第三关"
                    4 -> "第四关"
                    5 -> "第五关"
                    else -> ""
                }
            }

            LotteryType.HASH_FT -> {
                val parts = (drawNumber as String).split(",")
                // A remainder of 0 is shown as 4, so the scale runs from 1 to 4. For "2,3", 3
                // gives 大; for "3,2", 2 gives 双. The string must contain a comma, or parts[1]
                // throws.
                val number = if (parts[1] == "0") "4" else parts[1]
                when (parts[0]) {
                    "1" -> "${number}番"
                    "2" -> if (number == "3" || number == "4") "大" else "小"
                    "3" -> if (number == "2" || number == "4") "双" else "单"
                    else -> ""
                }
            }

            else -> ""
        }
    }

    /**
     * 显示开奖结果
     */
    override fun showDrawResult(
        flCenterDrawnNumber: FlowLayout,
        flDrawnNumber: FlowLayout,
        data: LotteryNewlyInfo
    ) {
        // Clears both layouts and renders one draw. Digits or hash characters go to the centre
        // layout, and the derived outcome goes to flDrawnNumber. The centre and result factories
        // are chosen separately.
        val context = ActivityStack.currentActivity()
        val lotteryCode = data.lotteryCode
        val code = lotteryCode.lowercase(Locale.ROOT)
        val id = LotteryType.getLotteryClassifyEnum(code)
        val openNum = data.openNum
        val split = openNum.split(",")
        flCenterDrawnNumber.removeAllViews()
        flDrawnNumber.removeAllViews()

        val dp10 = DensityUtils.dp2px(context, 10f)
        val dp17 = DensityUtils.dp2px(context, 17f)
        val dp25 = DensityUtils.dp2px(context, 25f)
        val params = ViewGroup.MarginLayoutParams(dp17, dp17)

        // 根据不同彩种创建不同的视图工厂
        val centerViewFactory: (Pair<Any, Boolean>) -> View = with(id) {
            // Every type handled in the final when gets a real factory here. The emptyView
            // fallback is selected only for types that add no views.
            when (this) {
                LotteryType.HASH_DX, LotteryType.HASH_DS, LotteryType.HASH_LH,
                LotteryType.HASH_FT, LotteryType.TCPL3, LotteryType.FC3D -> numberIconView(
                    context,
                    params
                )

                LotteryType.HASH_XYHX, LotteryType.HASH_BJL, LotteryType.HASH_NN,
                LotteryType.HASH_GWG -> borderedItemView(
                    context,
                    dp17
                )

                LotteryType.HASH_28 -> grayBallView(
                    context,
                    dp17
                )

                else -> emptyView as ((Pair<Any, Boolean>) -> View)
            }
        }

        // 根据不同彩种创建开奖结果视图
        val resultViewFactory: (Pair<Any, Any>) -> View = with(id) {
            // As with the centre factory, only types that render nothing fall through to
            // NullViewFactory. The other named factories receive this instance along with the type
            // and sizes.
            when (this) {
                // The key is first turned into its label, and the label then selects the icon. For
                // example, key -1 under HASH_LH gives 和, and its icon comes from
                // getBjpk10IconId("和").
                LotteryType.HASH_DX, LotteryType.HASH_DS, LotteryType.HASH_LH -> ({ (c: Any, _: Any) ->
                    val label = getNumberText(
                        c,
                        id
                    )
                    val iconResId = LotteryViewUtils.getBjpk10IconId(label)
                    ImageView(context)
                        .apply {
                            layoutParams = params
                            setImageResource(iconResId)
                        }
                })

                LotteryType.HASH_XYHX -> cornerTextView(
                    context,
                    id,
                    dp25,
                    dp10
                )

                LotteryType.HASH_BJL -> ColoredStatusViewFactory(
                    context,
                    this@LotteryHelperImpl,
                    id,
                    dp25,
                    dp10
                )

                LotteryType.HASH_NN -> ResultLabelViewFactory(
                    context,
                    this@LotteryHelperImpl,
                    id,
                    dp25,
                    dp10
                )

                LotteryType.HASH_GWG -> MatchTextViewFactory(
                    context,
                    this@LotteryHelperImpl,
                    id,
                    dp25,
                    dp10
                )

                LotteryType.HASH_FT -> ({ (c: Any, _: Any) ->
                    val label = getNumberText(
                        c,
                        id
                    )
                    // Parity and size labels get a 25dp circle: blue for 单 and 大, yellow for 双 and
                    // 小. The 番 label matches neither, so it stays as wrap-width red text at 14dp.
                    val isEvenOrSmall = label == "双" || label == "小"
                    val isOddOrBig = label == "单" || label == "大"
                    val isCircled = isEvenOrSmall || isOddOrBig
                    var labelWidth = ViewGroup.LayoutParams.WRAP_CONTENT
                    var txtSize = 14f
                    var txtColor = R.color.text_red
                    if (isCircled) {
                        labelWidth = dp25
                        txtSize = 12f
                        txtColor = R.color.white
                    }
                    TextView(context)
                        .apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize)
                            if (isCircled) {
                                setBackgroundResource(if (isOddOrBig) R.drawable.text_circle_blue else R.drawable.text_circle_yellow)
                            }
                            gravity = Gravity.CENTER
                            setTextColor(ContextCompat.getColor(context, txtColor))
                            text = getNumberText(
                                c,
                                id
                            )
                            layoutParams = ViewGroup.MarginLayoutParams(labelWidth, dp25)
                        }
                })

                LotteryType.TCPL3, LotteryType.FC3D -> PairDetailViewFactory(
                    context,
                    dp25,
                    dp17,
                    dp10
                )

                LotteryType.HASH_28 -> PlainTextViewFactory(
                    context,
                    dp25,
                    dp10
                )

                else -> NullViewFactory as ((Pair<Any, Any>) -> View)
            }
        }

        fun addViewCenter(obj: Pair<Any, Boolean>) {
            flCenterDrawnNumber.addView(centerViewFactory(obj))
        }

        fun addViewDraw(obj: Pair<Any, Any>) {
            flDrawnNumber.addView(resultViewFactory(obj))
        }

        when (id) {
            // Digits go to the centre as icons. The sum and span are not computed from the digits;
            // they come from data.property and are passed under the keys "1" and "2".
            LotteryType.FC3D, LotteryType.TCPL3 -> {
                for (r in split) {
                    addViewCenter(      Pair<Any, Boolean>(r, false))
                }
                val property = data.property
                val sum = property.sum
                val span = property.span
                // 显示和值
                addViewDraw(
                    Pair<Any, Any>("1", sum.toString())
                )
                // 显示跨度
                addViewDraw(
                    Pair<Any, Any>("2", span.toString())
                )
            }

            LotteryType.HASH_DS -> {
                // The centre shows the first entry after normalizeTen. Odd values produce key 1
                // (单) and even values produce key 2 (双).
                val number = split[0].normalizeTen()
                val value = if (number.toInt() % 2 != 0) 1 else 2
                addViewCenter(      Pair<Any, Boolean>(number, false))
                addViewDraw(      Pair<Any, Any>(value, true))
            }

            LotteryType.HASH_DX -> {
                val num = split[0]
                // Uses the same threshold as showDrawnNumbers: 5 and above gives key 1, labelled
                // 大.
                val value = if (num.toInt() >= 5) 1 else 2
                addViewCenter(      Pair<Any, Boolean>(num, false))
                addViewDraw(      Pair<Any, Any>(value, true))
            }

            LotteryType.HASH_LH -> {
                val numbers = split.take(2)
                for (num in numbers) {
                    addViewCenter(      Pair<Any, Boolean>(num, false))
                }
                // Both entries pass through normalizeTen before the comparison. The key is 2 when
                // the second is larger, 1 when it is smaller and -1 on a tie.
                val first = numbers[0].normalizeTen().toInt()
                val second = numbers[1].normalizeTen().toInt()
                val value = when {
                    second > first -> 2
                    second < first -> 1
                    else -> -1
                }
                addViewDraw(
                    Pair<Any, Any>(value, true)
                )
            }

            LotteryType.HASH_BJL -> {
                // The last five hash characters are used. Joining them with commas and splitting
                // again gives one-character strings, e.g. "x9a3f" becomes x, 9, a, 3, f. A shorter
                // hash yields fewer entries.
                val hash = data.hash.takeLast(5)
                val hashList = hash.toList()
                val hashChars = hashList.joinToString(",").split(",")
                val sum1 = hashChars.take(3).sumOf { it.parseIntOrZero() }
                val sum2 = hashChars.drop(3).sumOf { it.parseIntOrZero() }
                for (num in hashChars) {
                    addViewCenter(      Pair<Any, Boolean>(num, false))
                }
                // First three against the rest, as in showDrawnNumbers: 1 when the first sum is
                // larger, 2 on a tie and 3 otherwise.
                val resultKey = if (sum1 > sum2) 1 else if (sum1 == sum2) 2 else 3
                addViewDraw(      Pair<Any, Any>(resultKey, true))
            }

            LotteryType.HASH_NN -> {
                val hash = data.hash.takeLast(5)
                val hashList = hash.toList()
                val hashChars = hashList.joinToString(",").split(",")
                // 庄家
                val sum1 = hashChars.take(3).sumOf { it.parseIntOrZero() }
                // Points are the last digit of each sum. The result value carries the winning
                // point, or the shared point on a tie.
                val point1 = sum1 % 10

                // 闲家
                val sum2 = hashChars.drop(3).sumOf { it.parseIntOrZero() }

                val point2 = sum2 % 10

                for (num in hashChars) {
                    addViewCenter(      Pair<Any, Boolean>(num, false))
                }
                // 判断胜负
                if (isGreaterThan(point1, point2)) {
                    // The win checks use isGreaterThan while the tie check uses ==, so how many
                    // result views appear depends on how isGreaterThan orders the two points.
                    addViewDraw(      Pair<Any, Any>(1, point1))       // 庄赢
                }
                if (isGreaterThan(point2, point1)) {
                    addViewDraw(      Pair<Any, Any>(2, point2))       // 闲赢
                }
                if (point2 == point1) {
                    addViewDraw(      Pair<Any, Any>(3, point1))            // 和局
                }
            }

            LotteryType.HASH_XYHX -> {
                val hash = data.hash.takeLast(2)
                val hashList = hash.toList()
                val hashChars = hashList.joinToString(",").split(",")
                // 两位组合为一个字母加一个数字时为中
                val isZhong = Regex("^[a-zA-Z]\\d|\\d[a-zA-Z]$").matches(hashChars[0] + hashChars[1])
                // Applies the letter-digit rule from showDrawnNumbers to the last two hash
                // characters. The key is 1 on a hit and 2 otherwise, and isZhong also serves as
                // the corner colour flag.
                val value = if (isZhong) 1 else 2
                for (num in hashChars) {
                    addViewCenter(      Pair<Any, Boolean>(num, false))
                }
                addViewDraw(
                    Pair<Any, Any>(value, isZhong)
                )
            }

            LotteryType.HASH_GWG -> {
                val hash = data.hash.takeLast(5)
                val hashList = hash.toList()
                val hashChars = hashList.joinToString(",").split(",")
                val count = hashChars.joinToString("").countTrailingLetters()
                // The last count characters are highlighted. With a count of 2 the threshold is 3,
                // so indices 3 and 4 are selected; a count of 0 gives threshold 5 and selects
                // none.
                val threshold = 5 - count
                for (num in hashChars.withIndex()) {
                    addViewCenter(      Pair<Any, Boolean>(num.value, num.index >= threshold))
                }
                addViewDraw(      Pair<Any, Any>(count, true))
            }

            LotteryType.HASH_FT -> {
                for (number in split) {
                    addViewCenter(      Pair<Any, Boolean>(number, false))
                }
                // Uses the same remainder rule as showDrawnNumbers, but the three labels go to
                // flDrawnNumber through resultViewFactory instead of to a second layout.
                val sum = split.sumOf { it.parseIntOrZero() }
                val remainder = sum % 4
                flDrawnNumber.addView(resultViewFactory(Pair<Any, Any>("1,$remainder", true)))
                flDrawnNumber.addView(resultViewFactory(Pair<Any, Any>("2,$remainder", true)))
                flDrawnNumber.addView(resultViewFactory(Pair<Any, Any>("3,$remainder", true)))
            }

            LotteryType.HASH_28 -> {
                // The characters come from takeDigits. Each one is shown as a gray ball and added
                // to the sum, with non-numeric characters adding 0; for 4, 7 and 2 the single
                // result value is 13.
                val digits = data.hash.takeDigits(3)
                val digitChars = digits.toList()
                val digitList = digitChars.map { it.toString() }
                var sum = 0
                for (number in digitList) {
                    addViewCenter(      Pair<Any, Boolean>(number, true))
                    sum +=  number.toIntOrNull() ?: 0
                }
                flDrawnNumber.addView(resultViewFactory(Pair<Any, Any>(sum, true)))
            }

            else -> {}
        }
    }

    /**
     * instance is created on first access and reused after that; sharedNumberItemView also reads
     * its labels through it.
     */
    companion object {
        /**
         * 懒加载的单例
         */
        val instance: DrawnNumberRenderer by lazy { LotteryHelperImpl() }

        /**
         * These function-typed wrappers let plain LotteryViewUtils lookups sit in numberStyle
         * beside the mapper objects, all typed as (String) -> Int.
         */
        private val jxk3IconId: (String) -> Int = { number -> LotteryViewUtils.getJxk3IconId(number) }

        private val sscDigitIconId: (String) -> Int = { number -> LotteryViewUtils.getSscDigitIconId(number) }

        private val niuniuTagIconId: (String) -> Int = { number -> LotteryViewUtils.getNiuniuTagIconId(number) }

        private val pcddIconId: (String) -> Int = { number -> LotteryViewUtils.getPcddIconId(number) }
    }
}
