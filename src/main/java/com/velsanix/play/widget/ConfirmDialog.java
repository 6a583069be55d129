/*
 * Builds a simple dialog entirely in code. The Builder collects title, message, cancelable flag,
 * button texts and listeners, and only build reads them, so the setters chain in any order. build
 * assembles a white vertical panel of views into a ConfirmDialog.
 */
package com.velsanix.play.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ScreenUtils;

/**
 * A dialog with a title, a message and a row of buttons, left to right in the order their texts
 * were given; each button calls the listener at the same place. A button without a listener
 * closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Receives the dialog along with the clicked view, so a handler can dismiss it; nothing
     * dismisses the dialog after a listener runs.
     */
    public interface OnButtonClickListener {
        void onClick(ConfirmDialog dialog, View view);
    }

    /**
     * Private, so a dialog is only made through Builder.build.
     */
    private ConfirmDialog(Activity activity) {
        super(activity);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private String message;
        private boolean cancelable = true;
        /**
         * Texts and listeners are matched by index: the listener at index i serves the button at
         * index i, and listeners past the last text are never used.
         */
        private String[] buttonTexts = new String[0];
        private OnButtonClickListener[] listeners = new OnButtonClickListener[0];

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setButtons(String... texts) {
            buttonTexts = texts;
            return this;
        }

        public Builder setButtonTexts(String... texts) {
            return setButtons(texts);
        }

        /**
         * Replaces any earlier texts with this one, giving a single button.
         */
        public Builder setConfirmText(String text) {
            return setButtons(text);
        }

        public Builder setListeners(OnButtonClickListener... listeners) {
            this.listeners = listeners;
            return this;
        }

        public Builder setOnButtonClickListeners(OnButtonClickListener... listeners) {
            return setListeners(listeners);
        }

        /**
         * Replaces all listeners with this one, which serves only the first button; the other
         * buttons fall back to dismissing.
         */
        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            return setListeners(listener);
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            // The no-title feature has to be requested before setContentView, which comes at the
            // end of build.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            // 16dp in pixels; the message gets it above and below, and the buttons get half of it
            // (8dp).
            int padding = ScreenUtils.dp2px(activity, 16);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding);
            if (title != null) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(17);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            TextView messageView = new TextView(activity);
            // Unlike the title, the message view is added even when message is null.
            messageView.setText(message);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setPadding(0, padding, 0, padding);
            messageView.setGravity(Gravity.CENTER);
            root.addView(messageView);
            LinearLayout buttons = new LinearLayout(activity);
            for (int i = 0; i < buttonTexts.length; i++) {
                TextView button = new TextView(activity);
                button.setText(buttonTexts[i]);
                button.setGravity(Gravity.CENTER);
                button.setPadding(0, padding / 2, 0, padding / 2);
                // the last button is the confirming one
                button.setTextColor(i == buttonTexts.length - 1 ? Color.rgb(0x1E, 0x6F, 0xE8) : Color.GRAY);
                // Read into a local on each pass so each click lambda keeps its own listener; with
                // two texts and one listener, the second button gets null and just closes the
                // dialog.
                OnButtonClickListener listener = i < listeners.length ? listeners[i] : null;
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, v);
                    } else {
                        dialog.dismiss();
                    }
                });
                // Width 0 with weight 1 shares the row equally, so three buttons each take a
                // third.
                buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        public ConfirmDialog create() {
            return build();
        }
    }
}
