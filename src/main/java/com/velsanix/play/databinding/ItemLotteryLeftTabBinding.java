package com.velsanix.play.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.command.ConditionalConsumer;
import com.velsanix.play.fragment.lobby.entity.LotteryItem;

/**
 * A tab of the lobby's lottery category column, with two variables, item and itemClick.
 */
public abstract class ItemLotteryLeftTabBinding extends ViewDataBinding {
    @Bindable
    protected LotteryItem item;

    @Bindable
    protected ConditionalConsumer itemClick;

    protected ItemLotteryLeftTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
