/*
 * Shows recharge channels as a two-column grid and hands a picked channel to the parent
 * FundFragment. On open it binds a copy of the cached channels, then requests fresh ones; a
 * successful response is cached as a copy and then bound, which flattens each type 3 channel into
 * one entry per bank. A tap on a channel with no sub-entries shows a toast, a type 2 channel opens
 * a popup to pick an index, and any other channel opens the parent's detail at index 0. preInit
 * must build the adapter before binding or the listeners touch it.
 */
package com.velsanix.play.fragment.recharge;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.FundRechargeNewAdapter;
import com.velsanix.play.fragment.FundFragment;
import com.velsanix.play.model.RechargeChannelNewResult;
import com.velsanix.play.model.RechargeInfo;
import com.velsanix.play.model.RechargeList;
import com.velsanix.play.model.params.RechargeChannelParam;
import com.velsanix.play.widget.RechargeUsdtPopup;

import app.AppConfig;
import app.RechargeChannelHolder;
import app.error.ApiException;
import app.http.HttpRequests;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import json.JsonUtils;

import util.LoadingUtils;

/**
 * 充值Fragment
 */
public class FundRechargeNewFragment extends BasicFragment {
    private RecyclerView recyclerView;
    private RechargeUsdtPopup rechargePopup;
    /**
     * Items backing the grid, rebuilt on each bind that has channels and followed by
     * notifyDataSetChanged.
     */
    private List<ListItem> channelItems = new ArrayList<>();
    private FundRechargeNewAdapter adapter;

    /**
     * 加载充值渠道
     */
    private void loadRechargeChannels() {
        // Both outcomes dismiss the loading indicator; a failure shows the server message and
        // leaves whatever was bound from the cache on screen.
        HttpRequests.request(AppConfig.getInstance().rechargeChannelUrl, new RechargeChannelParam(), this, new BaseResultCallback<RechargeChannelNewResult>() {
            @Override
            public void onSuccess(RechargeChannelNewResult result) {
                LoadingUtils.dismiss();
                // A copy of the result is cached before binding, which flattens the result in
                // place, so the next time this page opens it can show these channels right away.
                RechargeChannelHolder.getInstance().setChannel(JsonUtils.parseJsonToObj(JsonUtils.parseObjToJson(result), RechargeChannelNewResult.class));
                bindRechargeChannels(result);
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.getMsg());
            }
        });
    }

    /**
     * 交给父页面打开第一个子渠道
     */
    private void showSubChannels(RechargeList channelList) {
        showSubChannelsInParent(channelList, 0);
    }
    /**
     * currencyIndex is the position picked in the popup, or 0 for a direct tap; nothing happens
     * when the parent is not a FundFragment.
     */
    private void showSubChannelsInParent(RechargeList channelList, int currencyIndex){
        if (getParentFragment() instanceof FundFragment) {
            ((FundFragment) getParentFragment()).showRechargeDetail(channelList, currencyIndex);
        }
    }

    public static FundRechargeNewFragment newInstance() {
        // The bundle carries no arguments; it only gives the fragment a non-null arguments object.
        Bundle bundle = new Bundle();
        FundRechargeNewFragment fragment = new FundRechargeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_list;
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // A copy of the cached channels is shown immediately, so binding leaves the cache as it
        // came, and the request below then refreshes them.
        bindRechargeChannels(JsonUtils.parseJsonToObj(JsonUtils.parseObjToJson(RechargeChannelHolder.getInstance().getChannel()), RechargeChannelNewResult.class));
        loadRechargeChannels();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every item built in bindRechargeChannels holds a RechargeList, so this cast
                // matches what was stored.
                RechargeList channel = (RechargeList) adapter.getItem(position).getData();
                // A type 3 channel whose entries all lacked banks still gets a tile, because
                // binding keeps it with an empty list, so tapping that tile lands here.
                if (channel.rechargeList == null || channel.rechargeList.isEmpty()) {
                    showToast(getResString(R.string.no_sub_level_recharge_channel));
                } else {
                    // 类型2的渠道先弹出子渠道选择框
                    if (2 == channel.type) {
                        showRechargePopup(view, channel);
                    } else {
                        showSubChannels(channel);
                    }
                }
            }
        });
    }

    /**
     * 绑定充值渠道
     */
    private void bindRechargeChannels(RechargeChannelNewResult result) {
        // A null or empty result only switches to the empty state; channelItems is not cleared, so
        // items bound earlier stay in the list.
        if (result == null || result.rechargeList == null || result.rechargeList.isEmpty()) {
            stateLayout.showEmpty();
            return;
        }
        channelItems.clear();
        List<ListItem> allList = new ArrayList<>();
        for (RechargeList channel : result.rechargeList) {
            // Type 3 channels are flattened: for example, two entries, one with two banks and one
            // with a null bankList, become a list of two copies, both from the first entry.
            if (channel.type == 3) {
                List<RechargeInfo> dataList = new ArrayList<>();
                if (channel.rechargeList != null) {
                    for (RechargeInfo rechargeInfo : channel.rechargeList) {
                        if (rechargeInfo == null) {
                            continue;
                        }
                        // 设置外层字段到对象里
                        rechargeInfo.studyAdd = channel.studyAdd;
                        rechargeInfo.studyName = channel.studyName;
                        if (rechargeInfo.bankList == null) {
                            continue;
                        }
                        // A copy of the RechargeInfo is added per bank entry, so one with an empty
                        // bankList contributes nothing and one with three banks gives three
                        // entries, each keeping its own bank's id.
                        for (RechargeInfo.BankListDTO subList : rechargeInfo.bankList) {
                            // 每个银行各加入一次
                            rechargeInfo.platformTypeCodeId = subList.platformTypeCodeId;
                            // These three values are the same for every bank of one entry; only
                            // platformTypeCodeId differs between the copies.
                            rechargeInfo.payId = rechargeInfo.merchantId;
                            rechargeInfo.maxAmount = rechargeInfo.maxRecharge;
                            rechargeInfo.minAmount = rechargeInfo.minRecharge;
                            dataList.add(JsonUtils.parseJsonToObj(JsonUtils.parseObjToJson(rechargeInfo), RechargeInfo.class));
                        }
                    }
                }
                // The channel keeps its place in the grid with the flattened list, even when that
                // list is empty.
                channel.rechargeList = dataList;
                ListItem listItem = new ListItem();
                listItem.setData(channel);
                allList.add(listItem);
            } else {
                ListItem listItem = new ListItem();
                listItem.setData(channel);
                allList.add(listItem);
            }
        }
        channelItems.addAll(allList);
        adapter.notifyDataSetChanged();
        if (channelItems.isEmpty()) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
        }
    }

    public void showRechargePopup(View view, RechargeList channel) {
        // The popup is created on first use and reused for later taps, and its listener and list
        // are reset on each show, so a pick opens the channel tapped last.
        if (rechargePopup == null) {
            rechargePopup = new RechargeUsdtPopup(getActivity());
        }
        rechargePopup.setChannelListener(new RechargeUsdtPopup.UsdtChannelSelectListener() {
            @Override
            public void onChannelSelected(int index) {
                // The index chosen in the popup becomes currencyIndex for the parent's detail
                // page.
                showSubChannelsInParent(channel, index);
            }
        });
        rechargePopup.setChannels(channel.rechargeList);
        // A y offset of minus the anchor's measured height lifts the popup so its top lines up
        // with the tapped tile's top instead of its bottom.
        rechargePopup.showAsDropDown(view, 0, -view.getMeasuredHeight());
    }

    @Override
    protected void preInit(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        // Two columns, so channels lay out in pairs.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // initListeners and bindRechargeChannels both call this adapter, so they throw a
        // NullPointerException if they run before preInit has set it.
        adapter = new FundRechargeNewAdapter(getActivity(), channelItems);
        recyclerView.setAdapter(adapter);
    }
}
