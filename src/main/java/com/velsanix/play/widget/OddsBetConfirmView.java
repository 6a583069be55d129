/*
 * Builds a bet confirmation popup that lists the current BetSlip selections and shows the row
 * count, the total stake and the net win. Each call to show() runs updateBetInfo(), which clears
 * the list and the three totals, reads the BetSlip singleton's odds, amount, parentInfo, childInfo
 * and selectedCount, and picks one branch by lottery type and play group ID. Depending on the
 * branch, the picks become one joined row, one row per pick, or one row per combination of picks,
 * with odds taken from the picks themselves or from JSON stored under fixed SpUtils keys. The
 * private helpers build those joined rows and combinations, and the finished rows reach
 * BetConfirmAdapter through the shared list. The confirm button only closes the popup through the
 * registered CloseListener.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsanix.play.adapter.BetConfirmAdapter;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.Combinations;
import com.velsanix.play.utils.Combinatorics;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DateFormatUtils;
import com.velsanix.play.utils.GsonProvider;

import app.BetSlip;

import java.util.ArrayList;
import java.util.List;

import lottery.LotteryType2;

import item.ListItem;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.SpUtils;

/**
 * Serves as a PopupView: the host registers a CloseListener and calls show() to fill the view from
 * BetSlip.
 */
public class OddsBetConfirmView extends RelativeLayout implements PopupView {
    /**
     * Set by setOnCloseListener and may stay null.
     */
    private CloseListener closeListener;
    private TextView totalNumText;
    private TextView betAmountText;
    private TextView winAmountText;

    private RecyclerView recyclerView;
    private BetConfirmAdapter adapter;
    /**
     * Rows shown by the list. This single instance is handed to BetConfirmAdapter in initViews and
     * is afterwards only cleared and refilled, never reassigned, with notifyDataSetChanged after
     * each change.
     */
    private List<ListItem> betItems = new ArrayList<ListItem>();

    public OddsBetConfirmView(Context context) {
        this(context, null);
    }

    public OddsBetConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so the layout is inflated and the
     * views are bound however the view is created.
     */
    public OddsBetConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // Inflating with this as the root attaches the layout's views to this RelativeLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bet_confirm, this);

        Button confirmButton = findViewById(R.id.bet_confirm_button);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, the click is ignored.
                if(closeListener != null){
                    closeListener.close();
                }
            }
        });
        totalNumText = findViewById(R.id.bet_confirm_total_num);
        betAmountText = findViewById(R.id.bet_confirm_bet_amount);
        winAmountText = findViewById(R.id.bet_confirm_win_amount);

        recyclerView = findViewById(R.id.bet_confirm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a dashed divider between rows, drawn from a drawable resource.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_dashes_list));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new BetConfirmAdapter(getContext(), betItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void show() {
        // Recomputes everything from BetSlip on every show, so the popup reflects the slip when it
        // opens rather than when it was built.
        updateBetInfo();
    }

    /**
     * Branches are tried in order and the first match wins, so the specific LiuHeCai, PL3 and
     * GD11X5 checks must stay ahead of the ShiShiCai and fallback branches. Every branch computes
     * the net win per row as amount × odds − amount; for example, amount 10 at odds 1.95 gives
     * 9.5.
     */
    private void updateBetInfo(){
        // Resets the list and the totals before any branch runs, so each early return below leaves
        // an empty list and zero totals rather than the figures from the previous show.
        betItems.clear();
        adapter.notifyDataSetChanged();
        totalNumText.setText(String.format(getContext().getResources().getString(R.string.bet_count), "0"));
        betAmountText.setText(CommonUtils.formatMoney(0));
        winAmountText.setText(CommonUtils.formatMoney(0));
        List<OddsInfo> infos = BetSlip.getInstance().odds;
        // With no selections the method stops here, leaving the emptied list and zeroed texts.
        if(infos.isEmpty()) return;
        LotteryPlayParentInfo parentInfo;
        LotteryPlayChildInfo childInfo = BetSlip.getInstance().childInfo;
        // parentInfo is read without a null check, so BetSlip must hold one whenever odds has
        // entries.
        parentInfo = BetSlip.getInstance().parentInfo;
        double winAmount = 0;
        // For play group 196 on PCDanDan, all picks go into one row after a fixed prefix, each
        // followed by a comma (the last comma is kept), using the first pick's odds. The stake is
        // one amount however many picks there are, so three picks at amount 10 show a stake of 10.
        if (childInfo != null && childInfo.playGroupId == 196 && parentInfo.lotteryTypeId == LotteryType2.PCDanDan.lotteryTypeId){
            StringBuilder builder = new StringBuilder();
            builder.append("特码包三");
            for(OddsInfo info : infos){
                builder.append(info.detailName);
                builder.append(",");
            }
            ListItem betItem = new ListItem();
            OddsInfo item = new OddsInfo();
            item.detailName = builder.toString();
            item.odds = infos.get(0).odds;
            betItem.setInfo(item);
            betItems.add(betItem);
            final double betAmount = BetSlip.getInstance().amount;
            winAmount += betAmount * item.odds - betAmount;
            betAmountText.setText(CommonUtils.formatMoney(betAmount));
        }else if (childInfo != null && childInfo.playGroupId == 149 &&
                parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId){
            // The odds table for this play is read as JSON from preferences. If the stored value
            // is empty, fromJson returns null and the method stops with the zeroed view.
            String zm1_6hx_json = (String) SpUtils.get(getContext(), "lhx_hexiao","");
            OddsListParentInfo zm1_6hx_info = new Gson().fromJson(zm1_6hx_json, OddsListParentInfo.class);
            // Needs at least two picks and a long enough table. The entry used is at index picks −
            // 2, and the next check keeps that index in range; for example, 3 picks read entry 1
            // and need at least 2 entries.
            if(zm1_6hx_info == null || zm1_6hx_info.childInfo == null
                    || zm1_6hx_info.childInfo.oddsInfos.size() < 1 || infos.size() <= 1) {
                return;
            }
            if(infos.size() - 1>zm1_6hx_info.childInfo.oddsInfos.size()){
                return;
            }
            OddsInfo zm1_6hx_item= zm1_6hx_info.childInfo.oddsInfos.get(infos.size()-2);
            // Produces one row: the table entry's name followed by the picks, with the entry's
            // odds and a single stake.
            betItems.add(buildChainedItem(0, zm1_6hx_item, infos));
            final double betAmount = BetSlip.getInstance().amount;
            winAmount += betAmount * zm1_6hx_item.odds - betAmount;
            betAmountText.setText(CommonUtils.formatMoney(betAmount));
        }else if (childInfo != null && childInfo.playGroupId == 178 &&
                parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId){
            // Uses the same scheme as play group 149, but with another key and an offset of 4. At
            // least five picks are needed and entry picks − 5 is used, so 6 picks read entry 1.
            String zm1_6bz_json = (String) SpUtils.get(getContext(),"lhx_zxbz","");
            OddsListParentInfo zm1_6bz_info = new Gson().fromJson(zm1_6bz_json, OddsListParentInfo.class);
            // betInfos is the same BetSlip odds list already held in infos.
            List<OddsInfo> betInfos = BetSlip.getInstance().odds;
            if(zm1_6bz_info == null || zm1_6bz_info.childInfo == null
                    || zm1_6bz_info.childInfo.oddsInfos.size() < 1 || betInfos.size() <= 4) {
                return;
            }
            if(betInfos.size() - 4>zm1_6bz_info.childInfo.oddsInfos.size()){
                return;
            }
            OddsInfo zm1_6bz_item= zm1_6bz_info.childInfo.oddsInfos.get(betInfos.size()-5);
            betItems.add(buildChainedItem(1, zm1_6bz_item, infos));
            final double betAmount = BetSlip.getInstance().amount;
            winAmount += betAmount * zm1_6bz_item.odds - betAmount;
            betAmountText.setText(CommonUtils.formatMoney(betAmount));
        }else if (childInfo != null && childInfo.playGroupId == 180 &&
                parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId){
            // For play group 180, the picks are split into combinations whose size comes from the
            // first pick's play group ID, and each combination becomes its own row.
            List<List<OddsInfo>> group = splitByPlayGroup(infos);
            if(group ==null || group.size() < 1) {
                return;
            }
            final double betAmount = BetSlip.getInstance().amount;
            for(List<OddsInfo> oddsInfoList: group){
                ListItem betItem = new ListItem();
                OddsInfo item = new OddsInfo();
                StringBuilder builder = new StringBuilder();
                if (oddsInfoList==null || oddsInfoList.size()<1){
                    return;
                }
                // -1 means no match. A member whose name equals DateFormatUtils.format of the
                // current time, or the fixed label, supplies the odds (the last such member if
                // several match); otherwise the first member's odds are used.
                double odds = -1;
                for(OddsInfo info : oddsInfoList){
                    if (DateFormatUtils.format(System.currentTimeMillis()).equals(info.detailName) || "0尾".equals(info.detailName)){
                        odds = info.odds;
                    }
                    builder.append(info.detailName);
                    builder.append(",");
                }
                if (odds != -1){
                    item.odds = odds;
                }else {
                    item.odds = oddsInfoList.get(0).odds;
                }
                String detailName = builder.toString();
                // Drops the trailing comma, so members "1" and "2" become "1,2".
                if (detailName.length() > 0){
                    detailName = detailName.substring(0, builder.length() - 1);
                }
                item.playGroupName = oddsInfoList.get(0).playGroupName;
                item.detailName = detailName.toString();
                // Each row adds its own net win, and the stake below is amount × rows; for
                // example, 4 rows at amount 10 show a stake of 40.
                winAmount += betAmount * item.odds - betAmount;
                betItem.setInfo(item);
                betItems.add(betItem);
            }
            final double betAmountNum = betAmount*betItems.size();
            betAmountText.setText(CommonUtils.formatMoney(betAmountNum));
        }else if (childInfo != null && childInfo.playGroupId == 189 && parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId) { //生肖连
            // For play group 189, the picks are split into groups whose size depends on
            // selectedCount, but only one row is shown, and it carries the group count.
            List<List<OddsInfo>> group = splitIntoGroups(infos);
            if (group == null || group.size() < 1) {
                return;
            }
            final double betAmount = BetSlip.getInstance().amount;

                ListItem betItem = new ListItem();
                OddsInfo item = new OddsInfo();
                StringBuilder builder = new StringBuilder();
                for (OddsInfo info : infos) {
                    builder.append(info.detailName);
                    builder.append(",");
                }
                String detailName = builder.toString();
                if (detailName.length() > 0) {
                    detailName = detailName.substring(0, builder.length() - 1);
                }
                // The odds come from a JSON list of parent entries under this key. Each
                // selectedCount from 1 to 6 reads the first odds entry of a fixed parent index;
                // for example, 2 reads parent 3 and 3 reads parent 1.
                final String sx_lm_json = (String) SpUtils.get(getContext(), "lhx_lm", "");
                List<OddsListParentInfo> parentList = GsonProvider.getGson().fromJson(sx_lm_json, new TypeToken<List<OddsListParentInfo>>() {
                }.getType());
                if (parentList == null || parentList.size() < 1) {
                    return;
                }
                // The row name is the parent entry's name, then the joined picks, then the
                // bet_group string filled with the group count.
                switch (BetSlip.getInstance().selectedCount){
                    case 1:
                        item.playGroupName = parentList.get(0).childInfo.oddsInfos.get(0).playGroupName;
                        item.odds = parentList.get(0).childInfo.oddsInfos.get(0).odds;
                        item.detailName = parentList.get(0).childInfo.oddsInfos.get(0).detailName + detailName.toString() + String.format(getContext().getResources().getString(R.string.bet_group), String.valueOf(group.size()));
                        break;
                    case 2:
                        item.playGroupName = parentList.get(3).childInfo.oddsInfos.get(0).playGroupName;
                        item.odds = parentList.get(3).childInfo.oddsInfos.get(0).odds;
                        item.detailName = parentList.get(3).childInfo.oddsInfos.get(0).detailName + detailName.toString() + String.format(getContext().getResources().getString(R.string.bet_group), String.valueOf(group.size()));
                        break;
                    case 3:
                        item.playGroupName = "";
                        item.odds = parentList.get(1).childInfo.oddsInfos.get(0).odds;
                        item.detailName = parentList.get(1).childInfo.oddsInfos.get(0).detailName + detailName.toString() + String.format(getContext().getResources().getString(R.string.bet_group), String.valueOf(group.size()));
                        break;
                    case 4:
                        item.playGroupName = "";
                        item.odds = parentList.get(2).childInfo.oddsInfos.get(0).odds;
                        item.detailName = parentList.get(2).childInfo.oddsInfos.get(0).detailName + detailName.toString() + String.format(getContext().getResources().getString(R.string.bet_group), String.valueOf(group.size()));
                        break;
                    case 5:
                        item.playGroupName = "";
                        item.odds = parentList.get(4).childInfo.oddsInfos.get(0).odds;
                        item.detailName = parentList.get(4).childInfo.oddsInfos.get(0).detailName + detailName.toString() + String.format(getContext().getResources().getString(R.string.bet_group), String.valueOf(group.size()));
                        break;
                    case 6:
                        item.playGroupName = "";
                        item.odds = parentList.get(5).childInfo.oddsInfos.get(0).odds;
                        item.detailName = parentList.get(5).childInfo.oddsInfos.get(0).detailName + detailName.toString() + String.format(getContext().getResources().getString(R.string.bet_group), String.valueOf(group.size()));
                        break;
                }
                // Stake and win both scale with the group count. With amount 10, odds 2 and 4
                // groups, the win is (20 − 10) × 4 = 40 and the stake is 40.
                winAmount += (betAmount * item.odds - betAmount) * group.size();
                betItem.setInfo(item);
                betItem.setCount(group.size());
                betItems.add(betItem);
                final double betAmountNum = betAmount * group.size();
                betAmountText.setText(CommonUtils.formatMoney(betAmountNum));
        }else if(childInfo != null && (parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId)
                && (childInfo.playGroupId == 7 ||childInfo.playGroupId == 8 ||childInfo.playGroupId == 9)) {   //生肖 尾数
            // For LiuHeCai play groups 7, 8 and 9, each pick gets its own row with a count of -1,
            // and the stake is amount × picks.
            final double betAmount = BetSlip.getInstance().amount;
            final double betAmountNum = infos.size() * betAmount;
            betAmountText.setText(CommonUtils.formatMoney(betAmountNum));
            for (OddsInfo info : infos) {
                winAmount += info.odds * betAmount - betAmount;
                ListItem betItem = new ListItem();
                betItem.setInfo(info);
                betItem.setCount(-1);
                betItems.add(betItem);
            }
        }else if(parentInfo.lotteryTypeId == LotteryType2.ShiShiCai.lotteryTypeId){
            // Any ShiShiCai play not matched above gets one row per pick.
            final double betAmount = BetSlip.getInstance().amount;
            final double betAmountNum = infos.size() * betAmount;
            betAmountText.setText(CommonUtils.formatMoney(betAmountNum));
            for(OddsInfo info : infos){
                // These writes change the OddsInfo objects held in BetSlip.odds, so the cleared
                // playGroupName remains after the popup closes.
                if(info.detailName.contains("龙") || info.playGroupName.contains("虎") || info.playGroupName.contains("和")){
                    info.playGroupName = "";
                }
                winAmount += info.odds * betAmount - betAmount;
                ListItem betItem = new ListItem();
                betItem.setInfo(info);
                betItems.add(betItem);
            }
        }else if(childInfo!=null && ((parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId && childInfo.playGroupId == 453)
                || (parentInfo.lotteryTypeId == LotteryType2.GD11X5.lotteryTypeId && childInfo.playGroupId == 726 && BetSlip.getInstance().selectedCount == 740))){  //排列3选2单选 五星前二单选
            // For PL3 group 453, or GD11X5 group 726 with selectedCount 740, every pairing of a
            // first-slot pick with a second-slot pick becomes a row, all at the single odds read
            // from the stored table. The preference key depends on which of the two plays matched.
            String combination_json = "";
            if (childInfo.playGroupId == 453){
                combination_json = (String) SpUtils.get(getContext(),"pl3_2zdw","");
            }else {
                combination_json = (String) SpUtils.get(getContext(),"gd11x5_zx","");
            }
            OddsListParentInfo combination_info = new Gson().fromJson(combination_json, OddsListParentInfo.class);
            if(combination_info == null || combination_info.childInfo == null
                    || combination_info.childInfo.oddsInfos.size() < 1) {
                return;
            }
            OddsInfo combination_item= combination_info.childInfo.oddsInfos.get(0);
            // buildCombinationItems receives 453 for PL3 and selectedCount 740 for GD11X5, and
            // both values take its two-slot path.
            betItems.addAll(buildCombinationItems(childInfo.playGroupId != 453 ? BetSlip.getInstance().selectedCount : childInfo.playGroupId, combination_item, infos));
            final double betAmount = BetSlip.getInstance().amount;
            // Assigned rather than added because this branch is the only contributor. For example,
            // 4 pairs at amount 10 and odds 9 give a win of 320 and a stake of 40.
            winAmount = (betAmount * combination_item.odds - betAmount) * betItems.size();
            // Overwrites the stake text that buildCombinationItems wrote, so the shown stake is
            // amount × rows rather than amount × picks.
            betAmountText.setText(CommonUtils.formatMoney(betAmount*betItems.size()));
        }else if(childInfo!=null && ((parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId && childInfo.playGroupId == 454)
                || (parentInfo.lotteryTypeId == LotteryType2.GD11X5.lotteryTypeId && childInfo.playGroupId == 726 && BetSlip.getInstance().selectedCount == 741))){  //排列3选3单选
            // This is the three-slot version of the branch above, for PL3 group 454 or GD11X5
            // group 726 with selectedCount 741.
            String combination_json = "";
            if (childInfo.playGroupId == 454){
                combination_json = (String) SpUtils.get(getContext(),"pl3_3zdw","");
            }else {
                combination_json = (String) SpUtils.get(getContext(),"gd11x5_zx","");
            }
            OddsListParentInfo combination_info = new Gson().fromJson(combination_json, OddsListParentInfo.class);
            if(combination_info == null || combination_info.childInfo == null
                    || combination_info.childInfo.oddsInfos.size() < 1) {
                return;
            }
            OddsInfo combination_item= combination_info.childInfo.oddsInfos.get(0);
            // playGroupId 454 is passed as is; otherwise selectedCount is passed.
            betItems.addAll(buildCombinationItems(childInfo.playGroupId != 454 ? BetSlip.getInstance().selectedCount : childInfo.playGroupId, combination_item, infos));
            final double betAmount = BetSlip.getInstance().amount;
            winAmount = (betAmount * combination_item.odds - betAmount) * betItems.size();
            betAmountText.setText(CommonUtils.formatMoney(betAmount*betItems.size()));
            // Sets the count, refreshes the list, writes the win and returns here, doing the same
            // as the common ending of the method.
            this.totalNumText.setText(String.format(this.getContext().getResources().getString(R.string.bet_count),
                    String.valueOf(this.betItems.size())));
            this.adapter.notifyDataSetChanged();
            this.winAmountText.setText(CommonUtils.formatMoney(winAmount));
            return;
        }else if(childInfo!=null && parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId && childInfo.playGroupId == 457){  //排列3组3
            // For PL3 group 457, as with LiuHeCai group 178, at least five picks are needed and
            // table entry picks − 5 is used, with all picks joined into one row without a prefix.
            final String zlx_zx3_json = (String) SpUtils.get(getContext(), "pl3_zx3","");
            OddsListParentInfo zx3_info = new Gson().fromJson(zlx_zx3_json, OddsListParentInfo.class);
            List<OddsInfo> betInfos = BetSlip.getInstance().odds;
            if(zx3_info == null || zx3_info.childInfo == null
                    || zx3_info.childInfo.oddsInfos.size() < 1 || betInfos.size() <= 4) {
                return;
            }
            if(betInfos.size() - 4 > zx3_info.childInfo.oddsInfos.size()){
                return;
            }
            OddsInfo item= zx3_info.childInfo.oddsInfos.get(betInfos.size()-5);
            betItems.add(buildMergedItem(item, infos));
            final double betAmount = BetSlip.getInstance().amount;
            winAmount += betAmount * item.odds - betAmount;
            betAmountText.setText(CommonUtils.formatMoney(betAmount));
        }else if(childInfo!=null && parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId && childInfo.playGroupId == 458){  //排列3组6
            // For PL3 group 458, at least four picks are needed and table entry picks − 4 is used,
            // so 4 picks read entry 0 and 5 picks read entry 1.
            final String zlx_zx6_json = (String) SpUtils.get(getContext(), "pl3_zx6","");
            OddsListParentInfo zx3_info = new Gson().fromJson(zlx_zx6_json, OddsListParentInfo.class);
            List<OddsInfo> betInfos = BetSlip.getInstance().odds;
            if(zx3_info == null || zx3_info.childInfo == null
                    || zx3_info.childInfo.oddsInfos.size() < 1 || betInfos.size() <= 3) {
                return;
            }
            if(betInfos.size() - 3 > zx3_info.childInfo.oddsInfos.size()){
                return;
            }
            OddsInfo item= zx3_info.childInfo.oddsInfos.get(betInfos.size()-4);
            betItems.add(buildMergedItem(item, infos));
            final double betAmount = BetSlip.getInstance().amount;
            winAmount += betAmount * item.odds - betAmount;
            betAmountText.setText(CommonUtils.formatMoney(betAmount));
        }else if(childInfo!=null && parentInfo.lotteryTypeId == LotteryType2.GD11X5.lotteryTypeId && childInfo.playGroupId == 725){  //五星或三星定单双
            // For GD11X5 group 725, the odds entry is the one in the first stored parent whose
            // playDetailId equals selectedCount; if several match, the last one wins.
            final String lm_json = (String) SpUtils.get(getContext(), "gd11x5_lm","");
            List<OddsListParentInfo> parentList = GsonProvider.getGson().fromJson(lm_json, new TypeToken<List<OddsListParentInfo>>() {}.getType());
            if(parentList == null || parentList.get(0) == null|| parentList.get(0).childInfo == null
                    || parentList.get(0).childInfo.oddsInfos.size() < 1) {
                return;
            }
            OddsInfo item = null;
            for (OddsInfo info : parentList.get(0).childInfo.oddsInfos) {
                if (info.playDetailId != BetSlip.getInstance().selectedCount) continue;
                item = info;
            }
            // The entry's name is directly followed by the picks, each with a trailing comma.
            StringBuilder builder = new StringBuilder(item.detailName);
            for(OddsInfo info : infos){
                builder.append(info.detailName);
                builder.append(",");
            }
            String detailName = builder.toString();
            int betCount = 1;
            // For selectedCount 2275 or 2276, the count is the number of 2- or 3-element
            // combinations that Combinations returns over the comma-split name; split drops the
            // trailing empty token. If Combinations throws, the count stays 1.
            if (BetSlip.getInstance().selectedCount == 2275){
                String[] betString = detailName.split(",");
                try {
                    Combinations combinations = new Combinations(betString, 2);
                    betCount = combinations.getResult().length;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (BetSlip.getInstance().selectedCount == 2276){
                String[] betString = detailName.split(",");
                try {
                    Combinations combinations = new Combinations(betString, 3);
                    betCount = combinations.getResult().length;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ListItem betItem = new ListItem();
            OddsInfo oddsInfo = new OddsInfo();
            oddsInfo.detailName = detailName;
            oddsInfo.odds = item.odds;
            betItem.setInfo(oddsInfo);
            betItem.setCount(betCount);
            betItems.add(betItem);

            final double betAmount = BetSlip.getInstance().amount;
            // Win and stake both scale with betCount. For example, amount 2, odds 5 and 6
            // combinations give a stake of 12 and a win of 48.
            winAmount = oddsInfo.odds * betAmount * betCount - betAmount*betCount;
            betAmountText.setText(CommonUtils.formatMoney(betAmount*betCount));
        }else {
            // Every other play falls back to one row per pick, with a stake of amount × picks and
            // the win summed per pick.
            final double betAmount = BetSlip.getInstance().amount;
            final double betAmountNum = infos.size() * betAmount;
            betAmountText.setText(CommonUtils.formatMoney(betAmountNum));
            for(OddsInfo info : infos){
                winAmount += info.odds * betAmount - betAmount;
                ListItem betItem = new ListItem();
                betItem.setInfo(info);
                betItems.add(betItem);
            }
        }

        // In the common ending, the row count fills the bet_count string, the adapter is told the
        // list changed, and the summed win is shown.
        this.totalNumText.setText(String.format(this.getContext().getResources().getString(R.string.bet_count),
                String.valueOf(this.betItems.size())));
        this.adapter.notifyDataSetChanged();

        winAmountText.setText(CommonUtils.formatMoney(winAmount));
    }

    /**
     * Joins item's name with each selection's name into one row, so item "A" with picks "1" and
     * "2" gives "A1,2". It renames item in place; callers pass an entry freshly parsed from
     * preferences on each call, so the name does not build up over repeated shows.
     */
    private ListItem buildChainedItem(int which, OddsInfo item, List<OddsInfo> otherInfos){
        ListItem betItem = new ListItem();
        StringBuilder builder = new StringBuilder();
        builder.append(item.detailName);
        for(OddsInfo info : otherInfos){
            builder.append(info.detailName);
            builder.append(",");
        }
        String detailName = builder.toString();
        // Cuts the final comma. builder.length() equals detailName's length here because
        // detailName was just made from builder.
        if (detailName.length() > 0){
            detailName = detailName.substring(0, builder.length() - 1);
        }
        item.detailName = detailName.toString();
        betItem.setInfo(item);
        return betItem;
    }

    /**
     * Works like buildChainedItem without the item's own name: picks "1", "2" and "3" give
     * "1,2,3", and item keeps its own odds.
     */
    private ListItem buildMergedItem(OddsInfo item, List<OddsInfo> otherInfos){
        ListItem betItem = new ListItem();
        StringBuilder builder = new StringBuilder();
        for(OddsInfo info : otherInfos){
            builder.append(info.detailName);
            builder.append(",");
        }
        String detailName = builder.toString();
        if (detailName.length() > 0){
            detailName = detailName.substring(0, builder.length() - 1);
        }
        item.detailName = detailName.toString();
        betItem.setInfo(item);
        return betItem;
    }

    /**
     * Chooses the combination size from the first element's playGroupId: 181 or 185 gives 2, 182
     * or 186 gives 3, 183 or 187 gives 4, and 184 or 188 gives 5. Any other ID leaves k at 0,
     * which is passed to Combinatorics as is. Null or empty input returns an empty list.
     */
    private List<List<OddsInfo>> splitByPlayGroup(List<OddsInfo> list){
        if (list ==null || list.size()< 1){
            return new ArrayList<>();
        }
        int k = 0;
        OddsInfo firstInfo = list.get(0);
        switch (firstInfo.playGroupId) {
            case 181:
            case 185:
                k = 2;
                break;
            case 182:
            case 186:
                k = 3;
                break;
            case 183:
            case 187:
                k = 4;
                break;
            case 184:
            case 188:
                k = 5;
                break;
        }
        return Combinatorics.combinations(list,k);
    }

    /**
     * Works like splitByPlayGroup, but k comes from BetSlip's selectedCount: 1 or 3 gives 3; 2, 4
     * or 5 gives 2; 6 gives 4; anything else gives 0.
     */
    private List<List<OddsInfo>> splitIntoGroups(List<OddsInfo> list){
        if (list ==null || list.size()< 1){
            return new ArrayList<>();
        }
        int k = 0;
        switch (BetSlip.getInstance().selectedCount) {
            case 1:
            case 3:
                k = 3;
                break;
            case 2:
            case 4:
            case 5:
                k = 2;
                break;
            case 6:
                k = 4;
                break;
        }
        return Combinatorics.combinations(list,k);
    }

    /**
     * Sorts the picks into slots by their position field and returns one row per cross-slot
     * combination, each copying its odds and playGroupName from odds.
     */
    private List<ListItem> buildCombinationItems(int selectedCount, OddsInfo odds, List<OddsInfo> infos){
        List<ListItem> betItems = new ArrayList<>();
        List<OddsInfo> first = new ArrayList<>();
        List<OddsInfo> second = new ArrayList<>();
        List<OddsInfo> third = new ArrayList<>();
        List<String> otherInfos = new ArrayList<>();
        // Any selectedCount other than 740, 453, 741 or 454 leaves otherInfos empty, so no rows
        // are returned.
        switch (selectedCount){
            case 740:    //五星前二
            case 453:   //排列3单选
                for (int k = 0; k < infos.size(); k++) {
                    // With two slots, odd positions go to the first slot and even positions to the
                    // second. For example, positions 1, 2, 3 and 4 named "3", "5", "7" and "8"
                    // give first [3,7] and second [5,8], producing rows "3,5", "3,8", "7,5" and
                    // "7,8".
                    if (infos.get(k).position % 2 == 0) {
                        second.add(infos.get(k));
                    }else {
                        first.add(infos.get(k));
                    }
                }
                for (OddsInfo info:first){
                    for (OddsInfo info1:second){
                        StringBuffer _buffer = new StringBuffer();
                        _buffer.append(info.detailName);
                        _buffer.append(",");
                        _buffer.append(info1.detailName);
                        _buffer.append(",");
                        String _results = _buffer.toString();
                        otherInfos.add(_results.substring(0, _buffer.length()-1));
                    }
                }
                break;
            case 741: //--- 五星前三
            case 454:   //排列三三单选
                for (int k = 0; k < infos.size(); k++) {
                    // Three slots are chosen by position mod 3: remainder 1 is the first slot, 2
                    // the second and 0 the third. The row count is the product of the slot sizes,
                    // so slots of 2, 2 and 1 picks give 4 rows.
                    if (infos.get(k).position % 3 == 0) {
                        third.add(infos.get(k));
                    }else if (infos.get(k).position % 3 == 1){
                        first.add(infos.get(k));
                    }else {
                        second.add(infos.get(k));
                    }
                }
                for (OddsInfo info:first){
                    for (OddsInfo info1:second){
                        for(OddsInfo info2:third){
                            StringBuffer _buffer = new StringBuffer();
                            _buffer.append(info.detailName);
                            _buffer.append(",");
                            _buffer.append(info1.detailName);
                            _buffer.append(",");
                            _buffer.append(info2.detailName);
                            _buffer.append(",");
                            String _results = _buffer.toString();
                            otherInfos.add(_results.substring(0, _buffer.length()-1));
                        }

                    }
                }
                break;
        }

        // The stake set here is amount × picks; both callers write the stake text again
        // afterwards.
        double betAmount = BetSlip.getInstance().amount * infos.size();
        betAmountText.setText(CommonUtils.formatMoney(betAmount));

        for(String name : otherInfos){
            ListItem betItem = new ListItem();
            OddsInfo item = new OddsInfo();
            item.detailName = name;
            item.odds = odds.odds;
            item.playGroupName =odds.playGroupName;
            betItem.setInfo(item);
            // Only codes 740 and 741 set a count of 1; for 453 and 454 the count is whatever
            // ListItem holds by default.
            if (selectedCount == 740 || selectedCount == 741){
                betItem.setCount(1);
            }
            betItems.add(betItem);
        }
        return betItems;
    }
}
