/*
 * String helpers exposed to Java as StringUtils. They cover avatar URLs built from AppConfig, an
 * int comparison that ranks zero highest, trailing-letter counts, and digit extraction. They also
 * cover truncating number formatting, middle masking, tag stripping and small null or value
 * shortcuts.
 */
@file:JvmName("StringUtils")

package app.util

import app.AppConfig
import com.velsanix.play.utils.trimLeadingSlash
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * 生成头像 URL
 */
fun String.getAvatarUrl(): String {
    var realPath = this
    if (!realPath.endsWith(".jpg")) {
        realPath += ".jpg"
    }
    var domain = AppConfig.AVATAR_DOMAIN
    if (!domain.endsWith("/")) {
        domain += "/"
    }
    return "$domain${AppConfig.AVATAR_DIR}${realPath.trimLeadingSlash()}"
}

/**
 * 比较两个数值：0 视为大于任意正数，否则返回 o1 > o2
 */
fun isGreaterThan(o1: Int, o2: Int): Boolean {
    // Only a zero paired with a positive is special-cased. (0, 5) is true and (5, 0) is false,
    // while (0, -3) falls through to plain > and is true.
    if (o1 == 0 && o2 > 0) return true
    if (o2 == 0 && o1 > 0) return false
    return o1 > o2
}

/**
 * 统计尾部字母数量
 */
fun String.countTrailingLetters(): Int {
    var count = 0
    for (i in length - 1 downTo 0) {
        val ch = this[i]
        if (Character.isLetter(ch)) count++ else break
    }
    return count
}

/**
 * 提取字符串中的数字位数
 */
fun String.takeDigits(count: Int): String {
    val digits = buildString {
        for (c in this@takeDigits) if (c.isDigit()) append(c)
    }
    return digits.take(count)
}

/**
 * 数字格式化，默认带千分位并保留两位小数（向下取整）
 */
@JvmOverloads
fun String.formatNumber(decimalPlaces: Int = 2, groupingSeparator: Boolean = true): String {
    // Non-numeric input comes back unchanged. RoundingMode.DOWN truncates toward zero, so
    // "1234.567" becomes "1,234.56" and "-1.999" becomes "-1.99".
    val number = toDoubleOrNull() ?: return this
    val symbols = DecimalFormatSymbols().apply {
        this.groupingSeparator = if (groupingSeparator) ',' else '\u0000'
    }
    val pattern = when {
        decimalPlaces > 0 -> if (groupingSeparator) "#,###.${"0".repeat(decimalPlaces)}" else "0.${"0".repeat(decimalPlaces)}"
        else -> if (groupingSeparator) "#,###" else "0"
    }
    val formatter = DecimalFormat(pattern, symbols).apply {
        roundingMode = RoundingMode.DOWN
    }
    val result = formatter.format(number)
    // With "#" the integer part may be empty, so 0.5 formats as ".50" and gets its leading 0 back
    // here.
    return if (result.startsWith(".")) "0$result" else result
}

/**
 * 遮蔽字符串中间部分，保留首尾各两位
 */
fun maskString(input: String?): String {
    if (input.isNullOrBlank()) return ""
    // Up to four characters are fully starred, for example "abcd" gives "****" and "abcdef" gives
    // "ab**ef".
    if (input.length <= 4) return "*".repeat(input.length)
    val prefix = input.substring(0, 2)
    val suffix = input.substring(input.length - 2)
    val maskLen = input.length - 4
    return prefix + "*".repeat(maskLen) + suffix
}

fun String.stripHtml(): String {
    return this.replace(Regex("<[^>]*>"), "")
}

fun String.parseIntOrZero(): Int = toIntOrNull() ?: 0

/**
 * 将字符串 "10" 转换为 "0"
 */
fun String.normalizeTen(): String {
    return if (this == "10") "0" else this
}

fun isEmpty(str: CharSequence?): Boolean = str.isNullOrEmpty()

fun isBlank(str: CharSequence?): Boolean = str.isNullOrBlank()
