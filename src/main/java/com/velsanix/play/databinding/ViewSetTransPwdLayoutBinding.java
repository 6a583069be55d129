/*
 * Gives code only the root of the set-password layout. inflate builds the binding from
 * view_set_trans_pwd_layout through DataBindingUtil, and the constructor forwards only the base
 * arguments.
 */
package com.velsanix.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csy.g888act.R;

/**
 * Binding of SetTransPwdView's content; the view reaches no child through it.
 */
public abstract class ViewSetTransPwdLayoutBinding extends ViewDataBinding {
    /**
     * No child views are passed, so callers reach children only through getRoot.
     */
    protected ViewSetTransPwdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewSetTransPwdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_set_trans_pwd_layout, root, attachToRoot);
    }
}
