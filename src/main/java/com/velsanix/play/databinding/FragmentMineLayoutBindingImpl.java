/*
 * Binds a fragment layout to a MineFragmentVM. It finds the views of a 35-slot layout, keeps text,
 * images and visibility in step with eleven observable values of the view model, and routes 24
 * clickable views to one item click handler. All shared state is one bit set, mDirtyFlags: bits 0
 * to 10 each mark one observable, bit 11 marks a new view model and bit 12 marks a full rebind.
 * setViewModel and the onChange methods only set bits and ask for a rebind. executeBindings later
 * takes and clears the bits under the object lock, re-reads only what they select, re-registers on
 * what it read and writes the results to the views.
 */
package com.velsanix.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velsanix.play.command.ConditionalConsumer;
import com.velsanix.play.fragment.mine.MineFragmentVM;
import com.velsanix.play.widget.amount.RefreshableAmountView;

import app.binding.BindingAdapters;

import callback.ClickListener;

/**
 * Implements ClickCallback so that every ClickListener built in the constructor reports back to
 * onClick on this same object, which then picks the item code by source id.
 */
public class FragmentMineLayoutBindingImpl extends FragmentMineLayoutBinding implements ClickListener.ClickCallback {

    /**
     * Null because the layout has no included sub-layouts; it is passed unchanged to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views that mapBindings finds by id
     * rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four ids take slots 31 to 34, the last four of the 35 slots that mapBindings
        // fills. So the views bound by tag are exactly slots 0 to 30.
        sViewsWithIds.put(com.csy.g888act.R.id.iv_head, 31);
        sViewsWithIds.put(com.csy.g888act.R.id.tvDesc, 32);
        sViewsWithIds.put(com.csy.g888act.R.id.iconRefresh, 33);
        sViewsWithIds.put(com.csy.g888act.R.id.viewSignInTip, 34);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final com.velsanix.play.widget.MoreItemView mboundView21;
    @NonNull
    private final com.velsanix.play.widget.MoreItemView mboundView22;
    @NonNull
    private final com.velsanix.play.widget.MoreItemView mboundView23;
    @NonNull
    private final com.velsanix.play.widget.MoreItemView mboundView24;
    @NonNull
    private final com.velsanix.play.widget.MoreItemView mboundView25;
    @NonNull
    private final com.velsanix.play.widget.MoreItemView mboundView26;
    @NonNull
    private final com.velsanix.play.widget.MoreItemView mboundView27;
    @NonNull
    private final com.velsanix.play.widget.MoreItemView mboundView28;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    /**
     * The 24 click listeners are built once in the constructor and attached only when bit 12 is
     * set. They stay valid across view model swaps because onClick reads mViewModel at click time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Starts at -1, so every bit is set, but the constructor's invalidateAll call overwrites it
     * with 0x1000 before any binding runs. A value of 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * The public entry point. It fills the 35-slot bindings array from the inflated root, then
     * hands it to the private constructor.
     */
    public FragmentMineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35 is the slot count. Slots 0 to 30 come from binding tags and slots 31 to 34 from
        // sViewsWithIds, so a layout without these views makes the casts below fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type, clears the tags that located it, builds the listeners and
     * then schedules the first full bind. Slot 29 and the four id-based slots go only to the
     * superclass.
     */
    private FragmentMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots this binding registers on, matching
        // localFieldId 0 to 10 in onFieldChange and the updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 11
                , (Button) bindings[29], (ImageView) bindings[33], (ImageView) bindings[31], (ImageView) bindings[5]
                , (RefreshableAmountView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]
                , (TextView) bindings[9], (TextView) bindings[32], (TextView) bindings[4]
                , (View) bindings[34]);
        // Each setTag(null) removes the binding tag that mapBindings used to find the view, so the
        // view's tag is free again once binding is set up.
        this.button.setTag(null);
        this.ivVip.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.velsanix.play.widget.MoreItemView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.velsanix.play.widget.MoreItemView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.velsanix.play.widget.MoreItemView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.velsanix.play.widget.MoreItemView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.velsanix.play.widget.MoreItemView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.velsanix.play.widget.MoreItemView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.velsanix.play.widget.MoreItemView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (com.velsanix.play.widget.MoreItemView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        // These superclass fields came from slots 4 to 7 and 9. Their tags are cleared too; slots
        // 31 to 34 were found by id and are left alone.
        this.mDialogHeadAvatar.setTag(null);
        this.mDialogRightIcon.setTag(null);
        this.mDialogAmountView.setTag(null);
        this.mDialogAccountLayout.setTag(null);
        this.mDialogAccountTextView.setTag(null);
        // Stores this binding on the root view so that the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        mCallback14 = new ClickListener(this, 14);
        // Each listener is given this object and a number from 1 to 24. These are the same numbers
        // that onClick switches on, so a listener's number decides the item code it sends.
        mCallback2 = new ClickListener(this, 2);
        mCallback10 = new ClickListener(this, 10);
        mCallback22 = new ClickListener(this, 22);
        mCallback6 = new ClickListener(this, 6);
        mCallback17 = new ClickListener(this, 17);
        mCallback3 = new ClickListener(this, 3);
        mCallback15 = new ClickListener(this, 15);
        mCallback23 = new ClickListener(this, 23);
        mCallback11 = new ClickListener(this, 11);
        mCallback19 = new ClickListener(this, 19);
        mCallback18 = new ClickListener(this, 18);
        mCallback4 = new ClickListener(this, 4);
        mCallback12 = new ClickListener(this, 12);
        mCallback24 = new ClickListener(this, 24);
        mCallback8 = new ClickListener(this, 8);
        mCallback20 = new ClickListener(this, 20);
        mCallback16 = new ClickListener(this, 16);
        mCallback7 = new ClickListener(this, 7);
        mCallback1 = new ClickListener(this, 1);
        mCallback13 = new ClickListener(this, 13);
        mCallback21 = new ClickListener(this, 21);
        mCallback9 = new ClickListener(this, 9);
        mCallback5 = new ClickListener(this, 5);
        // Called last, after every view field and listener exists, because the rebind it schedules
        // reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against the observable callbacks, which set bits under the
        // same lock.
        synchronized (this) {
            // The value replaces the bits instead of adding to them. Bit 12 alone is enough,
            // because every read mask and write mask in executeBindings includes 0x1000, so all
            // values are re-read and the listeners are attached again.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock. A true result means a bind is scheduled but not yet run, including
        // right after construction when the flags hold 0x1000.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 3 is accepted, and it is routed through setViewModel. Any other id
        // returns false so the caller knows the variable does not belong to this layout.
        boolean variableSet = true;
        if (3 == variableId) {
            // The cast is unchecked until run time. Passing an object of another type under id 3
            // throws ClassCastException; passing null clears the view model.
            setViewModel((MineFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting bit 11 selects every observable read mask (each is 0x18xx, 0x19xx, 0x1axx or
     * 0x1cxx), so all eleven values are re-read from the new model. The click listeners are not
     * re-attached, since bit 12 stays clear.
     */
    public void setViewModel(@Nullable MineFragmentVM ViewModel) {
        // Assigned before the bit is set, so the rebind that follows always sees the new model. A
        // null model makes every read below yield 0 or null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding that property 3, the view model, changed, before the
        // rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. A true result
        // means the change counts and a rebind is requested; false means it is ignored.
        switch (localFieldId) {
            case 0:
                // The casts match the type each slot was registered with in executeBindings. Slot
                // 9 is the only map, and slots 3, 6 and 10 are the only string fields.
                return onChangeVMSignInTipVisibility((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeVMServiceIcon((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeVMActivityEntryVisibility((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeVMBalanceText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeVMVipIcon((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeVMNormalEntryVisibility((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeVMAccountText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeVMRecommendTipVisibility((ObservableField<Integer>) object, fieldId);
            case 8:
                return onChangeVMSignInIcon((ObservableField<Integer>) object, fieldId);
            case 9:
                return onChangeVMVisibilityMap((androidx.databinding.ObservableMap<Integer, Integer>) object, fieldId);
            case 10:
                return onChangeVMVersionText((ObservableField<String>) object, fieldId);
        }
        // Ids outside 0 to 10 are never registered by this class, so they report no change.
        return false;
    }

    /**
     * Only fieldId 0, a change to the whole observable, marks bit 0; any other id returns false.
     * Example: if signInTipVisibility is set, bit 0x1 is added, and the next bind re-reads only
     * that field, because 0x1 & 0x1801 is non-zero while 0x1 matches no other read mask.
     */
    private boolean onChangeVMSignInTipVisibility(ObservableField<Integer> VMSignInTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 1. Its read and write masks are both 0x1802, so only the image on mboundView10 is
     * refreshed.
     */
    private boolean onChangeVMServiceIcon(ObservableField<Integer> VMServiceIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 2, which feeds only the visibility of mboundView16.
     */
    private boolean onChangeVMActivityEntryVisibility(ObservableField<Integer> VMActivityEntryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 3. The balance text is read under mask 0x1808 and written to mDialogHeadAvatar.
     */
    private boolean onChangeVMBalanceText(ObservableField<String> VMBalanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 5, which is read and written under mask 0x1820 for the visibility of mboundView11.
     */
    private boolean onChangeVMNormalEntryVisibility(ObservableField<Integer> VMNormalEntryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 4, although this method comes after the one for bit 5. The case order in
     * onFieldChange, not the method order, ties slot 4 to this bit.
     */
    private boolean onChangeVMVipIcon(ObservableField<Integer> VMVipIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 6, which drives the text of mDialogAccountTextView.
     */
    private boolean onChangeVMAccountText(ObservableField<String> VMAccountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 8. Its image goes to mboundView12, the same view whose visibility bit 0 controls.
     */
    private boolean onChangeVMSignInIcon(ObservableField<Integer> VMSignInIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 7, which drives only the visibility of mboundView13.
     */
    private boolean onChangeVMRecommendTipVisibility(ObservableField<Integer> VMRecommendTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 9 for any change the map reports as fieldId 0. All eight keys are then re-read,
     * because the map has a single bit.
     */
    private boolean onChangeVMVisibilityMap(androidx.databinding.ObservableMap<Integer, Integer> VMVisibilityMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 10, the last observable bit; bits 11 and 12 are set only by setViewModel and
     * invalidateAll.
     */
    private boolean onChangeVMVersionText(ObservableField<String> VMVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step. A change that arrives while the
        // views are being written sets fresh bits and gets its own later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every value in this pass comes from the same model even if
        // setViewModel runs at the same time.
        MineFragmentVM viewModel = mViewModel;
        // The defaults are 0 and null. A local is used only under the same mask that filled it, so
        // a skipped read never reaches a view.
        int vMSignInTipVisibilityGet = 0;
        int vMServiceIconGet = 0;
        int vMActivityEntryVisibilityGet = 0;
        String vMBalanceTextGet = null;
        int vMVipIconGet = 0;
        int vMNormalEntryVisibilityGet = 0;
        String vMAccountTextGet = null;
        int vMRecommendTipVisibilityGet = 0;
        int vMSignInIconGet = 0;
        int vMVisibilityMap0 = 0;
        int vMVisibilityMap1 = 0;
        int vMVisibilityMap2 = 0;
        int vMVisibilityMap3 = 0;
        int vMVisibilityMap4 = 0;
        int vMVisibilityMap5 = 0;
        int vMVisibilityMap6 = 0;
        int vMVisibilityMap7 = 0;
        String vMVersionTextGet = null;

        // 0x1fff covers bits 0 to 12. It is a quick exit when no bit is set, which can happen if a
        // rebind was requested twice.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each read mask is bit 12, bit 11 and the field's own bit. Example: for
            // signInTipVisibility it is 0x1000 | 0x800 | 0x1 = 0x1801, so a full rebind, a new
            // model or this field's change reads it.
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableField<Integer> viewModelSignInTipVisibility = null;
                if (viewModel != null) {
                    // read viewModel.signInTipVisibility
                    viewModelSignInTipVisibility = viewModel.getSignInTipVisibility();
                }
                // Puts this observable in slot 0, replacing whatever was registered there before.
                // With a null model it is passed null, so an old model's field stops triggering
                // rebinds.
                updateRegistration(0, viewModelSignInTipVisibility);
                // safeUnbox turns a null field or a null value into 0. With View.VISIBLE being 0,
                // a missing model shows the view instead of hiding it.
                vMSignInTipVisibilityGet = safeUnbox(viewModelSignInTipVisibility != null ? viewModelSignInTipVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableField<Integer> viewModelServiceIcon = null;
                if (viewModel != null) {
                    // read viewModel.serviceIcon
                    viewModelServiceIcon = viewModel.getServiceIcon();
                }
                updateRegistration(1, viewModelServiceIcon);
                vMServiceIconGet = safeUnbox(viewModelServiceIcon != null ? viewModelServiceIcon.get() : null);
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<Integer> viewModelActivityEntryVisibility = null;
                if (viewModel != null) {
                    // read viewModel.activityEntryVisibility
                    viewModelActivityEntryVisibility = viewModel.getActivityEntryVisibility();
                }
                updateRegistration(2, viewModelActivityEntryVisibility);
                vMActivityEntryVisibilityGet = safeUnbox(viewModelActivityEntryVisibility != null ? viewModelActivityEntryVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField<String> viewModelBalanceText = null;
                if (viewModel != null) {
                    // read viewModel.balanceText
                    viewModelBalanceText = viewModel.getBalanceText();
                }
                updateRegistration(3, viewModelBalanceText);
                // A null field leaves the text null; unlike the Integer fields, no default is
                // substituted.
                if (viewModelBalanceText != null) {
                    vMBalanceTextGet = viewModelBalanceText.get();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<Integer> viewModelVipIcon = null;
                if (viewModel != null) {
                    // read viewModel.vipIcon
                    viewModelVipIcon = viewModel.getVipIcon();
                }
                updateRegistration(4, viewModelVipIcon);
                vMVipIconGet = safeUnbox(viewModelVipIcon != null ? viewModelVipIcon.get() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<Integer> viewModelNormalEntryVisibility = null;
                if (viewModel != null) {
                    // read viewModel.normalEntryVisibility
                    viewModelNormalEntryVisibility = viewModel.getNormalEntryVisibility();
                }
                updateRegistration(5, viewModelNormalEntryVisibility);
                vMNormalEntryVisibilityGet = safeUnbox(viewModelNormalEntryVisibility != null ? viewModelNormalEntryVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                ObservableField<String> viewModelAccountText = null;
                if (viewModel != null) {
                    // read viewModel.accountText
                    viewModelAccountText = viewModel.getAccountText();
                }
                updateRegistration(6, viewModelAccountText);
                if (viewModelAccountText != null) {
                    vMAccountTextGet = viewModelAccountText.get();
                }
            }
            // Mask 0x1880 is the same as 0x1800 | 0x80, bit 7 for recommendTipVisibility.
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<Integer> viewModelRecommendTipVisibility = null;
                if (viewModel != null) {
                    // read viewModel.recommendTipVisibility
                    viewModelRecommendTipVisibility = viewModel.getRecommendTipVisibility();
                }
                updateRegistration(7, viewModelRecommendTipVisibility);
                vMRecommendTipVisibilityGet = safeUnbox(viewModelRecommendTipVisibility != null ? viewModelRecommendTipVisibility.get() : null);
            }
            // Mask 0x1900 adds bit 8, which is one position above bit 7 because bits run in order
            // 0 to 12.
            if ((dirtyFlags & 0x1900L) != 0) {
                ObservableField<Integer> viewModelSignInIcon = null;
                if (viewModel != null) {
                    // read viewModel.signInIcon
                    viewModelSignInIcon = viewModel.getSignInIcon();
                }
                updateRegistration(8, viewModelSignInIcon);
                vMSignInIconGet = safeUnbox(viewModelSignInIcon != null ? viewModelSignInIcon.get() : null);
            }
            // Mask 0x1a00 is 0x1000 | 0x800 | 0x200, with bit 9 for the whole map.
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableMap<Integer, Integer> viewModelVisibilityMap = null;
                if (viewModel != null) {
                    // read viewModel.visibilityMap
                    viewModelVisibilityMap = viewModel.getVisibilityMap();
                }
                // The map is registered as one slot, so a change to any key re-reads all eight
                // keys below.
                updateRegistration(9, viewModelVisibilityMap);
                Integer viewModelVisibilityMapGet0 = null;
                Integer viewModelVisibilityMapGet1 = null;
                Integer viewModelVisibilityMapGet2 = null;
                Integer viewModelVisibilityMapGet3 = null;
                Integer viewModelVisibilityMapGet4 = null;
                Integer viewModelVisibilityMapGet5 = null;
                Integer viewModelVisibilityMapGet6 = null;
                Integer viewModelVisibilityMapGet7 = null;
                // Keys 0 to 7 are each read once. The read order does not matter, because each
                // value goes to its own local; a key missing from the map yields null.
                if (viewModelVisibilityMap != null) {
                    viewModelVisibilityMapGet2 = viewModelVisibilityMap.get(2);
                    viewModelVisibilityMapGet6 = viewModelVisibilityMap.get(6);
                    viewModelVisibilityMapGet7 = viewModelVisibilityMap.get(7);
                    viewModelVisibilityMapGet3 = viewModelVisibilityMap.get(3);
                    viewModelVisibilityMapGet0 = viewModelVisibilityMap.get(0);
                    viewModelVisibilityMapGet4 = viewModelVisibilityMap.get(4);
                    viewModelVisibilityMapGet1 = viewModelVisibilityMap.get(1);
                    viewModelVisibilityMapGet5 = viewModelVisibilityMap.get(5);
                }
                // Missing keys and a null map both become 0, so the matching MoreItemView is shown
                // rather than hidden.
                vMVisibilityMap2 = safeUnbox(viewModelVisibilityMapGet2);
                vMVisibilityMap6 = safeUnbox(viewModelVisibilityMapGet6);
                vMVisibilityMap7 = safeUnbox(viewModelVisibilityMapGet7);
                vMVisibilityMap3 = safeUnbox(viewModelVisibilityMapGet3);
                vMVisibilityMap0 = safeUnbox(viewModelVisibilityMapGet0);
                vMVisibilityMap4 = safeUnbox(viewModelVisibilityMapGet4);
                vMVisibilityMap1 = safeUnbox(viewModelVisibilityMapGet1);
                vMVisibilityMap5 = safeUnbox(viewModelVisibilityMapGet5);
            }
            // Mask 0x1c00 is 0x1000 | 0x800 | 0x400, bit 10 for versionText.
            if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableField<String> viewModelVersionText = null;
                if (viewModel != null) {
                    // read viewModel.versionText
                    viewModelVersionText = viewModel.getVersionText();
                }
                updateRegistration(10, viewModelVersionText);
                if (viewModelVersionText != null) {
                    vMVersionTextGet = viewModelVersionText.get();
                }
            }
        }
        // Listeners are attached only on a full rebind, which is bit 12 alone. Neither
        // setViewModel nor a field change re-attaches them, and none is needed, since onClick
        // looks up the model on each click.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.button.setOnClickListener(mCallback24);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback7);
            this.mboundView12.setOnClickListener(mCallback8);
            this.mboundView13.setOnClickListener(mCallback9);
            this.mboundView14.setOnClickListener(mCallback10);
            this.mboundView15.setOnClickListener(mCallback11);
            this.mboundView17.setOnClickListener(mCallback12);
            this.mboundView18.setOnClickListener(mCallback13);
            this.mboundView19.setOnClickListener(mCallback14);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView20.setOnClickListener(mCallback15);
            this.mboundView21.setOnClickListener(mCallback16);
            this.mboundView22.setOnClickListener(mCallback17);
            this.mboundView23.setOnClickListener(mCallback18);
            this.mboundView24.setOnClickListener(mCallback19);
            this.mboundView25.setOnClickListener(mCallback20);
            this.mboundView26.setOnClickListener(mCallback21);
            this.mboundView27.setOnClickListener(mCallback22);
            this.mboundView28.setOnClickListener(mCallback23);
            this.mboundView3.setOnClickListener(mCallback3);
            // These three are superclass views. They get callbacks 4, 5 and 6, which onClick turns
            // into item codes 16, 17 and 18.
            this.mDialogRightIcon.setOnClickListener(mCallback4);
            this.mDialogAmountView.setOnClickListener(mCallback5);
            this.mDialogAccountLayout.setOnClickListener(mCallback6);
        }
        // Every write mask equals the read mask of the value it uses, so a view is touched only
        // when its source was re-read in this pass.
        if ((dirtyFlags & 0x1810L) != 0) {
            // setImageRes is given the raw int. With no model, or a null icon value, it receives
            // 0.
            BindingAdapters.setImageRes(this.ivVip, vMVipIconGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            BindingAdapters.setImageRes(this.mboundView10, vMServiceIconGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // The int goes straight to setVisibility, so the model must hold View.VISIBLE,
            // INVISIBLE or GONE constants.
            this.mboundView11.setVisibility(vMNormalEntryVisibilityGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // mboundView12 is written twice: its image comes from signInIcon here and its
            // visibility from signInTipVisibility just below. Each write has its own mask, so
            // either can change alone.
            BindingAdapters.setImageRes(this.mboundView12, vMSignInIconGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.mboundView12.setVisibility(vMSignInTipVisibilityGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.mboundView13.setVisibility(vMRecommendTipVisibilityGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.mboundView16.setVisibility(vMActivityEntryVisibilityGet);
        }
        // Keys 0 to 7 of the map drive mboundView21 to mboundView28 in order; for example, key 3
        // goes to mboundView24.
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.mboundView21.setVisibility(vMVisibilityMap0);
            this.mboundView22.setVisibility(vMVisibilityMap1);
            this.mboundView23.setVisibility(vMVisibilityMap2);
            this.mboundView24.setVisibility(vMVisibilityMap3);
            this.mboundView25.setVisibility(vMVisibilityMap4);
            this.mboundView26.setVisibility(vMVisibilityMap5);
            this.mboundView27.setVisibility(vMVisibilityMap6);
            this.mboundView28.setVisibility(vMVisibilityMap7);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // The version text goes to mboundView30 and is null when the model or its field is
            // absent.
            TextViewBindingAdapter.setText(this.mboundView30, vMVersionTextGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // The balance text goes through setAmountText on mDialogHeadAvatar, not through a
            // plain text setter.
            BindingAdapters.setAmountText(this.mDialogHeadAvatar, vMBalanceTextGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // The account text goes to mDialogAccountTextView under bits 11, 12 or 6.
            TextViewBindingAdapter.setText(this.mDialogAccountTextView, vMAccountTextGet);
        }
    }

    // Forwards each view's click to the item click handler with that view's item code
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Every case first reads mViewModel and then its handler at click time. If either is null
        // the click is dropped without an error, and a view model set after binding takes effect
        // on the next click.
        switch (sourceId) {
            // Source 1 is mboundView1 and sends code 13.
            case 1: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(13);
                    }
                }
                break;
            }
            // Source 2 is mboundView2 and sends 14, the same code that source 7 (mboundView10)
            // sends.
            case 2: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(14);
                    }
                }
                break;
            }
            // Source 3 is the mboundView3 layout and sends code 15.
            case 3: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(15);
                    }
                }
                break;
            }
            // Sources 4 to 6 are the superclass views mDialogRightIcon, mDialogAmountView and
            // mDialogAccountLayout, which send codes 16, 17 and 18.
            case 4: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(16);
                    }
                }
                break;
            }
            case 5: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(17);
                    }
                }
                break;
            }
            case 6: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(18);
                    }
                }
                break;
            }
            // Source 7 is mboundView10, whose image comes from serviceIcon. Its code, 14, equals
            // that of source 2, so the handler cannot tell these two clicks apart.
            case 7: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(14);
                    }
                }
                break;
            }
            // Source 8 is mboundView12 and sends code 1, whatever icon or visibility that view
            // currently has.
            case 8: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(1);
                    }
                }
                break;
            }
            // Source 9 is mboundView13 and sends code 3, the same as sources 13 and 15.
            case 9: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(3);
                    }
                }
                break;
            }
            // Source 10 is mboundView14 and sends code 0, as does source 12 (mboundView17).
            case 10: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(0);
                    }
                }
                break;
            }
            // Source 11 is mboundView15 and sends code 2, as does source 14 (mboundView19).
            case 11: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(2);
                    }
                }
                break;
            }
            // Source 12 is the mboundView17 text view.
            case 12: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(0);
                    }
                }
                break;
            }
            // Source 13 is mboundView18.
            case 13: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(3);
                    }
                }
                break;
            }
            // Source 14 is mboundView19.
            case 14: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(2);
                    }
                }
                break;
            }
            // Source 15 is mboundView20 and sends code 3.
            case 15: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(3);
                    }
                }
                break;
            }
            // Sources 16 to 23 are mboundView21 to mboundView28 and send codes 4 to 11. So the
            // item whose visibility comes from map key k sends code k + 4; for example,
            // mboundView24 uses key 3 and sends 7.
            case 16: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(4);
                    }
                }
                break;
            }
            case 17: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(5);
                    }
                }
                break;
            }
            case 18: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(6);
                    }
                }
                break;
            }
            case 19: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(7);
                    }
                }
                break;
            }
            case 20: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(8);
                    }
                }
                break;
            }
            case 21: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(9);
                    }
                }
                break;
            }
            case 22: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(10);
                    }
                }
                break;
            }
            case 23: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(11);
                    }
                }
                break;
            }
            // Source 24 is the button from slot 29 and sends code 12.
            case 24: {
                MineFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    ConditionalConsumer<Integer> viewModelItemClickHandler = viewModel.getItemClickHandler();
                    if (viewModelItemClickHandler != null) {
                        viewModelItemClickHandler.accept(12);
                    }
                }
                break;
            }
            // Only sources 1 to 24 are ever handed out in the constructor, so any other id does
            // nothing.
            default:
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.signInTipVisibility
        flag 1 (0x2L): viewModel.serviceIcon
        flag 2 (0x4L): viewModel.activityEntryVisibility
        flag 3 (0x8L): viewModel.balanceText
        flag 4 (0x10L): viewModel.vipIcon
        flag 5 (0x20L): viewModel.normalEntryVisibility
        flag 6 (0x40L): viewModel.accountText
        flag 7 (0x80L): viewModel.recommendTipVisibility
        flag 8 (0x100L): viewModel.signInIcon
        flag 9 (0x200L): viewModel.visibilityMap
        flag 10 (0x400L): viewModel.versionText
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
