/*
 * Shows a vertical list through GenTouYiGenDetailsAdapter, which preInit fills with ten empty
 * ListItems before attaching the adapter; the other lifecycle hooks do nothing.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.adapter.GenTouYiGenDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

public class GenDanYiGenDetailsFragment extends BasicFragment {

    private GenTouYiGenDetailsAdapter adapter;
    private List<ListItem> items = new ArrayList<>();


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static GenDanYiGenDetailsFragment newInstance(){
        Bundle args = new Bundle();
        GenDanYiGenDetailsFragment fragment = new GenDanYiGenDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gendan_yi_gen_details;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void preInit(View rootView) {
        // Adds ten items with no data, so the adapter has ten rows; items is a field, so each
        // further preInit call on the same instance appends ten more.
        for (int i = 0; i < 10; i ++){
            ListItem item = new ListItem();
            items.add(item);
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GenTouYiGenDetailsAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);


    }
}
