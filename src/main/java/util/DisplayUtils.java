package util;

import android.content.Context;

/**
 * dp to pixels and the screen width, as ScreenUtils gives them.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
