/*
 * Keeps the lottery child layout's two RecyclerViews in step with a HomeGameLotteryVM. Setting the
 * view model, or a change in one of its three watched observables, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, reads only
 * the view model properties the bits cover, and moves each observable's registration to the
 * instance it just read. It then pushes adapters, item bindings and layout managers onto the
 * lists. invalidateAll sets the full-rebind bit, so the first pass also gives gameList its fixed
 * linear layout manager.
 */
package com.velsanix.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.fragment.lobby.child.HomeGameLotteryVM;

import app.binding.BindingAdapters;

public class EntertainmentHomeGameChildLotteryFragmentBindingImpl extends EntertainmentHomeGameChildLotteryFragmentBinding {

    /**
     * Both stay null because the layout has no included layouts and no views captured by id alone,
     * so mapBindings fills slots only for the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits used here: 0x1 tab item list, 0x2 content item list, 0x4 layout manager field, 0x8 view
     * model replaced, 0x10 full rebind. Starting at -1 sets every bit until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public EntertainmentHomeGameChildLotteryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array that mapBindings fills, one slot per tagged
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EntertainmentHomeGameChildLotteryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 3 is the number of observable slots the binding can watch, matching cases 0 to 2 in
        // onFieldChange. Slot 2 becomes topList and slot 1 becomes gameList, so array order
        // differs from parameter order.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clearing the tags after mapBindings has read them leaves the views with null tags for
        // any other code that uses them.
        this.container.setTag(null);
        this.topList.setTag(null);
        this.gameList.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the fixed gameList layout manager is installed
        // even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is part of every mask tested in executeBindings
                // (0x1f, 0x1a, 0x19, 0x1c, 0x10), so this one bit makes every branch run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including field changes recorded but not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id this layout uses for viewModel. Any other id leaves the binding
        // unchanged and returns false.
        if (3 == variableId) {
            setViewModel((HomeGameLotteryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeGameLotteryVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three property masks (0x1a, 0x19, 0x1c), so a new view model re-reads
            // both lists, both adapters, both item bindings and the layout manager.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding know that variable 3 changed before the rebind runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the tab
        // item list, 1 the content item list and 2 the layout manager field. Slot n sets dirty bit
        // 1 << n, and an unknown slot returns false so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onLotteryListChanged((androidx.databinding.ObservableArrayList<com.velsanix.play.fragment.lobby.entity.LotteryItem>) object, fieldId);
            case 1 :
                return onItemListChanged((androidx.databinding.ObservableArrayList<com.chad.library.adapter.base.entity.MultiItemEntity>) object, fieldId);
            case 2 :
                return onLayoutManagerChanged((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager>) object, fieldId);
        }
        return false;
    }
    private boolean onLotteryListChanged(androidx.databinding.ObservableArrayList<com.velsanix.play.fragment.lobby.entity.LotteryItem> ViewModelTabItems, int fieldId) {
        // Only fieldId 0 marks the tab list dirty. Any other property id returns false, and
        // nothing is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemListChanged(androidx.databinding.ObservableArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> ViewModelContentItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLayoutManagerChanged(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> ViewModelLayoutManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and clearing under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.chad.library.adapter.base.entity.MultiItemEntity> ViewModelContentItemBinding = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager androidxDatabindingViewDataBindingSafeUnboxViewModelLayoutManager = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.velsanix.play.fragment.lobby.entity.LotteryItem> ViewModelTabItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.chad.library.adapter.base.entity.MultiItemEntity> ViewModelContentAdapter = null;
        com.velsanix.play.fragment.lobby.child.HomeGameLotteryVM viewModel = this.viewModel;
        androidx.databinding.ObservableArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> ViewModelContentItems = null;
        androidx.databinding.ObservableArrayList<com.velsanix.play.fragment.lobby.entity.LotteryItem> ViewModelTabItems = null;
        androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> ViewModelLayoutManager = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.velsanix.play.fragment.lobby.entity.LotteryItem> ViewModelTabAdapter = null;

        // 0x1f is the union of the five bits. When none of them is set, nothing is read and no
        // view is written.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1a is content list 0x2 plus view model 0x8 plus full rebind 0x10. With a null view
            // model, the three locals stay null and are still passed to topList below.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contentItemBinding
                        ViewModelContentItemBinding = viewModel.getContentItemBinding();
                        // read viewModel.contentItems
                        ViewModelContentItems = viewModel.getContentItems();
                        // read viewModel.contentAdapter
                        ViewModelContentAdapter = viewModel.getContentAdapter();
                    }
                    // Registration is redone even for a null list, so slot 1 stops watching any
                    // earlier list and follows only the current one.
                    updateRegistration(1, ViewModelContentItems);
            }
            // 0x19 is tab list 0x1 plus 0x8 plus 0x10. It reads the tab list, its item binding and
            // its adapter for gameList.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tabItems
                        ViewModelTabItems = viewModel.getTabItems();
                        // read viewModel.tabItemBinding
                        ViewModelTabItemBinding = viewModel.getTabItemBinding();
                        // read viewModel.tabAdapter
                        ViewModelTabAdapter = viewModel.getTabAdapter();
                    }
                    updateRegistration(0, ViewModelTabItems);
            }
            // 0x1c is layout manager field 0x4 plus 0x8 plus 0x10. The field's value is read only
            // when the field itself is non-null; otherwise null is bound.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        ViewModelLayoutManager = viewModel.getLayoutManager();
                    }
                    updateRegistration(2, ViewModelLayoutManager);


                    if (ViewModelLayoutManager != null) {
                        // read ViewModel.layoutManager.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLayoutManager = ViewModelLayoutManager.get();
                    }
            }
        }
        // The view model's layout manager goes to topList only. gameList gets its own linear
        // manager in the 0x10 branch below.
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapters.setLayoutManager(this.topList, androidxDatabindingViewDataBindingSafeUnboxViewModelLayoutManager);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // topList receives the content items together with their item binding and the content
            // adapter. The trailing nulls are constant for this layout.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.topList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(ViewModelContentItemBinding), ViewModelContentItems, ViewModelContentAdapter, null, null, null);
        }
        // Only the full-rebind bit reaches this branch, so a new linear layout manager is created
        // once per invalidateAll and not on view model or field changes.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.setLayoutManager(this.gameList, com.velsanix.play.utils.LayoutManagers.createLinearLayoutManager());
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // gameList receives the tab items, their item binding and the tab adapter whenever the
            // tab list, the view model or the full-rebind bit is dirty.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.gameList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(ViewModelTabItemBinding), ViewModelTabItems, ViewModelTabAdapter, null, null, null);
        }
    }
}
