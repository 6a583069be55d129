/*
 * Holds the common dialog's message TextView and its left and right Buttons, and inflates its
 * layout through DataBindingUtil.
 */
package com.velsanix.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csy.g888act.R;

/**
 * Binding of the common dialog: the message and its two buttons.
 */
public abstract class ViewCommonDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button leftButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button rightButton;

    protected ViewCommonDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button leftButton,
        TextView messageText,
        Button rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.messageText = messageText;
        this.rightButton = rightButton;
    }

    @NonNull
    public static ViewCommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // DataBindingUtil inflates view_common_dialog_layout and returns the binding for it; with
        // attachToRoot true the view is added to root, otherwise root only supplies layout
        // parameters and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.view_common_dialog_layout, root, attachToRoot);
    }
}
