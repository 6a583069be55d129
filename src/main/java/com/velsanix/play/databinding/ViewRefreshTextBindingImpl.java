/*
 * Ties the amount display's layout to its text, loading indicator and refresh icon without binding
 * any data. The public constructor builds a four-slot array holding the root FrameLayout and the
 * three id-listed children, passes the children on and marks one dirty bit. executeBindings only
 * clears that bit, so every change to these views comes from code that uses the fields.
 */
package com.velsanix.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csy.g888act.R;

/**
 * No variables: the views are found once (by id) and nothing is bound to them.
 */
public class ViewRefreshTextBindingImpl extends ViewRefreshTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids map to slots 1 to 3 after the root's slot 0, so mapBindings is asked for 4
        // slots.
        sViewsWithIds.put(R.id.amountText, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.refreshIcon, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewRefreshTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewRefreshTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reach the base class in the order 1, 2, 3, which pairs them with amountText,
        // loadingView and refreshIcon.
        super(bindingComponent, root, 0
            , (com.velsanix.play.widget.DinAlternateBoldView) bindings[1]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // This cast requires the layout's root to be a FrameLayout. Any other root type would fail
        // here with ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because executeBindings has no step to select.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
