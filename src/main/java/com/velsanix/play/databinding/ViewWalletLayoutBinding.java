/*
 * Declares the wallet layout's balance view, refresh icon and add icon, together with the
 * WalletLayoutVM it is bound to. The constructor only stores the views its subclass found.
 */
package com.velsanix.play.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.business.currency.view.WalletLayoutVM;
import com.velsanix.play.widget.TextRefreshView;

/**
 * Binding of WalletLayout's content: the balance with its refresh and add icons, bound to
 * WalletLayoutVM as viewModel.
 */
public abstract class ViewWalletLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextRefreshView balance;

    @NonNull
    public final ImageView ibtRefresh;

    @NonNull
    public final ImageView ivAdd;

    /**
     * Set through setViewModel in ViewWalletLayoutBindingImpl, which also marks the binding dirty.
     * A direct write would not refresh the views.
     */
    @Bindable
    protected WalletLayoutVM viewModel;

    protected ViewWalletLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextRefreshView balance, ImageView ibtRefresh, ImageView ivAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
        this.ibtRefresh = ibtRefresh;
        this.ivAdd = ivAdd;
    }
}
