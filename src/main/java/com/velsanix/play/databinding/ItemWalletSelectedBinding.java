/*
 * Declares the wallet picker row binding's two variables, which the subclass binds.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.command.ConditionalConsumer;
import com.velsanix.play.model.wallet.WalletBean;

/**
 * A row of the wallet picker, with two variables, item and itemClick.
 */
public abstract class ItemWalletSelectedBinding extends ViewDataBinding {
    @Bindable
    protected WalletBean item;

    /**
     * Receives the row's wallet when the row is clicked, through the subclass's onClick.
     */
    @Bindable
    protected ConditionalConsumer itemClick;

    protected ItemWalletSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
