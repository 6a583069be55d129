/*
 * Declares a wallet card's icon, name text, amount text and refresh icon for direct use by code.
 * The constructor stores the views its subclass found, and inflate builds the binding from
 * view_third_wallet_layout through DataBindingUtil.
 */
package com.velsanix.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csy.g888act.R;

/**
 * Binding of a third-party wallet card: icon, name, amount and the refresh icon.
 */
public abstract class ViewThirdWalletLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconRefresh;

    @NonNull
    public final ImageView ivWallet;

    @NonNull
    public final TextView textAmount;

    @NonNull
    public final TextView tvWalletName;

    /**
     * The views arrive in alphabetical field order, not slot order: the subclass passes slots 4,
     * 1, 3 and 2.
     */
    protected ViewThirdWalletLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconRefresh,
        ImageView ivWallet,
        TextView textAmount,
        TextView tvWalletName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconRefresh = iconRefresh;
        this.ivWallet = ivWallet;
        this.textAmount = textAmount;
        this.tvWalletName = tvWalletName;
    }

    @NonNull
    public static ViewThirdWalletLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_third_wallet_layout, root, attachToRoot);
    }
}
