/*
 * Declares the password popup's field and its two buttons so code can reach them directly. The
 * constructor stores the views its subclass found, and inflate builds the binding from the
 * view_pwd_input_layout resource through DataBindingUtil.
 */
package com.velsanix.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csy.g888act.R;

/**
 * Binding of the transfer password popup: the password field and its two buttons.
 */
public abstract class ViewPwdInputLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText pwdInput;

    /**
     * The subclass passes 0 for _localFieldCount, because nothing in this layout is observed.
     */
    protected ViewPwdInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button cancelButton,
        Button confirmButton,
        EditText pwdInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.pwdInput = pwdInput;
    }

    @NonNull
    public static ViewPwdInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_pwd_input_layout, root, attachToRoot);
    }
}
