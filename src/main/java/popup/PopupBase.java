/*
 * Wraps a PopupWindow around the content view a subclass returns from createContentView. Every
 * show first ends a pending animated dismiss, then runs onShow and caps the height. It then shows
 * the window, starts the enter animation and calls onViewAttached. dismiss plays an exit
 * animation, if there is one, and closes the window after the animation's duration. The dismissing
 * flag, shared by dismiss, both show paths and the window's dismiss callback, stops a second
 * dismiss and lets a show cut a pending one short.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup window whose content comes from {@link #createContentView()}, built in the constructor so
 * that subclasses can look their views up right away. Shown under an anchor or at a position of the
 * window, with optional show/dismiss animations.
 */
public abstract class PopupBase {

    public interface OnPopupDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow window;
    /**
     * A main-thread handler used only for the delayed dismiss, so that finishPendingDismiss can
     * cancel it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPopupDismissListener dismissListener;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private int offsetY;
    private int maxHeight;
    private boolean backPressEnabled = true;
    private boolean outSideDismiss = true;
    /**
     * True from the start of an exit animation until the window's dismiss callback runs.
     */
    private boolean dismissing;

    public PopupBase(Context context) {
        this.context = context;
        // Runs inside the base constructor, before the subclass's own fields are set. Only the
        // context, set on the line above, is available to it.
        contentView = createContentView();
        // The last argument makes the window focusable, so it takes key events such as back.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the flag however the window closed (after an animation, directly or by
                // the system), so the next dismiss is not ignored.
                dismissing = false;
                PopupBase.this.onDismiss();
            }
        });
    }

    public abstract View createContentView();

    protected View createPopupById(int layoutId) {
        // Inflating against a throwaway FrameLayout without attaching keeps the layout root's own
        // layout params.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    /** Runs before each show. */
    public void onShow(View anchorView) {
    }

    /** Runs after each show, with the content on screen. */
    public void onViewAttached(View contentView) {
    }

    /** Runs after each dismiss; tells the dismiss listener. */
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    protected Animation createEnterAnimation() {
        return null;
    }

    protected Animation createExitAnimation() {
        return null;
    }

    public void showPopupWindow(View anchor) {
        finishPendingDismiss();
        onShow(anchor);
        applyMaxHeight();
        // The popup appears under the anchor, moved down by the Y offset; the X offset is always
        // 0.
        window.showAsDropDown(anchor, 0, offsetY);
        afterShow();
    }

    /** Shows under the view with this id in the popup's activity. */
    public void showPopupWindow(int anchorViewId) {
        // The id is looked up in the Activity that activity() reaches from the context.
        showPopupWindow(activity().findViewById(anchorViewId));
    }

    /** Shows with its top left corner at (x, y + the Y offset) of the activity's window. */
    public void showAt(int x, int y) {
        finishPendingDismiss();
        onShow(null);
        applyMaxHeight();
        window.showAtLocation(activity().getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y + offsetY);
        afterShow();
    }

    public void dismiss() {
        // Ignores the call while hidden or while already animating out, so repeated calls start
        // one exit only.
        if (!window.isShowing() || dismissing) {
            return;
        }
        // A set dismiss animation wins over createExitAnimation. With neither, the window closes
        // at once and the flag is never set.
        Animation exit = dismissAnimation != null ? dismissAnimation : createExitAnimation();
        if (exit == null) {
            window.dismiss();
            return;
        }
        dismissing = true;
        contentView.startAnimation(exit);
        // Closes after the animation's duration; finishPendingDismiss removes this callback if a
        // show comes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                window.dismiss();
            }
        }, exit.getDuration());
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void setOnDismissListener(OnPopupDismissListener listener) {
        dismissListener = listener;
    }

    public void setWidth(int width) {
        window.setWidth(width);
    }

    public void setHeight(int height) {
        window.setHeight(height);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setShowAnimation(Animation animation) {
        showAnimation = animation;
    }

    public void setDismissAnimation(Animation animation) {
        dismissAnimation = animation;
    }

    /** Whether the back key closes the popup. */
    public void setBackPressEnabled(boolean enabled) {
        backPressEnabled = enabled;
        // The window stays focusable only while both back and outside closing are on; turning
        // either off clears focus.
        window.setFocusable(backPressEnabled && outSideDismiss);
    }

    /** Whether a touch outside closes the popup. */
    public void setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
        window.setOutsideTouchable(dismiss);
        window.setFocusable(backPressEnabled && outSideDismiss);
    }

    public void setPopupFadeEnable(boolean enable) {
        // 0 removes any window animation style.
        window.setAnimationStyle(enable ? android.R.style.Animation_Dialog : 0);
    }

    public void setBackground(Drawable background) {
        window.setBackgroundDrawable(background);
    }

    /** With false the popup is kept inside the screen on the left. */
    public void setEdgeLeftTouch(boolean touch) {
        window.setClippingEnabled(!touch);
    }

    /** With false the popup is kept inside the screen on the right. */
    public void setEdgeRightTouch(boolean touch) {
        window.setClippingEnabled(!touch);
    }

    private void applyMaxHeight() {
        // A max height of 0 or less means no cap.
        if (maxHeight <= 0) {
            return;
        }
        // Measures with no limits to get the content's natural height. For example, 600 px of
        // content with a cap of 400 gets a 400 px window.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (contentView.getMeasuredHeight() > maxHeight) {
            window.setHeight(maxHeight);
        } else if (window.getHeight() == maxHeight) {
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void finishPendingDismiss() {
        if (dismissing) {
            // Drops the delayed dismiss and the exit animation, then closes at once; the window's
            // dismiss callback resets dismissing.
            handler.removeCallbacksAndMessages(null);
            contentView.clearAnimation();
            window.dismiss();
        }
    }

    private void afterShow() {
        Animation enter = showAnimation != null ? showAnimation : createEnterAnimation();
        if (enter != null) {
            contentView.startAnimation(enter);
        }
        onViewAttached(contentView);
    }

    private Activity activity() {
        Context c = context;
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until an
        // Activity is reached.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }
}
