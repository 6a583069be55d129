/*
 * Loads and lists the changlong trend records for the lottery currently held in BetSlip. initViews
 * reads the lottery id once and, if it is non-zero, loads with a loading dialog; each
 * RefreshChangLongLuZhuEvent reloads without one. Results replace items, and the base class's
 * stateLayout switches between content and empty.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.ChanglongListAdapter;
import com.velsanix.play.event.RefreshChangLongLuZhuEvent;
import com.velsanix.play.model.ChanglongInfo;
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
 * 长龙走势
 */
public class ChangLongFragment extends BasicFragment {

    private RecyclerView recyclerView;
    private ChanglongListAdapter adapter;
    private List<ListItem> items = new ArrayList<>();
    /**
     * Zero means there is no current lottery; in that case the first load and all event reloads
     * are skipped.
     */
    private int lotteryId;

    public static ChangLongFragment newInstance() {

        Bundle args = new Bundle();
        ChangLongFragment fragment = new ChangLongFragment();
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
        // The adapter shares the items list, so rows change only when items is refilled and
        // notifyDataSetChanged is called.
        adapter = new ChanglongListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {

        // Read only once here; a lottery chosen later in BetSlip is not picked up by this
        // instance.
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
    public void onDestroy() {
        super.onDestroy();

        // 取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshChangLongLuZhuEvent event) {
        // Ignores refresh events while no lottery id is set.
        if (lotteryId == 0) {
            return;
        }
        loadData(false);
    }


    /**
     * 获取长龙 走势历史记录
     */
    private void loadData(final boolean shouldShowProgressDialog) {

        // Only the first load shows the dialog; event reloads refresh quietly.
        if (shouldShowProgressDialog) {
            LoadingUtils.showLoading(getActivity());
        }

        LotteryParam param = new LotteryParam();
        param.lotteryId = lotteryId;

        HttpRequests.post(AppConfig.getInstance().changlongUrl, param, this, new BaseResultCallback<List<ChanglongInfo>>() {
            @Override
            public void onSuccess(List<ChanglongInfo> data) {

                // Dismisses only a dialog that this call opened.
                if (shouldShowProgressDialog) {
                    LoadingUtils.dismiss();
                }

                // Cleared before the check, so a null or empty reply leaves no old rows behind and
                // ends in the empty state.
                items.clear();
                if (data!= null && !data.isEmpty()) {
                    List<ListItem> listItems = new ArrayList<>();
                    for (ChanglongInfo item : data) {
                        ListItem listItem = new ListItem();
                        listItem.setData(item);
                        listItems.add(listItem);
                    }

                    items.addAll(listItems);
                    // The adapter is notified only when new rows were added.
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
                if (shouldShowProgressDialog) {
                    LoadingUtils.dismiss();
                }

                // A failed request shows the empty state and the server's message, while items
                // keeps its previous rows.
                stateLayout.showEmpty();
                showToast(e.getMsg());
            }
        });
    }
}
