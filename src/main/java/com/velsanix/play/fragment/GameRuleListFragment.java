/*
 * Lists every enabled lottery from LotteryPlayCache in sections and opens GameRuleNewActivity with
 * the rules of the tapped lottery. preInit sets up a vertical RecyclerView and fills it once from
 * buildItems, so the list shows the cache as it was when the view was created. buildItems sorts
 * plays into buckets by classifyType and puts each non-empty bucket behind its own header row.
 * initViews and initListeners add nothing.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.GameRuleNewActivity;
import com.velsanix.play.adapter.GameRuleListAdapter;
import com.velsanix.play.model.LotterySelectorMultipleItem;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import app.LotteryPlayCache;

import java.util.ArrayList;
import java.util.List;

public class GameRuleListFragment extends BasicFragment {

    private RecyclerView recyclerView;
    private GameRuleListAdapter adapter;
    private List<LotterySelectorMultipleItem> mData = new ArrayList<>();

    public static GameRuleListFragment newInstance() {
        Bundle args = new Bundle();
        GameRuleListFragment fragment = new GameRuleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_rule_list;
    }

    @Override
    protected void initViews(View mainContent, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected View getStateTargetView() {
        // Gives BasicFragment the RecyclerView as the view its state handling targets.
        return recyclerView;
    }

    @Override
    protected void preInit(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Built once here; the list is not refreshed if the cache changes later.
        adapter = new GameRuleListAdapter(buildItems());
        recyclerView.setAdapter(adapter);

        // Header rows do nothing; any other row casts its payload t to LotteryPlayParentInfo, and
        // a null payload is ignored.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LotterySelectorMultipleItem selectorInfoItem = (LotterySelectorMultipleItem) adapter
                        .getData().get(position);
                if (selectorInfoItem.isHeader) {
                    return;
                }

                LotteryPlayParentInfo lotteryChild = (LotteryPlayParentInfo)selectorInfoItem.t;
                if (lotteryChild != null) {
                    GameRuleNewActivity.start(getContext(), lotteryChild);
                }
            }
        });
    }

    /**
     * Sorts plays by classifyType: 1 to jsList, 2 to sscList, 4 to lhcList, 5 to pcList, 9 to
     * hashList, and any other value to klList.
     */
    private List<LotterySelectorMultipleItem> buildItems() {
        List<LotterySelectorMultipleItem> items = new ArrayList<>();
        List<LotterySelectorMultipleItem> jsList = new ArrayList<>();
        List<LotterySelectorMultipleItem> sscList = new ArrayList<>();
        List<LotterySelectorMultipleItem> lhcList = new ArrayList<>();
        List<LotterySelectorMultipleItem> klList = new ArrayList<>();
        List<LotterySelectorMultipleItem> pcList = new ArrayList<>();
        List<LotterySelectorMultipleItem> hashList = new ArrayList<>();

        List<LotteryPlayParentInfo> caiList = LotteryPlayCache.getInstance().getEnabledPlays();
        // A play whose classifyType is 3 and one whose value is 1 end up as [kl header, type-3
        // play, js header, type-1 play].
        for (LotteryPlayParentInfo cai : caiList) {
            if (cai.classifyType == 1) {
                jsList.add(new LotterySelectorMultipleItem(cai));
            } else if (cai.classifyType == 2) {
                sscList.add(new LotterySelectorMultipleItem(cai));
            } else if (cai.classifyType == 4) {
                lhcList.add(new LotterySelectorMultipleItem(cai));
            } else if (cai.classifyType == 5) {
                pcList.add(new LotterySelectorMultipleItem(cai));
            } else if (cai.classifyType == 9) {
                hashList.add(new LotterySelectorMultipleItem(cai));
            } else {
                klList.add(new LotterySelectorMultipleItem(cai));
            }
        }

        // Sections come out in a fixed order, kl, js, hash, ssc, lhc, pc, whatever the order of
        // the cache; an empty bucket adds no header.
        if (!klList.isEmpty()) {
            items.add(new LotterySelectorMultipleItem(true, "快开彩系列"));
            items.addAll(klList);
        }

        if (!jsList.isEmpty()) {
            items.add(new LotterySelectorMultipleItem(true, "极速彩系列"));
            items.addAll(jsList);
        }

        if (!hashList.isEmpty()) {
            items.add(new LotterySelectorMultipleItem(true, "哈希彩系列"));
            items.addAll(hashList);
        }

        if (!sscList.isEmpty()) {
            items.add(new LotterySelectorMultipleItem(true, "时时彩系列"));
            items.addAll(sscList);
        }

        if (!lhcList.isEmpty()) {
            items.add(new LotterySelectorMultipleItem(true, "香港彩系列"));
            items.addAll(lhcList);
        }

        if (!pcList.isEmpty()) {
            items.add(new LotterySelectorMultipleItem(true, "全国彩系列"));
            items.addAll(pcList);
        }

        return items;
    }
}
