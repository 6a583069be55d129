/*
 * Builds SpannableStrings that colour matching text in one of three ways: every occurrence of each
 * target in one colour, every occurrence with a per-target colour, or a single match or index
 * range. Each method wraps the input in a new SpannableString and only adds ForegroundColorSpans,
 * so the characters are unchanged.
 */
package com.velsanix.play.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

object HighlightUtils {

    /**
     * 根据指定的文字集合，将文本中所有匹配的文字高亮（使用固定颜色）
     *
     * @param text 原始文本
     * @param targetTexts 需要高亮的目标文字数组
     * @param highlightColor 高亮颜色
     * @return 返回带高亮效果的 SpannableString
     */
    fun highlightTexts(text: String, targetTexts: Array<String>, highlightColor: Int): SpannableString {
        val spannableString = SpannableString(text)
        
        // Targets are processed in array order, and spans from different targets may overlap.
        targetTexts.forEach { target ->
            var startIndex = text.indexOf(target)
            // Searching again from startIndex + 1 lets overlapping matches count: target "aa" in
            // "aaa" colours 0-2 and 1-3.
            while (startIndex >= 0) {
                val endIndex = startIndex + target.length
                // 只设置颜色
                spannableString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 继续查找下一个匹配项
                startIndex = text.indexOf(target, startIndex + 1)
            }
        }
        
        return spannableString
    }

    /**
     * 根据指定的文字集合，将文本中所有匹配的文字高亮（每个文字使用不同的颜色）
     *
     * @param text 原始文本
     * @param targetTexts 需要高亮的目标文字数组
     * @param colors 对应的颜色列表，索引需要和targetTexts一一对应，如果某个位置没有颜色则使用默认红色
     * @return 返回带高亮效果的 SpannableString
     */
    fun highlightTextsWithColors(
        text: String, 
        targetTexts: Array<String>, 
        colors: Array<Int>
    ): SpannableString {
        val spannableString = SpannableString(text)
        
        // The colour is chosen by index. With targets [a, b, c] and colors [blue], b and c fall
        // back to opaque red 0xFFFF0000, and extra colours are ignored.
        targetTexts.forEachIndexed { index, target ->
            val highlightColor = if (index < colors.size) {
                colors[index]
            } else {
                0xFFFF0000.toInt() // 默认红色
            }
            
            // Same search as highlightTexts, including overlapping matches.
            var startIndex = text.indexOf(target)
            while (startIndex >= 0) {
                val endIndex = startIndex + target.length
                // 设置颜色
                spannableString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 继续查找下一个匹配项
                startIndex = text.indexOf(target, startIndex + 1)
            }
        }
        
        return spannableString
    }

    /**
     * 高亮指定范围的文字
     *
     * @param text 原始文本
     * @param highlightText 需要高亮的文字（可选）
     * @param start 高亮开始位置（可选，如果指定了highlightText则忽略）
     * @param end 高亮结束位置（可选，如果指定了highlightText则忽略）
     * @param highlightColor 高亮颜色，默认为红色
     * @return 返回带高亮效果的 SpannableString
     */
    fun highlightText(
        text: String,
        highlightText: String? = null,
        start: Int? = null,
        end: Int? = null,
        highlightColor: Int = 0xFFFF0000.toInt() // 默认红色
    ): SpannableString {
        val spannableString = SpannableString(text)
        
        // highlightText takes priority over start/end when both are given. If there is neither a
        // text nor both bounds, the text is returned without spans.
        when {
            // 如果指定了需要高亮的文字，则查找并高亮
            highlightText != null -> {
                // Only the first occurrence is coloured, unlike the two array-based methods.
                val startIndex = text.indexOf(highlightText)
                if (startIndex >= 0) {
                    val endIndex = startIndex + highlightText.length
                    // 只设置颜色
                    spannableString.setSpan(
                        ForegroundColorSpan(highlightColor),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // 如果指定了位置范围，则直接高亮该范围
            start != null && end != null -> {
                // Out-of-range or empty ranges are skipped rather than thrown: for "abc", start 1
                // and end 3 colour "bc", while start 2 and end 2, or end 4, leave it plain.
                if (start >= 0 && end <= text.length && start < end) {
                    // 只设置颜色
                    spannableString.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        
        return spannableString
    }
}
