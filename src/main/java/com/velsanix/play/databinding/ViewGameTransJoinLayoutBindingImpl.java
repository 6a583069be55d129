/*
 * Binds GameTransJoinViewVM to the game entry popup. The attach title and the formatted amount
 * fill two text views, the selected amount fills etPwd, and the quick amount list drives a
 * three-column RecyclerView. setViewModel and changes in the four observed fields each set a bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the
 * lock, re-reads and re-registers only the fields whose bits are set, and writes only the views
 * those bits cover. The layout manager is set only on a full rebind from invalidateAll.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

import com.csy.g888act.R;
import com.velsanix.play.fragment.conversion.view.GameTransJoinViewVM;
import com.velsanix.play.utils.LayoutManagers;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Dirty bits: 0x1 attach title, 0x2 formatted amount, 0x4 selected amount, 0x8 quick amount list,
 * 0x10 view model, 0x20 full rebind.
 */
public class ViewGameTransJoinLayoutBindingImpl extends ViewGameTransJoinLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only views without binding expressions are listed here, at slots 5 to 13. Slots 1 to 4
        // hold the two text views, etPwd and recyclerView, which are found by their binding tags,
        // so mapBindings is asked for 14 slots.
        sViewsWithIds.put(R.id.ivCancel, 5);
        sViewsWithIds.put(R.id.clPwd, 6);
        sViewsWithIds.put(R.id.etvPwd1, 7);
        sViewsWithIds.put(R.id.etvPwd2, 8);
        sViewsWithIds.put(R.id.btnSetPwd, 9);
        sViewsWithIds.put(R.id.clContent, 10);
        sViewsWithIds.put(R.id.tipsText, 11);
        sViewsWithIds.put(R.id.btnTrans, 12);
        sViewsWithIds.put(R.id.btnJoin, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewGameTransJoinLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewGameTransJoinLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: 0 attachTitle, 1 formattedAmount, 2 selectedAmount, 3 quickAmountList.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once a bound view has been found, its lookup tag is cleared. The same is done for
        // mboundView1, mboundView2, etPwd and recyclerView below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.etPwd.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // This sets 0x20 in place of the all-ones start value, so the first executeBindings runs
        // every step, including the layout manager step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every step's mask (0x31, 0x32, 0x34, 0x38 and 0x20 itself). A full
                // rebind therefore re-reads all four fields and resets the layout manager.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel, observed field change or invalidateAll until the next
            // executeBindings clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, by passing the value to setViewModel. A non-null value of
        // another type fails the cast with ClassCastException. Any other id returns false and
        // changes nothing.
        if (3 == variableId) {
            setViewModel((GameTransJoinViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GameTransJoinViewVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in all four field masks but not in 0x20. A new view model, or null,
            // therefore re-reads and re-registers every field but keeps the current layout
            // manager.
            mDirtyFlags |= 0x10L;
        }
        // Property 3 is announced to this binding's own property listeners before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n sets bit 1 << n when its whole value changes (fieldId 0).
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                    // Example: a new value in formattedAmount arrives as localFieldId 1 and sets
                    // 0x2. executeBindings then matches only the 0x32 steps and rewrites
                    // mboundView2 alone.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Other fieldIds, and slots outside 0 to 3, leave the flags as they were.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means that a bit set by a field change
            // during the writes below survives and drives the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every step of this pass works on the same
        // object even if setViewModel runs meanwhile.
        GameTransJoinViewVM viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelAttachTitle = null;
        ObservableField<java.lang.String> viewModelFormattedAmount = null;
        ObservableField<java.lang.String> viewModelSelectedAmount = null;
        ObservableArrayList<java.lang.String> viewModelQuickAmountList = null;
        OnItemBindClass<java.lang.String> viewModelItemBinding = null;

        if ((dirtyFlags & 0x31L) != 0) {
                // With no view model the field stays null. updateRegistration then drops slot 0's
                // listener, and the text view is given null below.
                if (viewModel != null) {
                    viewModelAttachTitle = viewModel.getAttachTitle();
                }
                // updateRegistration moves slot 0's listener to the current field. After this, a
                // title change on a replaced view model no longer reaches this binding.
                updateRegistration(0, viewModelAttachTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelFormattedAmount = viewModel.getFormattedAmount();
                }
                updateRegistration(1, viewModelFormattedAmount);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedAmount = viewModel.getSelectedAmount();
                }
                updateRegistration(2, viewModelSelectedAmount);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelQuickAmountList = viewModel.getQuickAmountList();
                    // The item binding is read only in this step, so it is fetched again only
                    // together with the list, on bit 0x8, 0x10 or 0x20.
                    viewModelItemBinding = viewModel.getItemBinding();
                }
                updateRegistration(3, viewModelQuickAmountList);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A missing field or value sets null, which shows as empty text.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelAttachTitle != null ? viewModelAttachTitle.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelFormattedAmount != null ? viewModelFormattedAmount.get() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // etPwd receives selectedAmount in one direction only. Nothing here writes typed text
            // back to the field.
            TextViewBindingAdapter.setText(this.etPwd, viewModelSelectedAmount != null ? viewModelSelectedAmount.get() : null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Three quick amounts a row; GameTransJoinView adds the spacing.
            BindingAdapters.setLayoutManager(this.recyclerView, LayoutManagers.createGridLayoutManager(3));
        }
        // This step re-runs whenever the list slot or the view model changes. With a null view
        // model, both the item binding and the list passed are null.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelQuickAmountList, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.attachTitle
        flag 1 (0x2L): viewModel.formattedAmount
        flag 2 (0x4L): viewModel.selectedAmount
        flag 3 (0x8L): viewModel.quickAmountList
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
