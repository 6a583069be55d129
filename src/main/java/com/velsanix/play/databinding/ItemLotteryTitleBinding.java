package com.velsanix.play.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.fragment.lobby.entity.LotteryItem;

/**
 * A category header of the lobby's lottery list, with the one variable item.
 */
public abstract class ItemLotteryTitleBinding extends ViewDataBinding {
    @Bindable
    protected LotteryItem item;

    protected ItemLotteryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
