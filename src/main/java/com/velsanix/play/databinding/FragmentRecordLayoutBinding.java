/*
 * Holds the record screen's list view as a public field, plus a bindable view-model slot that a
 * subclass fills and binds from.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsanix.play.fragment.conversion.RecordFragmentVM;

public abstract class FragmentRecordLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected RecordFragmentVM viewModel;

    protected FragmentRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
