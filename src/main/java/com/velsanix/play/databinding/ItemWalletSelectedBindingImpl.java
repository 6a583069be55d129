/*
 * Binds a wallet picker row: a clickable LinearLayout root, an ImageView for the wallet icon, a
 * TextView for the name and a TextView shown only while the wallet is selected. Setters record
 * dirty bits and schedule a rebind; executeBindings snapshots and clears them under the lock. It
 * attaches the click listener on a full invalidate and refreshes the three views when item or a
 * full invalidate is pending. onClick reads itemClick and item at the moment of the click.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import callback.ClickListener;

import com.velsanix.play.command.ConditionalConsumer;
import com.velsanix.play.model.wallet.WalletBean;

/**
 * The row shows the wallet's icon and name and a check mark while it is selected; a click hands
 * the wallet to itemClick.
 */
public class ItemWalletSelectedBindingImpl extends ItemWalletSelectedBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemWalletSelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, which the private constructor reads as root, icon, name and selection mark
        // in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWalletSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone hits both masks below: 0x4 & 0x4 = 4 attaches the listener and 0x4
                // & 0x5 = 4 rebinds all three views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((WalletBean) variable);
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

    public void setItem(@Nullable WalletBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The views change on the scheduled pass, not here; several setter calls share one pass.
        super.requestRebind();
    }
    public void setItemClick(@Nullable ConditionalConsumer ItemClick) {
        this.itemClick = ItemClick;
        synchronized(this) {
            // Bit 0x2 matches neither mask, so a new itemClick changes no view; onClick reads the
            // field when a click comes.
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
        // Snapshot and reset under the lock, so a setter called during this pass marks the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletBean item = this.item;
        // read item.walletIconResId
        int itemWalletIconResId = 0;
        // read item.name
        java.lang.String itemName = null;
        // read item.selected ? View.VISIBLE : View.INVISIBLE
        int itemSelectedViewVISIBLEViewINVISIBLE = View.INVISIBLE;

        // After setItem alone the flags are 0x1: 0x1 & 0x5 = 1 re-reads the wallet, while 0x1 &
        // 0x4 = 0 leaves the listener as it was.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    itemWalletIconResId = item.getWalletIconResId();
                    itemName = item.getName();
                    // INVISIBLE rather than GONE keeps the mark's layout space, so the row lays
                    // out the same whether the wallet is selected or not.
                    itemSelectedViewVISIBLEViewINVISIBLE = item.getSelected() ? View.VISIBLE : View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The icon goes through BindingAdapters.setImageRes with the raw resource id, 0
            // included when item is null.
            BindingAdapters.setImageRes(this.mboundView1, itemWalletIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
            this.mboundView3.setVisibility(itemSelectedViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(int sourceId, android.view.View view) {
        ConditionalConsumer itemClick = this.itemClick;
        if (itemClick != null) {
            // Hands over the current wallet, which may be null; with no itemClick set the click is
            // ignored, and sourceId is unused as there is one listener.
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
