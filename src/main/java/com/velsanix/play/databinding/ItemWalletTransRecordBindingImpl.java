/*
 * Binds one transfer record row: five TextViews under a LinearLayout root, filled from the
 * record's out account, in account, formatted amount, formatted time and status. setItem sets bit
 * 0x1 and invalidateAll sets 0x2; executeBindings snapshots and clears them under the lock. When
 * either is pending it re-reads all five values and writes them together. There are no listeners
 * and no observed fields, so later changes to a record reach the row only through another setItem
 * or invalidateAll.
 */
package com.velsanix.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.model.ConversionRecordInfo;

/**
 * The row shows the record's accounts, amount, time and status.
 */
public class ItemWalletTransRecordBindingImpl extends ItemWalletTransRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemWalletTransRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five text views at 1 to 5, in the order the setText
        // calls below use them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWalletTransRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root so it can be looked up from the row view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 = 2, so a full invalidate rewrites all five texts just as a new record
                // does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setter or invalidateAll and the pass that resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((ConversionRecordInfo) variable);
        }
        else {
            // Ids other than 1 return false; a value that is not a ConversionRecordInfo throws
            // ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ConversionRecordInfo Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Observers of this binding hear of the new record; the texts wait for the scheduled pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock so a setItem during this pass marks the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversionRecordInfo item = this.item;
        java.lang.String itemOutAccount = null;
        java.lang.String itemInAccount = null;
        java.lang.String itemFormatAmount = null;
        java.lang.String itemFormatTime = null;
        java.lang.String itemStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // Accounts and status are read straight from fields, while amount and time
                    // come through getters; with a null item all five stay null and every text is
                    // cleared.
                    itemOutAccount = item.outAccount;
                    itemInAccount = item.inAccount;
                    itemFormatAmount = item.getFormatAmount();
                    itemFormatTime = item.getFormatTime();
                    itemStatus = item.status;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Column order: out account, in account, amount, time, status, matching slots 1 to 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemOutAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemInAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemFormatAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemFormatTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
