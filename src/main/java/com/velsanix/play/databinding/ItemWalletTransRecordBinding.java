package com.velsanix.play.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.model.ConversionRecordInfo;

/**
 * A row of the wallet transfer records, with the one variable item.
 */
public abstract class ItemWalletTransRecordBinding extends ViewDataBinding {
    @Bindable
    protected ConversionRecordInfo item;

    protected ItemWalletTransRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
