/*
 * Shows a four-column grid of the enabled lotteries from LotteryPlayCache whose classifyType
 * matches the type given in the arguments. Tapping an item does one of three things: it opens
 * login when there is no token, it shows a toast when the item's enable is 2, or it stores the
 * item in BetSlip and posts HomeEvent(4). LotteryListRefreshEvent rebuilds the list from the
 * cache. TryloginAndRegisterEvent keeps the latest TryPlaySetting to pass to the login screen.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BetSlip;
import app.LotteryPlayCache;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.LoginAndRegisterActivity;
import com.velsanix.play.adapter.HomeLotteryListAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.LotteryListRefreshEvent;
import com.velsanix.play.event.TryloginAndRegisterEvent;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.result.TryPlaySetting;
import com.velsanix.play.utils.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 彩种分类列表
 */
public class GameClassifyListFragment extends BasicFragment {

    /**
     * Stays null until a TryloginAndRegisterEvent arrives, and is passed to the login screen as it
     * is.
     */
    private TryPlaySetting tryPlaySetting;

    private RecyclerView recyclerView;
    private HomeLotteryListAdapter adapter;
    private View emptyView;

    /**
     * This same list instance is given to the adapter, so refreshList edits it in place rather
     * than replacing it.
     */
    private List<ListItem> classifyItems = new ArrayList<>();

    //彩种分类类型
    private int gameClassifyType;

    /**
     * An empty or missing session token counts as not logged in.
     */
    private boolean isNotLoggedIn() {
        String token = UserSession.getToken();
        if (TextUtils.isEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_classify_list;
    }

    @Override
    protected void preInit(View rootView) {
        recyclerView = rootView.findViewById(R.id.game_classify_recyclerview);
        emptyView = rootView.findViewById(R.id.empt_view_iv);


        // Four items per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeLotteryListAdapter(getActivity(), classifyItems);
        recyclerView.setAdapter(adapter);

        // Registered here and unregistered in onDestroy; the guard prevents double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is missing, which would select lotteries with
        // classifyType 0.
        gameClassifyType = getArguments().getInt("extra_game_classify_type");
        refreshList();
    }

    /**
     * 更新数据
     */
    private void refreshList() {
        // A null cache result returns early and leaves the current grid as it is.
        List<LotteryPlayParentInfo> infos = LotteryPlayCache.getInstance().getEnabledPlays();
        if (infos == null) {
            return;
        }
        List<ListItem> items = new ArrayList<ListItem>();
        for (LotteryPlayParentInfo info : infos) {
            if (info.classifyType == gameClassifyType) {
                ListItem item = new ListItem();
                item.setData(info);
                items.add(item);
            }
        }
        // Clearing and refilling the list the adapter holds, then notifying, redraws the grid with
        // the filtered items.
        classifyItems.clear();
        classifyItems.addAll(items);
        adapter.notifyDataSetChanged();
        // The empty image is toggled only for type 5; other types with no items just show an empty
        // grid.
        if (gameClassifyType == 5) {
            if (classifyItems.size() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The login check comes first, so a logged-out tap always opens login whatever was
                // tapped.
                if (isNotLoggedIn()) {
                    LoginAndRegisterActivity.start(getActivity(), tryPlaySetting, 0);
                    return;
                }
                if (classifyItems.size() < 1) {
                    return;
                }
                // Bounds check: position 3 needs at least 4 items.
                if (classifyItems.size() >= position + 1) {
                    ListItem item = classifyItems.get(position);
                    if (item != null && item.getData() != null) {
                        LotteryPlayParentInfo info = (LotteryPlayParentInfo) item.getData();
                        // Items with enable 2 are listed but can't be opened; they only show a
                        // toast.
                        if (info.enable == 2) {
                            showToast("该彩种暂未上线");
                            return;
                        }

                        // The chosen lottery is handed over through the BetSlip singleton, then
                        // HomeEvent(4) is posted for its receiver to act on.
                        BetSlip.getInstance().parentInfo = info;
                        EventBus.getDefault().post(new HomeEvent(4));
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryListRefresh(LotteryListRefreshEvent event) {
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRegisterTip(TryloginAndRegisterEvent event) {
        // Only the latest setting is kept, and it is used on the next logged-out tap.
        this.tryPlaySetting = event.tryPlaySetting;
    }


}
