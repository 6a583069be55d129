/*
 * Works like ChangLongFragment, but reads a single ChanglongKuai3Info from the Kuai3 changlong URL
 * and lists the entries of its longDragon. The lottery id comes from BetSlip in initViews. A zero
 * id skips only the first load, while RefreshChangLongLuZhuEvent always reloads.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.ChanglongKuai3ListAdapter;
import com.velsanix.play.event.RefreshChangLongLuZhuEvent;
import com.velsanix.play.model.ChanglongKuai3Info;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.LotteryParam;

import app.AppConfig;
import app.BetSlip;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

/**
 * 快三 长龙走势
 */
public class ChangLongKuai3Fragment extends BasicFragment{

    private RecyclerView recyclerView;
    private List<ListItem> items = new ArrayList<>();
    private ChanglongKuai3ListAdapter adapter;
    /**
     * Zero when BetSlip has no current lottery; refreshEvent does not check it.
     */
    private int lotteryId;

    public static ChangLongKuai3Fragment newInstance() {

        Bundle args = new Bundle();
        ChangLongKuai3Fragment fragment = new ChangLongKuai3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_chang_long;
    }

    @Override
    protected void preInit(View contentView) {

        recyclerView = contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter shares the items list, which is refilled in place on each load.
        adapter = new ChanglongKuai3ListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {

        // Read only once, when the views are initialised.
        LotteryPlayParentInfo currentLottery = BetSlip.getInstance().parentInfo;
        if (currentLottery != null) {
            lotteryId = currentLottery.lotteryId;
        }

        if (lotteryId == 0) {
            return;
        }

        // 获取数据
        loadData(true);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshChangLongLuZhuEvent event) {
        // Reloads with whatever lotteryId holds, zero included.
        loadData(false);
    }

    /**
     * 获取长龙 走势历史记录
     */
    private void loadData(final boolean shouldShowProgressDialog) {

        // Shows the loading dialog on every call; the flag is not read.
        LoadingUtils.showLoading(getActivity());

        LotteryParam param = new LotteryParam();
        param.lotteryId = lotteryId;

        HttpRequests.post(AppConfig.getInstance().changlongKuai3Url, param, this, new BaseResultCallback<ChanglongKuai3Info>() {
            @Override
            public void onSuccess(ChanglongKuai3Info changlongKuai3Info) {
               LoadingUtils.dismiss();

                // Cleared first, so a null or empty reply removes the old rows.
                items.clear();
                // longDragon is read directly, so a non-null info has to carry a non-null list, or
                // isEmpty throws.
                if (changlongKuai3Info != null && !changlongKuai3Info.longDragon.isEmpty()) {
                    List<ListItem> listItems = new ArrayList<>();
                    for (ChanglongKuai3Info.LongDragonBean item : changlongKuai3Info.longDragon) {
                        ListItem listItem = new ListItem();
                        listItem.setData(item);
                        listItems.add(listItem);
                    }

                    items.addAll(listItems);
                    adapter.notifyDataSetChanged();
                }

                if(items.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showContent();
                }
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                // A failure shows the empty state and the server message, and leaves items
                // unchanged.
                stateLayout.showEmpty();
                showToast(e.getMsg());
            }
        });
    }
}
