package anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Animations built from pixel distances.
 */
public class AnimUtils {

    /** A horizontal slide from fromX to toX pixels taking durationMs. */
    public static Animation createShowAnimation(int fromX, int toX, int durationMs) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(durationMs);
        return animation;
    }
}
