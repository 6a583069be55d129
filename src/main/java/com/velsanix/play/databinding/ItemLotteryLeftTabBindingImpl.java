/*
 * Binds one category tab: a single TextView that is both root and click target, showing the item's
 * title and its selected state. Setters mark a dirty bit and request a rebind; executeBindings
 * reads and clears the bits under the lock. It then sets the listener only on a full invalidate,
 * and the text and selection whenever item or a full invalidate is pending. onClick passes the
 * item to itemClick as both stand at click time.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.velsanix.play.command.ConditionalConsumer;
import com.velsanix.play.fragment.lobby.entity.LotteryItem;

/**
 * The tab shows the item's title and its selected state; a click hands the item to itemClick.
 */
public class ItemLotteryLeftTabBindingImpl extends ItemLotteryLeftTabBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemLotteryLeftTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLotteryLeftTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers every branch of executeBindings: 0x4 & 0x4 and 0x4 & 0x5
                // are both nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter or invalidateAll until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((LotteryItem) variable);
        }
        else if (2 == variableId) {
            setItemClick((ConditionalConsumer) variable);
        }
        else {
            // Ids other than 1 and 2 return false; a value of the wrong type for a known id throws
            // ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable LotteryItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemClick(@Nullable ConditionalConsumer ItemClick) {
        this.itemClick = ItemClick;
        synchronized(this) {
            // Bit 0x2 matches no mask, so setting itemClick alone makes the next pass write
            // nothing; onClick reads the field itself.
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
        // Taking and clearing the flags under the lock keeps a setter called during this pass from
        // losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LotteryItem item = this.item;
        // read item.title
        java.lang.String itemTitle = null;
        // read item.isSelected
        boolean itemIsSelected = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves title null and selection false, so a cell with no item shows
                // empty and unselected.
                if (item != null) {
                    itemTitle = item.getTitle();
                    itemIsSelected = item.isSelected();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setSelected switches the view's selected drawable state, so a state-list background
            // or text colour can mark the current tab.
            this.mboundView0.setSelected(itemIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
    }
    // callback impls
    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(int sourceId, android.view.View view) {
        ConditionalConsumer itemClick = this.itemClick;
        if (itemClick != null) {
            // Hands over the current item, which may be null; with no itemClick set the click is
            // ignored.
            itemClick.accept(this.item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): null
    flag mapping end*/
}
