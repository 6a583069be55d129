/*
 * Keeps at most one loading dialog in a static field. Every show variant funnels into the private
 * show, which first dismisses the current dialog and then builds a new one in code. The content is
 * a vertical, centred, padded layout on a dark translucent background, with a ProgressBar and a
 * white TextView that is added only for a non-empty message. All the dismiss and hide names reach
 * dismiss(), which leaves the field null.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog at a time: a spinner with an optional message. The boolean forms say whether
 * the back key may close it; the others may not.
 */
public class LoadingUtils {

    private static Dialog dialog;

    public static void show(Context context) {
        // Null message and not cancelable, so neither the back key nor a touch closes it; only
        // dismiss() does.
        show(context, null, false);
    }

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    public static void show(Context context, boolean cancelable) {
        show(context, null, cancelable);
    }

    /** Replaces a dialog already shown. Nothing shows for a finishing activity or no context. */
    private static void show(Context context, String message, boolean cancelable) {
        // Dismissing first keeps the single field from losing track of a dialog still showing.
        // This happens even when the checks below then build nothing.
        dismiss();
        // A finishing activity has no usable window for a new dialog, so showing is skipped. A
        // non-activity context passes this check.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // For example, 16 dp at density 2 gives 16*2+0.5 = 32.5, truncated to 32 px on each side.
        int padding = ScreenUtils.dp2px(context, 16);
        content.setPadding(padding, padding, padding, padding);
        // ARGB black with a partial alpha, so what lies behind shows faintly through the box.
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the dark content box show, not the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        // Outside touches never close it, whatever cancelable says; cancelable governs only the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void showLoading(Context context, String message) {
        show(context, message);
    }

    public static void showLoading(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public static void showLoadingMessage(Context context, String message) {
        show(context, message);
    }

    public static void showWithMessage(Context context, String message) {
        show(context, message);
    }

    public static void showLoadingDialog(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public static void showProgress(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The dialog's window is already gone with its activity.
            }
        }
        // Cleared even when the dialog was not showing, so a later dismiss finds nothing to do.
        dialog = null;
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }
}
