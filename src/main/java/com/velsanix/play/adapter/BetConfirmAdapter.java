/*
 * Fills bet confirmation rows. Each ListItem carries an OddsInfo and a bet count, and the lottery
 * name and per-bet amount come from the BetSlip singleton, whose parentInfo must be set before
 * rows bind. The name shows the play group and detail, or the detail alone. A count of 0 or -1 is
 * treated as one bet with plain or multi-odds text; any other count scales stake and win and adds
 * a colored count line.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.utils.CommonUtils;

import app.BetSlip;

import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class BetConfirmAdapter extends CommonRecyclerViewAdapter<ListItem> {


    public BetConfirmAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_bet_confirm);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        TextView nameText, oddsView, gameNameText, betAmount, betWin;

        @Override
        public void bindData(ListItem listItem, int i) {
            OddsInfo oddsInfo = (OddsInfo) listItem.getData();
            int groupCount = listItem.getCount();  //注数

            // A null OddsInfo returns before any view is set, so a recycled row keeps the text it
            // showed before.
            if (oddsInfo == null) return;
            gameNameText.setText(BetSlip.getInstance().parentInfo.lotteryName);

            String playGroupName = oddsInfo.playGroupName;
            // 玩法组为空或 "前后和" "单双和" "五行" 这种不加上前面类型；
            if (StringUtils.isEmpty(playGroupName) || playGroupName.matches("^((冠亚军和|总和|冠、亚军和)+)(.*)$") && oddsInfo.detailName.matches("^((冠亚|总和|龙|虎|和|总大|总小)+)(.*)$")
                    || playGroupName.matches("^((前后和|单双和|五行)+)(.*)$")) {
                // && binds tighter than ||, so the detail pattern is checked only together with
                // the 冠亚军和/总和 group pattern. For example, group 总和 with detail 总大 shows just 总大,
                // while group 第一球 with detail 大 shows 第一球 大.
                playGroupName = oddsInfo.detailName;
            } else {
                playGroupName = oddsInfo.playGroupName + " " + oddsInfo.detailName;
            }
            // The plain odds text is built once and used by both branches; odds 1.98 gives @1.98.
            String odds = "@" + oddsInfo.odds;
            nameText.setText(playGroupName);
            // Counts of 0 and -1 both mean a single bet; any other value, including other
            // negatives, takes the multi-bet branch.
            if (groupCount == 0 || groupCount == -1) {
                // Multi-odds text is used only when the group name contains 翻倍 and allOdds holds a
                // comma. For example, allOdds 1.9,3.8 gives @1.9 and @3.8 in red on two lines.
                if (!StringUtils.isEmpty(oddsInfo.playGroupName)&&oddsInfo.playGroupName.contains("翻倍")&&
                        !StringUtils.isEmpty(oddsInfo.allOdds)&&oddsInfo.allOdds.contains(",")) {
                    StringBuilder sb = new StringBuilder();
                    String[] allOddsStr=oddsInfo.allOdds.split(",");
                    for (int i1=0;i1<allOddsStr.length;i1++){
                        sb.append("@");
                        sb.append("<font color=\"#D51100\">");
                        sb.append(allOddsStr[i1]);
                        sb.append("</font>");
                        // The break is skipped after the last value, so no blank line trails the
                        // list.
                        if (i1<allOddsStr.length-1) {
                            sb.append("<br/>");
                        }
                    }
                    oddsView.setText(Html.fromHtml(sb.toString()));
                }else {
                    oddsView.setText(Html.fromHtml(odds));
                }
                // Win is net of stake: amount 10 at odds 1.98 gives 19.8 − 10 = 9.8. It uses
                // oddsInfo.odds even when several odds are shown.
                double amount=BetSlip.getInstance().amount;
                betAmount.setText(CommonUtils.formatMoney(amount));
                double win=amount*oddsInfo.odds-amount;
                betWin.setText(CommonUtils.formatMoney(win));
            } else {
                String betGroup = String.format(BetConfirmAdapter.this.getString(R.string.bet_group), groupCount);
                String oddsText = odds + "\n" + betGroup;  //拼接成 "@56.2\n5注" 样式

                SpannableString spannableString = new SpannableString(oddsText);
                // The odds text starts the string, so the red span begins at 0. The green span
                // runs from the first occurrence of the count text to the end.
                int colorRedIndex = oddsText.indexOf(odds);
                int colorGreenIndex = oddsText.indexOf(betGroup);

                spannableString.setSpan(new ForegroundColorSpan(BetConfirmAdapter.this.context.getResources().getColor(R.color.text_red)), colorRedIndex, colorRedIndex + odds.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(BetConfirmAdapter.this.context.getResources().getColor(R.color.text_green)), colorGreenIndex, oddsText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                oddsView.setText(spannableString);
                double amount=BetSlip.getInstance().amount;
                // Stake and win scale by the count. Amount 2, odds 56.2 and 5 bets give a stake of
                // 10 and a win of 2×56.2×5 − 10 = 552.
                betAmount.setText(CommonUtils.formatMoney(amount*groupCount));
                double win=amount*oddsInfo.odds*groupCount-amount*groupCount;
                betWin.setText(CommonUtils.formatMoney(win));
            }
        }

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            // Views are looked up once per holder and reused by every later bind.
            nameText = getView(R.id.item_bet_name);
            oddsView = getView(R.id.item_odds);

            gameNameText = getView(R.id.item_game_name);
            betAmount = getView(R.id.item_bet_amount);

            betWin = getView(R.id.item_bet_win);
        }
    }
}
