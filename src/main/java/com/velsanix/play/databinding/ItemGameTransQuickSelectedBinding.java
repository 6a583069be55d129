/*
 * Holds a quick-select list item's label text and the consumer that receives that text on click,
 * both bindable and set by the subclass.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.command.ConditionalConsumer;

public abstract class ItemGameTransQuickSelectedBinding extends ViewDataBinding {
    @Bindable
    protected ConditionalConsumer clickCommand;

    @Bindable
    protected String text;

    protected ItemGameTransQuickSelectedBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
