/*
 * Shows the result of the hash bull game as banker, tie and player cells, marks the winning cell,
 * and then adds the last segment of the card expression. Betting, odds loading, selection and play
 * changes all defer to GameBasePlayFragment, and the odds list uses a ShiShiOddsAdapter.
 * updatePeriodViews first derives the winning index from hxnnResult, then passes whether the tie
 * won into buildResultText, which uses it to fill the middle cell. It then draws the expression
 * segment into the same layout.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;

import com.velsanix.play.adapter.ShiShiOddsAdapter;
import com.velsanix.play.event.OddsSelectedEvent;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.List;

import app.util.StringUtils;

public class GameHashNNFragment extends GameBasePlayFragment {

    /**
     * Returns three comma-separated cells. The banker and player cells take the text from the
     * first "牛" onward in hxnnZ or hxnnX. For example, "x牛5" gives "庄 牛5". Without a "牛", or with
     * an empty field, the cell is just the bare label.
     */
    private String buildResultText(LotteryNewlyInfo lotteryNewlyInfo, boolean hasHe) {
        if (lotteryNewlyInfo.property == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String zhuangBull = "";
        if(!StringUtils.isEmpty(lotteryNewlyInfo.property.hxnnZ)) {
            int zIndex = lotteryNewlyInfo.property.hxnnZ.indexOf("牛");
            if (zIndex!=-1) {
                zhuangBull = lotteryNewlyInfo.property.hxnnZ.substring(zIndex);
                sb.append("庄 " + zhuangBull);
            } else {
                sb.append("庄");
            }
        } else {
            sb.append("庄");
        }

        sb.append(",");
        // When the tie won, the middle cell repeats the banker's bull text. If the banker had
        // none, zhuangBull stays empty and the cell becomes "和 " with a trailing space.
        if (hasHe) {
            sb.append("和 ");
            sb.append(zhuangBull);
        } else {
            sb.append("和");
        }
        sb.append(",");
        if(!StringUtils.isEmpty(lotteryNewlyInfo.property.hxnnX)) {
            int xIndex = lotteryNewlyInfo.property.hxnnX.indexOf("牛");
            if(xIndex!=-1) {
                sb.append("闲 "+lotteryNewlyInfo.property.hxnnX.substring(xIndex));
            } else {
                sb.append("闲");
            }
        } else {
            sb.append("闲");
        }

        return sb.toString();
    }

    /**
     * Stores the play info under "extra_lottery" in the fragment arguments.
     */
    public static GameHashNNFragment newInstance(LotteryPlayParentInfo lotteryBean) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryBean);
        GameHashNNFragment fragment = new GameHashNNFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void submitBet() {
        super.submitBet();
    }

    @Override
    public void resetBetState() {
        super.resetBetState();
    }

    // ==========================================
    // 模板方法覆写
    // ==========================================

    @Override
    public void initBetViews() {
        // 使用通用适配器
        oddsAdapter = new ShiShiOddsAdapter(getActivity(), oddsList);
    }

    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> parentInfos, boolean fromServer) {
        super.onOddsLoaded(parentInfos, fromServer);
    }

    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        super.oddsSelected(event);
    }

    @Override
    protected void onPlayChanged(LotteryPlayChildInfo newPlay) {
        super.onPlayChanged(newPlay);
    }

    // ==========================================
    // 开奖号码展示
    // ==========================================

    @Override
    public void updatePeriodViews(LotteryNewlyInfo lotteryNewlyInfo) {
        openNumberLayout.removeAllViews();

        // Checked after the clear, so a draw without property leaves the row empty and skips the
        // result cells.
        if (lotteryNewlyInfo.property == null) {
            return;
        }
        String result = StringUtils.isEmpty(lotteryNewlyInfo.property.hxnnResult) ? "" : lotteryNewlyInfo.property.hxnnResult;
        java.util.HashSet<Integer> winIndexes = new java.util.HashSet<Integer>();
        // The banker check comes before the player check. A result naming neither marks the tie
        // cell at index 1; an empty one marks none.
        if (result.contains("庄")) {
            winIndexes.add(0);
        } else if (result.contains("闲")) {
            winIndexes.add(2);
        } else if (!result.isEmpty()) {
            winIndexes.add(1);
        }
        // winIndexes.contains(1) is true only when the tie was chosen above, which tells
        // buildResultText to fill the middle cell.
        LotteryViewUtils.showHashOpenWinCompact(getActivity(), openCountLayout, buildResultText(lotteryNewlyInfo, winIndexes.contains(1)), true, winIndexes);
        // 展示表达式按空格切分后的最后一段
        if (!StringUtils.isEmpty(lotteryNewlyInfo.property.hxnnExpression)) {
            // split(" ") drops trailing empty strings, so an expression made only of spaces yields
            // zero parts, and the length guard skips it. For example, "A B C" shows "C".
            String[] cards = lotteryNewlyInfo.property.hxnnExpression.split(" ");
            if (cards.length > 0) {
                LotteryViewUtils.showOpenCounts(getActivity(), openCountLayout, cards[cards.length - 1]);
            }
        }
    }

}
