/*
 * Four names for the same dp-to-pixel conversion, each handing straight to ScreenUtils.dp2px,
 * which scales by the display density and rounds to the nearest pixel.
 */
package util;

import android.content.Context;

/**
 * dp to pixels, as ScreenUtils converts them.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}
