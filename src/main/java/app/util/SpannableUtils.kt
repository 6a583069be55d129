/*
 * Rich-text helpers exposed to Java as SpannableUtils. buildStyledText wraps the whole string in a
 * SpannableStringBuilder. For each option not left at its off value, it adds one span covering
 * every character, so the chosen styles stack on the same range. appendText copies the receiver
 * and appends the other text, and spans from both are carried over.
 */
@file:JvmName("SpannableUtils")

package app.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt

/**
 * 构建 SpannableStringBuilder 的扩展函数，简化富文本构建
 */
fun String.buildStyledText(
    style: Int = Typeface.NORMAL,
    @ColorInt color: Int = Color.TRANSPARENT,
    sizeDp: Int = -1,
    isUnderline: Boolean = false,
    clickableSpan: ClickableSpan? = null,
    isSuperscript: Boolean = false,
    isStrikethrough: Boolean = false,
    relativeSize: Float? = null,
): CharSequence {
    val ssb = SpannableStringBuilder(this)
    // The default Typeface.NORMAL is 0 and passes this check, so a NORMAL StyleSpan is added
    // unless a negative style is given.
    if (style >= 0) {
        ssb.setSpan(StyleSpan(style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Color.TRANSPARENT doubles as the "no colour" value, so passing it adds no span.
    if (color != Color.TRANSPARENT) {
        ssb.setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Any negative value skips the span. The true argument makes the size density-independent, so
    // 14 means 14dp.
    if (sizeDp >= 0) {
        ssb.setSpan(AbsoluteSizeSpan(sizeDp, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    if (isUnderline) {
        ssb.setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    if (clickableSpan != null) {
        // The caller's span instance is attached as is. Its clicks only fire when the TextView has
        // a movement method such as LinkMovementMethod.
        ssb.setSpan(clickableSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    if (isSuperscript) {
        ssb.setSpan(SuperscriptSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    if (isStrikethrough) {
        ssb.setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // relativeSize is a size multiplier. For example, 1.5f draws the text at 1.5 times the
    // surrounding size.
    relativeSize?.let {
        ssb.setSpan(RelativeSizeSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return ssb
}

/**
 * 拼接两段文本，返回新的 SpannableStringBuilder
 */
fun CharSequence.appendText(other: CharSequence): CharSequence {
    val ssb = SpannableStringBuilder(this)
    ssb.append(other)
    return ssb
}
