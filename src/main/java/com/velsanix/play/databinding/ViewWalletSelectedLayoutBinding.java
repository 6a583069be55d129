/*
 * Declares the typed binding for the wallet picker layout. The constructor stores the cancel and
 * confirm text views once, and the bindable view model field is what the concrete binding reads
 * when it rebinds the title and the wallet list. inflate goes through DataBindingUtil with this
 * layout resource, which returns the concrete binding for it.
 */
package com.velsanix.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csy.g888act.R;
import com.velsanix.play.fragment.conversion.view.WalletSelectedViewVM;

/**
 * Binding of the wallet picker popup: its title and wallet list bound to WalletSelectedViewVM,
 * and the cancel and confirm texts.
 */
public abstract class ViewWalletSelectedLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @Bindable
    protected WalletSelectedViewVM viewModel;

    protected ViewWalletSelectedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvCancel, TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    /**
     * attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to root
     * at once.
     */
    @NonNull
    public static ViewWalletSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_wallet_selected_layout, root, attachToRoot);
    }
}
