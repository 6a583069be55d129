/*
 * Wraps an Android Dialog around one content view and sizes its window each time it is shown. The
 * constructor detaches the view from any old parent and installs it as the dialog's content. It
 * also routes every dismissal to the DismissListener field, which is read when the dismissal
 * happens, so a setter called later still takes effect. When the content is a PopupView, its close
 * and confirm callbacks first dismiss the dialog and then call closeListener or confirmListener,
 * read at that moment. show() applies the stored size and then tells a PopupView it is shown.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog holding one content view of the given size. When the content is a {@link PopupView},
 * its close and confirm dismiss the dialog and are then handed to the listeners set here.
 */
public class PopupDialog {
    private final Dialog dialog;
    private final View contentView;
    private final int width;
    private final int height;
    private CloseListener closeListener;
    private ConfirmListener confirmListener;
    private DismissListener dismissListener;

    public PopupDialog(Context context, View contentView) {
        // WRAP_CONTENT on both sides lets the window take the content's own measured size when
        // shown.
        this(context, contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupDialog(Context context, View contentView, int width, int height) {
        // Defaults to cancelable, so the back key can close the dialog.
        this(context, contentView, width, height, true);
    }

    public PopupDialog(Context context, View contentView, int width, int height, boolean cancelable) {
        this.contentView = contentView;
        this.width = width;
        this.height = height;
        dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, and setContentView on a view still attached elsewhere
        // throws, so detaching first lets a view be reused.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        // Runs on every dismissal, whether from dismiss(), the back key or an outside touch,
        // because a cancel also ends in a dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
        if (contentView instanceof PopupView) {
            PopupView popupView = (PopupView) contentView;
            popupView.setOnCloseListener(new CloseListener() {
                @Override
                public void close() {
                    // The dialog is dismissed first, then the listener from setCloseListener runs
                    // if one is set; the dismiss listener fires as well.
                    dismiss();
                    if (closeListener != null) {
                        closeListener.close();
                    }
                }
            });
            popupView.setOnConfirmListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Same order as close: dismiss, then the listener from setConfirmListener if
                    // one is set.
                    dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
        }
    }

    public void show() {
        dialog.show();
        // The stored width and height are applied after show(), on every show, to the window the
        // dialog now has.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
        if (contentView instanceof PopupView) {
            ((PopupView) contentView).show();
        }
    }

    /** Shows the dialog; with {@code cancelable} false only the content can close it. */
    public void show(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }

    public void dismiss() {
        // The guard makes dismissing a dialog that is not shown do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Covers only touches outside the window; the back key follows setCancelable.
     */
    public void setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }
}
