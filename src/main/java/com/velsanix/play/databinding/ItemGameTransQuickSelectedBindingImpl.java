/*
 * Binds one quick-select item. The text field is shown in the TextView, and a tap on the row
 * passes that same text to clickCommand. The click listener is attached on the first pass. A text
 * change afterwards rebinds only the label. A new clickCommand needs no visible rebind, because
 * onClick reads the field at tap time. Changes travel from the setters to executeBindings as dirty
 * bits in a long that is guarded by the binding's lock.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public class ItemGameTransQuickSelectedBindingImpl extends ItemGameTransQuickSelectedBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView textView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemGameTransQuickSelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the row layout and 1 the label, both found by binding tags since there
        // is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGameTransQuickSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: text and clickCommand are plain values, and onFieldChange
        // returns false for every slot.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 attaches the row listener. Mask 0x5 also contains it, so the first pass
                // sets the label too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is dispatched to setText and id 2 to setClickCommand; any other id returns false
        // and changes nothing.
        if (1 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setClickCommand((com.velsanix.play.command.ConditionalConsumer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickCommand(@Nullable com.velsanix.play.command.ConditionalConsumer ClickCommand) {
        this.clickCommand = ClickCommand;
        synchronized(this) {
            // executeBindings never tests bit 1, so the rebind requested here does no work for it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // For example, setText("100") sets bit 0. Then 0x1 & 0x5 is non-zero, so the label
        // updates, while 0x1 & 0x4 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // clickCommand != null
        boolean clickCommandJavaLangObjectNull = false;
        // clickCommand
        com.velsanix.play.command.ConditionalConsumer clickCommand = this.clickCommand;
        // text
        java.lang.String text = this.text;
        // clickCommand != null
        clickCommandJavaLangObjectNull = (clickCommand) != (null);
        if (clickCommandJavaLangObjectNull) {
            // Command and text are copied into locals at tap time, so the consumer gets the label
            // as it is then. With no command bound, the tap is ignored.
            clickCommand.accept(text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): clickCommand
        flag 2 (0x4L): null
    flag mapping end*/
}
