/*
 * Resource helpers exposed to Java as ResourceUtils. All of them read from the ShishiApplication
 * instance except toRxActivity, a safe cast that yields null for other contexts.
 */
@file:JvmName("ResourceUtils")

package app.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.velsanix.play.application.ShishiApplication
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * 将 Context 转为 RxAppCompatActivity，不是则返回 null
 */
fun toRxActivity(context: Context): RxAppCompatActivity? = context as? RxAppCompatActivity

/**
 * 获取颜色资源
 */
fun getColorValue(@ColorRes res: Int): Int {
    return ShishiApplication.getInstance().resources.getColor(res)
}

/**
 * 获取 mipmap 资源 ID
 */
fun getMipmapResId(resourceName: String): Int {
    // getIdentifier returns 0 when no mipmap of that name exists in the package, so callers should
    // check for 0.
    return ShishiApplication.getInstance().resources
        .getIdentifier(resourceName, "mipmap", ShishiApplication.getInstance().packageName)
}

/**
 * 根据 ID 获取字符串
 */
fun getStringById(@StringRes strRes: Int): String {
    return ShishiApplication.getInstance().getString(strRes)
}
