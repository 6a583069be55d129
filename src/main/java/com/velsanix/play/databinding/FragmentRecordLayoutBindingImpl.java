/*
 * Binds the conversion-record screen to its view model; the screen is a refresh layout that wraps
 * a record list and an empty placeholder. Four observables are watched, each in its own local slot
 * with its own dirty bit: emptyVisibility, refreshFinished, loadMoreFinished and the records list.
 * Two more bits mark the view model and a full invalidation. Observer callbacks and setViewModel
 * set bits in one synchronized long. executeBindings takes and clears that long and fetches again
 * only the groups whose mask matches. It then updates the placeholder's visibility, the refresh
 * layout's commands and finished flags, and the list's layout manager and adapter.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.OnItemBind;
import app.binding.BindingAdapters;

import com.velsanix.play.binding.field.AlwaysNotifyObservableField;
import com.velsanix.play.model.ConversionRecordInfo;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

public class FragmentRecordLayoutBindingImpl extends FragmentRecordLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: all three views are found by binding tags, index 0 the refresh
        // layout, 1 the list and 2 the empty view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout emptyLayout;

    public FragmentRecordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, slots 0 to 3, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyLayout = (android.widget.LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is set. Every group mask below (0x31, 0x38, 0x36) contains 0x20, so
                // the first pass reads every view-model property and also sets the layout manager.
                mDirtyFlags = 0x20L;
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
            setViewModel((com.velsanix.play.fragment.conversion.RecordFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velsanix.play.fragment.conversion.RecordFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 marks a new view model. The masks 0x31, 0x38 and 0x36 all include it, so a new
            // model refreshes every group.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 empty
        // visibility, 1 refresh finished, 2 load more finished, 3 records.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onFirstFlagChanged((AlwaysNotifyObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSecondFlagChanged((AlwaysNotifyObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onRecordListChanged((androidx.databinding.ObservableArrayList<com.velsanix.play.model.ConversionRecordInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEmptyVisibility, int fieldId) {
        // Only fieldId 0 sets bit 0; a change reported under any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstFlagChanged(AlwaysNotifyObservableField<java.lang.Boolean> ViewModelRefreshFinished, int fieldId) {
        // Bit 1 belongs to the refresh-layout group, mask 0x36 (bits 1, 2, 4, 5).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFlagChanged(AlwaysNotifyObservableField<java.lang.Boolean> ViewModelLoadMoreFinished, int fieldId) {
        // Bit 2 is in the same group, so a change to loadMoreFinished also pushes both commands
        // and the refresh flag again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecordListChanged(androidx.databinding.ObservableArrayList<com.velsanix.play.model.ConversionRecordInfo> ViewModelRecords, int fieldId) {
        // Bit 3 drives the records group, mask 0x38 (bits 3, 4, 5), which also fetches itemBinding
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock; bits raised while binding runs stay
            // set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel.records
        androidx.databinding.ObservableArrayList<com.velsanix.play.model.ConversionRecordInfo> currentViewModelsRecords = null;
        // read viewModel.emptyVisibility
        androidx.databinding.ObservableField<java.lang.Integer> currentViewModelsEmptyVisibility = null;
        int currentViewModelsEmptyVisibilityViewModelEmptyVisibilityInt0 = 0;
        boolean currentViewModelsRefreshFinishedViewModelRefreshFinishedBoolean = false;
        boolean currentViewModelsLoadMoreFinishedViewModelLoadMoreFinishedBoolean = false;
        // read viewModel.itemBinding
        OnItemBind<ConversionRecordInfo> viewModelItemBinding = null;
        // viewModel
        com.velsanix.play.fragment.conversion.RecordFragmentVM viewModel = this.viewModel;
        // read viewModel.loadMoreCommand
        com.velsanix.play.command.ConditionalCommand viewModelLoadMoreCommand = null;
        // read viewModel.refreshFinished
        com.velsanix.play.binding.field.AlwaysNotifyObservableField<java.lang.Boolean> viewModelRefreshFinished = null;
        // read viewModel.loadMoreFinished
        com.velsanix.play.binding.field.AlwaysNotifyObservableField<java.lang.Boolean> viewModelLoadMoreFinished = null;
        // read viewModel.refreshCommand
        com.velsanix.play.command.ConditionalCommand viewModelRefreshCommand = null;

        // 0x3f covers all six bits, so the reads below are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Mask 0x31 combines emptyVisibility, the view model and the first pass (bits 0, 4,
            // 5).
            if ((dirtyFlags & 0x31L) != 0) {
                if ((viewModel) != (null)) {
                    // read viewModel.emptyVisibility
                    currentViewModelsEmptyVisibility = viewModel.getEmptyVisibility();
                }
                // Registering null when no model is bound drops any earlier registration, so an
                // old field no longer triggers rebinds.
                updateRegistration(0, currentViewModelsEmptyVisibility);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyVisibility.get())
                currentViewModelsEmptyVisibilityViewModelEmptyVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(currentViewModelsEmptyVisibility != null ? currentViewModelsEmptyVisibility.get() : null);
            }
            // Records and item binding are fetched together because both feed the same adapter
            // call.
            if ((dirtyFlags & 0x38L) != 0) {
                if ((viewModel) != (null)) {
                    // read viewModel.records
                    currentViewModelsRecords = viewModel.getRecords();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                }
                updateRegistration(3, currentViewModelsRecords);
            }
            if ((dirtyFlags & 0x36L) != 0) {
                if ((viewModel) != (null)) {
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                    // read viewModel.refreshFinished
                    viewModelRefreshFinished = viewModel.getRefreshFinished();
                    // read viewModel.loadMoreFinished
                    viewModelLoadMoreFinished = viewModel.getLoadMoreFinished();
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.getRefreshCommand();
                }
                // Both finished flags are observed, while the two commands are plain reads. A
                // change to either flag reruns this block, which reads all four values again.
                updateRegistration(1, viewModelRefreshFinished);
                updateRegistration(2, viewModelLoadMoreFinished);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshFinished.get())
                currentViewModelsRefreshFinishedViewModelRefreshFinishedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshFinished != null ? viewModelRefreshFinished.get() : null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadMoreFinished.get())
                currentViewModelsLoadMoreFinishedViewModelLoadMoreFinishedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadMoreFinished != null ? viewModelLoadMoreFinished.get() : null);
            }
        }
        // A null view model gives null commands and false flags, because safeUnbox turns a null
        // Boolean into false.
        if ((dirtyFlags & 0x36L) != 0) {
            BindingAdapters.bindRefreshLayout(this.rootLayout, viewModelRefreshCommand, viewModelLoadMoreCommand, currentViewModelsRefreshFinishedViewModelRefreshFinishedBoolean, currentViewModelsLoadMoreFinishedViewModelLoadMoreFinishedBoolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // safeUnbox turns a missing field or null value into 0, which is View.VISIBLE, so the
            // placeholder shows. A field that holds View.GONE (8) hides it.
            this.emptyLayout.setVisibility(currentViewModelsEmptyVisibilityViewModelEmptyVisibilityInt0);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Bit 5 alone: the linear layout manager is installed on the first pass or after
            // invalidateAll, not on data changes.
            BindingAdapters.setLayoutManager(this.recyclerView, com.velsanix.play.utils.LayoutManagers.createLinearLayoutManager());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The adapter argument is null; unlike the conversion screen, no adapter is taken from
            // the view model.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), currentViewModelsRecords, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyVisibility
        flag 1 (0x2L): viewModel.refreshFinished
        flag 2 (0x4L): viewModel.loadMoreFinished
        flag 3 (0x8L): viewModel.records
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
