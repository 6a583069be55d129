/*
 * Binds WalletLayoutVM to the wallet layout. Four Integer fields set the visibility of an icon, a
 * text view, the refresh icon and the add icon. A CharSequence field feeds the balance view, and
 * the view model's refreshBalance listener becomes the refresh icon's click handler. setViewModel
 * and changes in the five observed fields set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then re-reads, re-registers and
 * writes only what the bits cover.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.business.currency.view.WalletLayoutVM;
import com.velsanix.play.widget.TextRefreshView;

/**
 * Dirty bits: 0x1 icon visibility, 0x2 currency code visibility, 0x4 balance text, 0x8 refresh
 * visibility, 0x10 add visibility, 0x20 view model, 0x40 full rebind. Each step's mask is its own
 * bit plus 0x20 and 0x40.
 */
public class ViewWalletLayoutBindingImpl extends ViewWalletLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is bound. All six slots (root, mboundView1, mboundView2,
     * balance, ibtRefresh and ivAdd) are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewWalletLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWalletLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields: 0 iconVisibility, 1 showCurrencyCode, 2 balanceText, 3
        // refreshVisibility, 4 addVisibility.
        super(bindingComponent, root, 5
            , (com.velsanix.play.widget.TextRefreshView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.balance.setTag(null);
        this.ibtRefresh.setTag(null);
        this.ivAdd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets 0x40, which every step's mask holds, so the first pass writes all five
                // visibilities, the balance text and the click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel, observed field change or invalidateAll until
            // executeBindings clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one handled. A non-null value of another type fails the cast
        // with ClassCastException.
        if (3 == variableId) {
            setViewModel((WalletLayoutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WalletLayoutVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in all five masks. Replacing the view model, or setting null, therefore
            // re-reads every field and moves each slot's listener to the new fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field is an ObservableField; a change of the whole value (fieldId 0) sets
        // the field's own bit.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 5) {
            synchronized(this) {
                    // Example: a new refreshVisibility value arrives as localFieldId 3 and sets
                    // 0x8. Only the 0x68 mask matches, so only ibtRefresh is written: its listener
                    // and its visibility.
                    mDirtyFlags |= 1L << localFieldId;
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
        // The view model is read once, so every step of the pass uses the same object.
        WalletLayoutVM viewModel = this.viewModel;
        ObservableField<java.lang.Integer> viewModelIconVisibility = null;
        ObservableField<java.lang.Integer> viewModelShowCurrencyCode = null;
        ObservableField<java.lang.CharSequence> viewModelBalanceText = null;
        ObservableField<java.lang.Integer> viewModelRefreshVisibility = null;
        ObservableField<java.lang.Integer> viewModelAddVisibility = null;
        android.view.View.OnClickListener viewModelRefreshBalance = null;

        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelIconVisibility = viewModel.getIconVisibility();
                }
                // With a null view model the field stays null and updateRegistration drops slot
                // 0's listener. The icon then receives visibility 0.
                updateRegistration(0, viewModelIconVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelShowCurrencyCode = viewModel.getShowCurrencyCode();
                }
                updateRegistration(1, viewModelShowCurrencyCode);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelBalanceText = viewModel.getBalanceText();
                }
                updateRegistration(2, viewModelBalanceText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshVisibility = viewModel.getRefreshVisibility();
                    // refreshBalance is not observed. It is read again only together with
                    // refreshVisibility, so a new listener in the view model reaches the icon only
                    // on bit 0x8, 0x20 or 0x40.
                    viewModelRefreshBalance = viewModel.getRefreshBalance();
                }
                updateRegistration(3, viewModelRefreshVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    viewModelAddVisibility = viewModel.getAddVisibility();
                }
                updateRegistration(4, viewModelAddVisibility);
        }
        // A null field or value unboxes to 0, which setVisibility treats as View.VISIBLE.
        if ((dirtyFlags & 0x61L) != 0) {
            this.mboundView1.setVisibility(safeUnbox(viewModelIconVisibility != null ? viewModelIconVisibility.get() : null));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.mboundView2.setVisibility(safeUnbox(viewModelShowCurrencyCode != null ? viewModelShowCurrencyCode.get() : null));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The balance text passes through TextRefreshView.applyText, and is null when the
            // field or the view model is missing.
            TextRefreshView.applyText(this.balance, viewModelBalanceText != null ? viewModelBalanceText.get() : null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // With no view model the listener is null, which removes any earlier click handler
            // from the icon.
            this.ibtRefresh.setOnClickListener(viewModelRefreshBalance);
            this.ibtRefresh.setVisibility(safeUnbox(viewModelRefreshVisibility != null ? viewModelRefreshVisibility.get() : null));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // ivAdd depends only on addVisibility, through bit 0x10.
            this.ivAdd.setVisibility(safeUnbox(viewModelAddVisibility != null ? viewModelAddVisibility.get() : null));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.iconVisibility
        flag 1 (0x2L): viewModel.showCurrencyCode
        flag 2 (0x4L): viewModel.balanceText
        flag 3 (0x8L): viewModel.refreshVisibility
        flag 4 (0x10L): viewModel.addVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
