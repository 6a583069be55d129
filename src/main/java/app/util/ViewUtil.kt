package app.util

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Sizes set on views in pixels.
 */
object ViewUtil {

    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    /** A square icon of size pixels. */
    @JvmStatic
    fun setIconSize(icon: ImageView, size: Int) {
        val params = icon.layoutParams ?: return
        params.width = size
        params.height = size
        icon.layoutParams = params
    }

    /** A gap of a quarter of the icon size before the icon. */
    @JvmStatic
    fun setIconMargin(icon: ImageView, size: Int) {
        val params = icon.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = size / 4
        icon.layoutParams = params
    }
}
