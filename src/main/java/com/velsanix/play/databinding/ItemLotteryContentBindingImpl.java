/*
 * Binds one lottery game cell: a root LinearLayout that takes clicks and a TextView that shows
 * item.info.lotteryName. Setters store a variable, set its dirty bit and ask for a rebind.
 * executeBindings later reads and clears the bits under the lock and touches only the views whose
 * mask matches. The click listener is attached on a pass after invalidateAll, and onClick reads
 * clickCommand and item at click time, so changing either needs no view update.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.velsanix.play.command.ConditionalConsumer;
import com.velsanix.play.fragment.lobby.entity.LotteryContent;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

/**
 * A game cell of the lobby's lottery list: the game's name, and a click that hands the item to
 * clickCommand. Variable ids: 1 item, 2 clickCommand (BR.item and BR.itemClick).
 */
public class ItemLotteryContentBindingImpl extends ItemLotteryContentBinding implements ClickListener.ClickCallback {

    /**
     * Both null: there are no include tags and no views collected by id, so the two bound views
     * come in through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemLotteryContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, which the private constructor reads as slot 0 the
        // root LinearLayout and slot 1 the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLotteryContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Queues the first full bind, and replaces the all-ones start value of mDirtyFlags with
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it hits both masks in executeBindings (0x4 & 0x5 = 0x4,
                // 0x4 & 0x4 = 0x4), so a full invalidate rebinds the text and re-attaches the
                // listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((LotteryContent) variable);
        }
        else if (2 == variableId) {
            setClickCommand((ConditionalConsumer) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout lacks that variable; a
            // value of the wrong type for id 1 or 2 throws ClassCastException at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable LotteryContent Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings rather than writing the view now, so several
        // setter calls fold into one pass.
        super.requestRebind();
    }
    public void setClickCommand(@Nullable ConditionalConsumer ClickCommand) {
        this.clickCommand = ClickCommand;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a new command changes no view;
            // onClick reads the field when a click comes.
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
        // Snapshot and reset under the lock: a setter that runs while views are being written sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LotteryContent item = this.item;
        // read item.info
        LotteryPlayParentInfo itemInfo = null;
        // read item.info.lotteryName
        java.lang.String itemInfoLotteryName = null;

        // After setItem alone the flags are 0x1: 0x1 & 0x5 = 1, so the name is re-read, while 0x1
        // & 0x4 = 0 leaves the listener alone. A null item or null info leaves the name null,
        // which clears the text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    itemInfo = item.getInfo();
                }
                if (itemInfo != null) {
                    itemInfoLotteryName = itemInfo.lotteryName;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemInfoLotteryName);
        }
    }
    // callback impls
    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(int sourceId, android.view.View view) {
        ConditionalConsumer clickCommand = this.clickCommand;
        if (clickCommand != null) {
            // Passes the current item, which may be null; with no command set the click does
            // nothing, and sourceId is unused since there is one listener.
            clickCommand.accept(this.item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickCommand
        flag 2 (0x4L): null
    flag mapping end*/
}
