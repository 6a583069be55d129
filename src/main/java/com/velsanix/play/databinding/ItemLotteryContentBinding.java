/*
 * Declares two bindable slots for a lottery content list item, its LotteryContent item and a click
 * consumer, which a subclass fills and binds; no view fields are declared.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.command.ConditionalConsumer;

import com.velsanix.play.fragment.lobby.entity.LotteryContent;

public abstract class ItemLotteryContentBinding extends ViewDataBinding {
    @Bindable
    protected ConditionalConsumer clickCommand;

    @Bindable
    protected LotteryContent item;

    protected ItemLotteryContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
