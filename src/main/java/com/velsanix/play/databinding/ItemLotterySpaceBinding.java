package com.velsanix.play.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.fragment.lobby.entity.LotterySpace;

/**
 * The blank row at the end of the lobby's lottery list, with the one variable item.
 */
public abstract class ItemLotterySpaceBinding extends ViewDataBinding {
    @Bindable
    protected LotterySpace item;

    protected ItemLotterySpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
