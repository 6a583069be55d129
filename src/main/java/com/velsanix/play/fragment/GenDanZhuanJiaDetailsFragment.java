/*
 * Displays an expert's detail list. preInit appends ten empty ListItem placeholders to the backing
 * list and attaches them to a vertical RecyclerView through GenTouZhuanJiaDetailsAdapter.
 * initViews and initListeners do nothing, and no arguments or network data are used, so the rows
 * show only what the adapter draws for blank items.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.adapter.GenTouZhuanJiaDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

/**
 * 跟单计划 - 专家列表 - 专家详情
 */
public class GenDanZhuanJiaDetailsFragment extends BasicFragment {

    private List<ListItem> items = new ArrayList<>();
    private GenTouZhuanJiaDetailsAdapter adapter;

    /**
     * Factory that attaches an empty Bundle; the fragment reads no arguments.
     */
    public static GenDanZhuanJiaDetailsFragment newInstance() {
        Bundle bundle = new Bundle();
        GenDanZhuanJiaDetailsFragment instance = new GenDanZhuanJiaDetailsFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gendan_zhuan_jia_details;
    }

    @Override
    protected void preInit(View rootView) {
        // The loop appends, so each call to preInit grows the list by ten rows.
        for (int i = 0; i < 10; i++) {
            ListItem item = new ListItem();
            items.add(item);
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GenTouZhuanJiaDetailsAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }
}
