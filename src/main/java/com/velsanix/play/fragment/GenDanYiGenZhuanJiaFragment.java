/*
 * Shows a list of follow-plan experts with two filter spinners. preInit binds the spinners and
 * fills the backing list with ten empty ListItem placeholders, which GenTouYiGenListAdapter shows
 * in a vertical RecyclerView. initViews loads the plan and ranking labels, and initListeners opens
 * GenDanYiGenDetailsActivity when a row is tapped. The spinners and adapter are only assigned in
 * preInit, so it has to run before the other two hooks.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.GenDanYiGenDetailsActivity;
import com.velsanix.play.adapter.GenTouYiGenListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import item.ListItem;

import org.angmarch.views.NiceSpinner;

/**
 * 跟单计划 - 一跟专家列表
 */
public class GenDanYiGenZhuanJiaFragment extends BasicFragment {

    /**
     * The adapter is given this same list, and preInit appends to it, so calling preInit again
     * would add ten more rows.
     */
    private List<ListItem> items = new ArrayList<>();
    private GenTouYiGenListAdapter adapter;

    private NiceSpinner planSpinner;
    private NiceSpinner rankingSpinner;

    /**
     * Attaches an empty Bundle; this class reads no arguments.
     */
    public static GenDanYiGenZhuanJiaFragment newInstance() {
        Bundle bundle = new Bundle();
        GenDanYiGenZhuanJiaFragment instance = new GenDanYiGenZhuanJiaFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gendan_yi_gen_zhuan_jia;
    }

    @Override
    protected void preInit(View rootView) {
        // 切换计划的下拉选择器
        planSpinner = rootView.findViewById(R.id.plan_spinner);
        // 切换排名的下拉选择器
        rankingSpinner = rootView.findViewById(R.id.ranking_spinner);

        // Ten blank items act as placeholder rows; none of their fields are set here.
        for (int i = 0; i < 10; i++) {
            ListItem item = new ListItem();
            items.add(item);
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GenTouYiGenListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Both option lists start with an "all" entry (全部…), which the ranking screen's lists
        // leave out.
        LinkedList<String> planOptions = new LinkedList<>(Arrays.asList("全部计划", "5码计划", "6码计划", "7码计划", "8码计划"));
        planSpinner.attachDataSource(planOptions);
        LinkedList<String> rankingOptions = new LinkedList<>(Arrays.asList("全部球号", "冠军", "亚军", "第一名", "第二名", "第三名", "第四名", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名"));
        rankingSpinner.attachDataSource(rankingOptions);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChildClickListener(new GenTouYiGenListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                view.getId();
            }
        });
        // Every row opens the same details screen; the tapped position is not passed on.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 进入计划详情界面
                GenDanYiGenDetailsActivity.start(getActivity());
            }
        });
    }
}
