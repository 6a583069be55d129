/*
 * Binds the lobby layout to a HomeGameLobby1VM. Seven observable fields on the view model drive
 * text, visibility and the pull-to-refresh state, and eleven clickable views report taps to the
 * view model's click consumer. Field changes and setViewModel OR bits into mDirtyFlags.
 * executeBindings takes and clears them under the lock, re-reads only the affected fields,
 * re-registers each observable in its slot, then writes the views. Click listeners are created
 * once in the constructor and attached only on the full-rebind pass that invalidateAll starts.
 * After that, each tap reaches onClick, which turns the listener's sourceId into an integer code.
 */
package com.velsanix.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.command.ConditionalConsumer;
import com.velsanix.play.fragment.lobby.HomeGameLobby1VM;

import app.binding.BindingAdapters;

import callback.ClickListener;

/**
 * Each click on a bound view comes back through onClick with its own sourceId.
 * Dirty bits: 0x1 options visibility, 0x2 refreshing, 0x4 balance text, 0x8 loading visibility,
 * 0x10 panels visible, 0x20 price text, 0x40 amount text, 0x80 view model, 0x100 full rebind.
 */
public class EntertainmentHomeGameLobby1FragmentBindingImpl extends EntertainmentHomeGameLobby1FragmentBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts. sViewsWithIds lists views that are captured by their id
     * rather than by a binding tag, each mapped to a fixed slot in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 18 to 21 follow the tagged slots 0 to 17, so together they fill the 22-entry array
        // that mapBindings builds.
        sViewsWithIds.put(com.csy.g888act.R.id.banner, 18);
        sViewsWithIds.put(com.csy.g888act.R.id.mlv, 19);
        sViewsWithIds.put(com.csy.g888act.R.id.tabLayout, 20);
        sViewsWithIds.put(com.csy.g888act.R.id.viewPager, 21);
    }
    /**
     * Starts with every bit set, which the constructor's invalidateAll replaces with 0x100 alone.
     * Bits above 0x100 are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Tagged views that take bindings or listeners but are not public fields. Each is cast from
     * its own slot once, in the constructor.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final com.velsanix.play.widget.amount.RefreshableAmountView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener carries this binding and a fixed sourceId, and the field number does not match
     * that id. For example, mCallback1 carries 5 and mCallback8 carries 1, so trace taps by
     * sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public EntertainmentHomeGameLobby1FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the length of the bindings array: tagged slots 0 to 17 plus the four id-only slots
        // 18 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private EntertainmentHomeGameLobby1FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange. Slot 0 is
        // the root refresh layout and slot 5 is the loading overlay.
        super(bindingComponent, root, 7
            , (com.youth.banner.Banner) bindings[18]
            , (com.velsanix.play.widget.MarqueeL2RView) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[20]
            , (android.view.View) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            );
        // Each tagged view is cast from its slot and then has its tag cleared, so the mapping tags
        // do not stay on the views.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.velsanix.play.widget.amount.RefreshableAmountView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadingOverlay.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 10);
        mCallback1 = new ClickListener(this, 5);
        mCallback11 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback7 = new ClickListener(this, 11);
        mCallback5 = new ClickListener(this, 9);
        mCallback10 = new ClickListener(this, 8);
        mCallback2 = new ClickListener(this, 6);
        mCallback8 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 2);
        mCallback9 = new ClickListener(this, 4);
        // Must come after the listeners are built, because the first executeBindings attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x100 alone. Every property mask (0x181, 0x182, 0x184, 0x188, 0x190,
                // 0x1a0, 0x1c0) includes it, so one full pass re-reads all seven fields and also
                // attaches the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including field changes recorded but not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for viewModel in this layout. Any other id changes nothing and
        // returns false.
        if (3 == variableId) {
            setViewModel((HomeGameLobby1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeGameLobby1VM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every property mask but is not 0x100, so a new view model rebinds all
            // text, visibility and refresh state without reattaching the listeners.
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding know that variable 3 changed before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 options visibility, 1
        // refreshing, 2 balance text, 3 loading visibility, 4 panels visible, 5 price text, 6
        // amount text. Slot n sets dirty bit 1 << n, so slot 5 sets 0x20. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onIconChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onSwitchChanged((com.velsanix.play.binding.field.AlwaysNotifyObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onCountChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onFlagChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onTicketChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onRankChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onIconChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIcon, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks slot 0 dirty. Any other id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchChanged(com.velsanix.play.binding.field.AlwaysNotifyObservableField<java.lang.Boolean> ViewModelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which drives both mboundView12 and mboundView7 at once.
     */
    private boolean onFlagChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTicketChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTicket, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onRankChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelRank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or a field is null are null text, false, and 0 for
        // visibility ints. 0 equals View.VISIBLE, so a missing visibility value shows its view.
        java.lang.String viewModelAmountText = null;
        java.lang.String viewModelBalanceText = null;
        boolean viewModelRefreshing = false;
        com.velsanix.play.command.ConditionalCommand viewModelRefreshCommand = null;
        int viewModelPanelsVisibleViewGONEViewVISIBLE = 0;
        int viewModelPanelsVisibleMboundView12AndroidViewViewGONEMboundView12AndroidViewViewVISIBLE = 0;
        java.lang.String viewModelPriceText = null;
        com.velsanix.play.fragment.lobby.HomeGameLobby1VM viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelOptionsVisibilityField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPanelsVisibleField = null;
        java.lang.Boolean viewModelPanelsVisible = null;
        boolean viewModelPanelsVisible_JavaLangBooleanTrue_ViewModelPanelsVisibleViewGONEViewVISIBLE = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPriceTextField = null;
        java.lang.String viewModelPriceText_1 = null;
        java.lang.String viewModelBalanceText_1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalanceTextField = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadingVisibilityField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmountTextField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRefreshingField = null;
        int viewModelOptionsVisibility = 0;
        java.lang.Integer viewModelOptionsVisibility_1 = null;
        java.lang.String viewModelAmountText_1 = null;
        java.lang.Boolean viewModelRefreshing_1 = null;
        int viewModelLoadingVisibility = 0;
        java.lang.Integer viewModelLoadingVisibility_1 = null;

        // 0x1ff covers bits 0x1 through 0x100. When none is set, no field is read and the view
        // writes below are skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the slot 0 change 0x1 plus new view model 0x80 plus full rebind 0x100. The
            // options visibility field is read from getLoginTipsVisibility.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionsVisibility
                        viewModelOptionsVisibilityField = viewModel.getLoginTipsVisibility();
                    }
                    // Re-registering slot 0 moves its listener to the field just read, or drops it
                    // when that field is null.
                    updateRegistration(0, viewModelOptionsVisibilityField);


                    if (viewModelOptionsVisibilityField != null) {
                        // read viewModel.optionsVisibility.get()
                        viewModelOptionsVisibility_1 = viewModelOptionsVisibilityField.get();
                    }


                    // A null Integer unboxes to 0, so an unset field leaves mboundView4 VISIBLE.
                    viewModelOptionsVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOptionsVisibility_1);
            }
            // The refreshing flag comes from getContentReady and the command from
            // getRefreshCommand. Both are re-read together under 0x182 because they go to the same
            // adapter call.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshingField = viewModel.getContentReady();
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.getRefreshCommand();
                    }
                    updateRegistration(1, viewModelRefreshingField);


                    if (viewModelRefreshingField != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshing_1 = viewModelRefreshingField.get();
                    }


                    // A null Boolean unboxes to false, so the refresh layout is bound as not
                    // refreshing.
                    viewModelRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshing_1);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // The text shown in mboundView13 is read from getAccountText, and null passes
                    // through as null text.
                    if (viewModel != null) {
                        // read viewModel.balanceText
                        viewModelBalanceTextField = viewModel.getAccountText();
                    }
                    updateRegistration(2, viewModelBalanceTextField);


                    if (viewModelBalanceTextField != null) {
                        // read viewModel.balanceText.get()
                        viewModelBalanceText_1 = viewModelBalanceTextField.get();
                    }
                    viewModelBalanceText = viewModelBalanceText_1;
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    // The loading visibility is read from getMessageBadgeVisibility and applied to
                    // loadingOverlay. A null value unboxes to 0, which is VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.loadingVisibility
                        viewModelLoadingVisibilityField = viewModel.getMessageBadgeVisibility();
                    }
                    updateRegistration(3, viewModelLoadingVisibilityField);


                    if (viewModelLoadingVisibilityField != null) {
                        // read viewModel.loadingVisibility.get()
                        viewModelLoadingVisibility_1 = viewModelLoadingVisibilityField.get();
                    }


                    viewModelLoadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisibility_1);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // The panels flag is read from getLoggedIn.
                    if (viewModel != null) {
                        // read viewModel.panelsVisible
                        viewModelPanelsVisibleField = viewModel.getLoggedIn();
                    }
                    updateRegistration(4, viewModelPanelsVisibleField);


                    if (viewModelPanelsVisibleField != null) {
                        // read viewModel.panelsVisible.get()
                        viewModelPanelsVisible = viewModelPanelsVisibleField.get();
                    }


                    // Null unboxes to false. The two visibilities derived from this flag are
                    // always opposite: true gives mboundView12 VISIBLE and mboundView7 GONE, and
                    // false or null gives the reverse.
                    viewModelPanelsVisible_JavaLangBooleanTrue_ViewModelPanelsVisibleViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPanelsVisible);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelPanelsVisible_JavaLangBooleanTrue_ViewModelPanelsVisibleViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read ViewModel.panelsVisible ? View.GONE : View.VISIBLE
                    viewModelPanelsVisibleViewGONEViewVISIBLE = ((viewModelPanelsVisible_JavaLangBooleanTrue_ViewModelPanelsVisibleViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewModel.panelsVisible ? View.VISIBLE : View.GONE
                    viewModelPanelsVisibleMboundView12AndroidViewViewGONEMboundView12AndroidViewViewVISIBLE = ((viewModelPanelsVisible_JavaLangBooleanTrue_ViewModelPanelsVisibleViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // The price text shown in mboundView3 is read from getOnlineCountText.
                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelPriceTextField = viewModel.getOnlineCountText();
                    }
                    updateRegistration(5, viewModelPriceTextField);


                    if (viewModelPriceTextField != null) {
                        // read viewModel.priceText.get()
                        viewModelPriceText_1 = viewModelPriceTextField.get();
                    }
                    viewModelPriceText = viewModelPriceText_1;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    // The amount text for mboundView14 is read from getBalanceText.
                    if (viewModel != null) {
                        // read viewModel.amountText
                        viewModelAmountTextField = viewModel.getBalanceText();
                    }
                    updateRegistration(6, viewModelAmountTextField);


                    if (viewModelAmountTextField != null) {
                        // read viewModel.amountText.get()
                        viewModelAmountText_1 = viewModelAmountTextField.get();
                    }
                    viewModelAmountText = viewModelAmountText_1;
            }
        }

        // Both containers are written in the same branch, so exactly one of them is visible after
        // each pass.
        if ((dirtyFlags & 0x190L) != 0) {

            this.mboundView12.setVisibility(viewModelPanelsVisibleMboundView12AndroidViewViewGONEMboundView12AndroidViewViewVISIBLE);
            this.mboundView7.setVisibility(viewModelPanelsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelBalanceText);
        }
        // Listeners are attached only on the full-rebind pass. Each one reads this.viewModel when
        // tapped, so replacing the view model needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            // The code each view sends through onClick: mboundView1 uses sourceId 1 and sends 6,
            // mboundView10 uses 7 and sends 1, mboundView11 uses 8 and sends 2, mboundView15 uses
            // 9 and sends 3, mboundView16 uses 10 and sends 4, and mboundView17 uses 11 and sends
            // 5.
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView10.setOnClickListener(mCallback11);
            this.mboundView11.setOnClickListener(mCallback10);
            this.mboundView15.setOnClickListener(mCallback5);
            this.mboundView16.setOnClickListener(mCallback6);
            this.mboundView17.setOnClickListener(mCallback7);
            // mboundView2 uses sourceId 2 and sends 6, the same code as mboundView1. mboundView4
            // uses 3 and sends 7, mboundView6 uses 4 and sends 8, and mboundView8 (5) and
            // mboundView9 (6) both send 0.
            this.mboundView2.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback9);
            this.mboundView8.setOnClickListener(mCallback1);
            this.mboundView9.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The amount goes through BindingAdapters.setAmountText rather than plain setText,
            // because the target is a RefreshableAmountView.
            BindingAdapters.setAmountText(this.mboundView14, viewModelAmountText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPriceText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The unboxed int is applied directly, so null shows the view and GONE makes it
            // untappable.
            this.mboundView4.setVisibility(viewModelOptionsVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Passes the refresh command and the unboxed refreshing flag. The null and false
            // arguments stay the same for this layout.
            BindingAdapters.bindRefreshLayout(this.refreshLayout, viewModelRefreshCommand, null, viewModelRefreshing, false);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Applied directly, with a null field giving 0, which is VISIBLE.
            this.loadingOverlay.setVisibility(viewModelLoadingVisibility);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer2 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer3 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer4 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull5 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer5 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull6 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer6 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull7 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer7 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull8 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer8 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull9 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer9 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull10 = false;
        // viewModel.clickConsumer
        ConditionalConsumer<java.lang.Integer> viewModelClickConsumer10 = null;
        // The view model is read when the tap happens, not when the listener was attached. If it
        // or its click consumer is null, the tap is dropped, and a sourceId with no case does
        // nothing. For example, sourceId 9 from mboundView15 ends in accept(3).
        com.velsanix.play.fragment.lobby.HomeGameLobby1VM viewModel = this.viewModel;
        // viewModel.clickConsumer != null
        boolean viewModelClickConsumerJavaLangObjectNull = false;



        // Every case runs the same two null checks. Only the integer passed to accept differs,
        // following the table at the listener attachment.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = this.viewModel;

                // A view model cleared after binding makes later taps do nothing rather than fail.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer6 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer6) != (null);
                    // The consumer is fetched again on each tap, so whatever getClickConsumer
                    // returns at that moment receives the code.
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 1, from mboundView1, sends 6.
                        viewModelClickConsumer6.accept(6);
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer1 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer1) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 2, from mboundView2, also sends 6, so the consumer receives the
                        // same value for both views.
                        viewModelClickConsumer1.accept(6);
                    }
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer2 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer2) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 3, from mboundView4, sends 7. That view can be tapped only
                        // while the options visibility leaves it shown.
                        viewModelClickConsumer2.accept(7);
                    }
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer3 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer3) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 4, from mboundView6, sends 8.
                        viewModelClickConsumer3.accept(8);
                    }
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer4 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer4) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 5, from mboundView8, sends 0.
                        viewModelClickConsumer4.accept(0);
                    }
                }
                break;
            }
            case 6: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer7 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer7) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 6, from mboundView9, also sends 0, the same code as sourceId 5.
                        viewModelClickConsumer7.accept(0);
                    }
                }
                break;
            }
            case 7: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull6 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull6) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer8 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer8) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 7, from mboundView10, sends 1.
                        viewModelClickConsumer8.accept(1);
                    }
                }
                break;
            }
            case 8: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull7 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull7) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer9 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer9) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 8, from mboundView11, sends 2.
                        viewModelClickConsumer9.accept(2);
                    }
                }
                break;
            }
            case 9: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull8 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull8) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 9, from mboundView15, sends 3.
                        viewModelClickConsumer.accept(3);
                    }
                }
                break;
            }
            case 10: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull9 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull9) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer10 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer10) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 10, from mboundView16, sends 4.
                        viewModelClickConsumer10.accept(4);
                    }
                }
                break;
            }
            case 11: {
                // viewModel
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull10 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull10) {




                    // viewModel.clickConsumer
                    viewModelClickConsumer5 = viewModel.getClickConsumer();

                    viewModelClickConsumerJavaLangObjectNull = (viewModelClickConsumer5) != (null);
                    if (viewModelClickConsumerJavaLangObjectNull) {




                        // sourceId 11, from mboundView17, sends 5, the highest code used.
                        viewModelClickConsumer5.accept(5);
                    }
                }
                break;
            }
        }
    }

}
