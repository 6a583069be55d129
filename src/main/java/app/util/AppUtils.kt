/*
 * Top-level helpers exposed to Java as AppUtils. They format milliseconds as HH:mm:ss and fetch
 * views from a binding root. They convert dp using system display metrics, truncating to Int. They
 * compute the minutes left in a validity window, show toasts through the application instance, and
 * start activities from ActivityStack's current activity.
 */
@file:JvmName("AppUtils")

package app.util

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import com.velsanix.play.application.ShishiApplication
import com.velsanix.play.utils.LogUtils
import util.ActivityStack
import util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 格式化时间
 * 将毫秒转换为 HH:mm:ss 格式
 */
@SuppressLint("DefaultLocale")
fun formatDuration(millis: Long): String {
    // Hours do not wrap at 24, so 90,000,000 ms prints "25:00:00".
    val hours = millis / (60 * 60 * 1000)
    val minutes = millis % (60 * 60 * 1000) / (60 * 1000)
    val seconds = millis % (60 * 1000) / 1000
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * 获取 DataBinding 的根视图中的指定控件
 */
fun <T : View> ViewDataBinding.findView(@IdRes id: Int): T {
    // The !! throws when the root has no view with that id.
    return this.root.findViewById(id)!!
}

/** dp to px */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * 计算从 createTime 起剩余的有效分钟数
 *
 * @param createTime 创建时间，格式 `yyyy-MM-dd HH:mm:ss`
 * @param minutes 有效期（分钟）
 * @return 剩余有效分钟数（其小于等于0表示已过期）
 */
fun minutesLeft(createTime: String, minutes: Int): Long {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val date = sdf.parse(createTime)
    val dateTime: Long = date?.time ?: 0
    // Elapsed minutes are truncated, so 10.9 minutes counts as 10. Created 10 minutes ago with
    // minutes = 30, the result is 20.
    val minutesPassed = (Calendar.getInstance().timeInMillis - dateTime) / (60 * 1000)
    LogUtils.logDebug("已经过去了->$minutesPassed 分钟")
    return minutes - minutesPassed
}

/** 显示 Toast */
fun showToast(msg: String) {
    ToastUtils.show(ShishiApplication.getInstance(), msg)
}

/** 通过 ActivityStack 启动 Activity */
fun startFromCurrentActivity(intent: Intent) = ActivityStack.currentActivity().startActivity(intent)

/** dp 转 px */
fun dpToPx(dp: Int): Int = dp.dp
