/*
 * Binds the conversion screen's wallet list to its view model. The constructor maps 27 views,
 * clears the binding tags on the root and the list, and schedules a first pass. executeBindings
 * reads wallets, adapter and itemBinding from the view model. It then registers the wallets list
 * in local slot 0, so changes to that list come back through onFieldChange as dirty bit 0. It sets
 * a grid layout manager on full invalidation and hands the list to BindingRecyclerViewAdapters.
 * Setters and list observers set bits in one long guarded by the binding's lock, and each pass
 * takes and clears those bits.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.OnItemBind;
import app.binding.BindingAdapters;

import com.csy.g888act.R;
import com.velsanix.play.fragment.conversion.ConversionFragmentVM;
import com.velsanix.play.model.wallet.WalletBean;
import com.velsanix.play.utils.LayoutManagers;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

public class FragmentConversionLayoutBindingImpl extends FragmentConversionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each layout id its index in the bindings array. Index 0 (the root) and index 1
        // (the RecyclerView) are found by binding tags instead, so neither appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.tvGroup1, 3);
        sViewsWithIds.put(R.id.tvAccountDes, 4);
        sViewsWithIds.put(R.id.refreshableAmountView, 5);
        sViewsWithIds.put(R.id.btnRecycling, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.tvGroup3, 8);
        sViewsWithIds.put(R.id.tvDesc1, 9);
        sViewsWithIds.put(R.id.tvOutAccount, 10);
        sViewsWithIds.put(R.id.tvDesc2, 11);
        sViewsWithIds.put(R.id.tvInAccount, 12);
        sViewsWithIds.put(R.id.tvDesc3, 13);
        sViewsWithIds.put(R.id.tvAmount, 14);
        sViewsWithIds.put(R.id.btnAllIn, 15);
        sViewsWithIds.put(R.id.tvTips, 16);
        sViewsWithIds.put(R.id.btnTrans, 17);
        sViewsWithIds.put(R.id.clPwd, 18);
        sViewsWithIds.put(R.id.tvGroup2, 19);
        sViewsWithIds.put(R.id.tilDesc1, 20);
        sViewsWithIds.put(R.id.tilPwd, 21);
        sViewsWithIds.put(R.id.etvPwd1, 22);
        sViewsWithIds.put(R.id.tilDesc2, 23);
        sViewsWithIds.put(R.id.tilPwd2, 24);
        sViewsWithIds.put(R.id.etvPwd2, 25);
        sViewsWithIds.put(R.id.btnSetPwd, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentConversionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-seven slots are requested, for indices 0 through 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentConversionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; its only slot, 0, holds viewModel.wallets.
        // The arguments must follow the base constructor's parameter order exactly. A slip puts
        // views in the wrong fields or fails a cast at construction.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.velsanix.play.widget.amount.RefreshableAmountView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The marker tags are cleared once mapBindings has found the views.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2, the layout-manager bit, is set. The wallet mask 0x7 includes it, so
                // the first pass also reads the view model and binds the adapter.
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
        if (3 == variableId) {
            setViewModel((com.velsanix.play.fragment.conversion.ConversionFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velsanix.play.fragment.conversion.ConversionFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks a new view model. Any of bits 0 to 2 makes executeBindings fetch
            // wallets, adapter and item binding again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the wallets list registered in executeBindings; any other slot returns false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onWalletsChanged((ObservableArrayList<WalletBean>) object, fieldId);
        }
        return false;
    }
    private boolean onWalletsChanged(ObservableArrayList<WalletBean> ViewModelWallets, int fieldId) {
        // A list change reports fieldId 0. Returning true sets bit 0 and tells the base class that
        // a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ConversionFragmentVM viewModel = this.viewModel;
        // read viewModel.wallets
        ObservableArrayList<WalletBean> viewModelWallets = null;
        // read viewModel.adapter
        BindingRecyclerViewAdapter viewModelAdapter = null;
        // read viewModel.itemBinding
        OnItemBind<WalletBean> viewModelItemBinding = null;

        // Mask 0x7 covers the wallets, the view model and the first pass. With no view model
        // bound, the three values stay null.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((viewModel) != (null)) {
                viewModelWallets = viewModel.getWallets();
                viewModelAdapter = viewModel.getAdapter();
                viewModelItemBinding = viewModel.getItemBinding();
            }
            // Re-registering slot 0 moves the observer from any earlier list to the current one.
            // Passing null stops observing.
            updateRegistration(0, viewModelWallets);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only invalidateAll sets bit 2. The layout manager is therefore replaced on the first
            // pass or after a full invalidation, but not when the wallets or the view model
            // change.
            BindingAdapters.setLayoutManager(this.recyclerView, LayoutManagers.createGridLayoutManager(3));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // In the same pass this runs after the layout manager is set. Item binding, wallets
            // and adapter all come from the view model and are null when none is bound.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelWallets, viewModelAdapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wallets
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
