/*
 * Declares the third-party wallet cell binding, exposing its ThirdWalletView as a public field
 * beside the item variable the subclass binds.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.model.wallet.WalletBean;
import com.velsanix.play.widget.amount.ThirdWalletView;

/**
 * A third-party wallet cell of the conversion grid, with the one variable item.
 */
public abstract class ItemThirdWalletBinding extends ViewDataBinding {
    @NonNull
    public final ThirdWalletView thirdWalletView;

    @Bindable
    protected WalletBean item;

    /**
     * thirdWalletView is handed in by the subclass constructor from the views mapBindings found.
     */
    protected ItemThirdWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, ThirdWalletView thirdWalletView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdWalletView = thirdWalletView;
    }
}
