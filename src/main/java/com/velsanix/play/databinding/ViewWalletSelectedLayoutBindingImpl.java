/*
 * Concrete binding for the wallet picker that links the root, the title text and the wallet list
 * to the view model and keeps a bit mask of what is stale. Setting the view model, or a change in
 * its observed title field or items list, sets a bit and requests a rebind. executeBindings then
 * takes and clears the mask under the lock, and re-reads and re-applies only the parts whose bits
 * are set.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.csy.g888act.R;
import com.velsanix.play.fragment.conversion.view.WalletSelectedViewVM;
import com.velsanix.play.model.wallet.WalletBean;
import com.velsanix.play.utils.LayoutManagers;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Dirty bits: 0x1 title, 0x2 items, 0x4 view model, 0x8 full rebind.
 */
public class ViewWalletSelectedLayoutBindingImpl extends ViewWalletSelectedLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The button text views get binding slots 3 and 4, which the constructor casts and passes
        // to the superclass; slots 0 to 2 are the root, the title and the list.
        sViewsWithIds.put(R.id.tvCancel, 3);
        sViewsWithIds.put(R.id.tvConfirm, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public ViewWalletSelectedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots from the view tree, one per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewWalletSelectedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 title, 1 items.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set here. Both masks below, 0xd and 0xe, include
                // 0x8, so the first executeBindings fetches and applies everything, plus the
                // layout manager.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Variable id 3 is the view model; any other id is left unset and reported as false.
        if (3 == variableId) {
            setViewModel((WalletSelectedViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WalletSelectedViewVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The view model bit 0x4 is in both masks, so a new model re-reads both the title and
            // the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the title field and 1 the items list; only fieldId 0 marks them dirty.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    // Example: an item added to the list arrives as localFieldId 1, so 0x2 is set.
                    // executeBindings then skips the title, because 0x2 & 0xd is 0, and rebinds
                    // only the adapter, because 0x2 & 0xe is 2.
                    mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and reset in one locked step, so a change arriving while views are
            // being bound sets fresh bits that are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletSelectedViewVM viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableArrayList<WalletBean> viewModelItems = null;
        BindingRecyclerViewAdapter<WalletBean> viewModelAdapter = null;
        OnItemBindClass<WalletBean> viewModelItemBinding = null;

        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                // Moves the title listener in slot 0 to the current field; with no view model the
                // field is null and no title is watched.
                updateRegistration(0, viewModelTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                    viewModelAdapter = viewModel.getAdapter();
                    viewModelItemBinding = viewModel.getItemBinding();
                }
                // The same is done for the items list in slot 1, so list changes reach
                // onFieldChange.
                updateRegistration(1, viewModelItems);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle != null ? viewModelTitle.get() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full rebind, so the list keeps one linear layout manager across later
            // updates.
            BindingAdapters.setLayoutManager(this.mboundView2, LayoutManagers.createLinearLayoutManager());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
