/*
 * Renders WeijieInfo bet records into five columns: bet number with time, lottery with period and
 * handicap, bet content with odds, bet amount, and possible win. Each column first builds one
 * string and then colours parts of it with ForegroundColorSpan at computed offsets, so every
 * offset depends on the exact text layout. The content column has two branches. For lotteryId 24
 * with at least two comma-separated odds it shows three odds lines; otherwise it shows one odds
 * line, plus an optional remark line. highlightWin is read during bind, so setHighlightWin affects
 * a row only when that row is bound again.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.WeijieInfo;
import com.velsanix.play.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class WeijieListAdapter extends CommonRecyclerViewAdapter<ListItem> {
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");

    public WeijieListAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_weijie);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView numberView, typeView, playView, betView, winView;

        @Override
        public void bindData(ListItem listItem, final int position) {
            WeijieInfo listBean = (WeijieInfo) listItem.getData();
            //1. 注单号
            String numberLine = listBean.betNum + "\n";
            //下注时间 betsTime
            String betsTime = listBean.betsTime;
            if (!StringUtils.isEmpty(betsTime)) {
                // The pattern needs four digits, a dash, two digits, then one or more "-dd"
                // groups. When it matches, the first 10 characters (yyyy-MM-dd) go on one line and
                // the rest, including its leading separator, goes on the next.
                if (betsTime.matches("^(\\d{4}-\\d{2}(-\\d{2})+)(.*)$")) {
                    betsTime = betsTime.substring(0, 10) + "\n" + betsTime.substring(10, betsTime.length());
                }
                // Dashes turn into slashes only after the split, because the pattern above expects
                // dashes.
                betsTime = betsTime.replace("-", "/");
            }
            String numberText = numberLine + betsTime;

            SpannableString spannableString1;
            spannableString1 = new SpannableString(numberText);
            // numberText always starts with numberLine, so numberStart is 0 and the green span covers the
            // bet number plus its newline.
            int numberStart = numberText.indexOf(numberLine);
            spannableString1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_green)), numberStart,
                    numberStart + numberLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            numberView.setText(spannableString1);
            //2.彩票类
            String lotteryNameLine = listBean.lotteryName + "\n";
            // The period goes through the period4 format resource and ends with a newline, so the
            // green span covers that whole line.
            String period = String.format(getString(R.string.period4), listBean.period) + "\n";
            String handicapLine = String.format(getString(R.string.handicap), listBean.handicap);
            String str = lotteryNameLine + period + handicapLine;
            SpannableString spannableString;
            spannableString = new SpannableString(str);
            // Both spans here are placed with indexOf, which returns the first occurrence of each
            // piece inside str.
            int periodStart = str.indexOf(period);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_green)), periodStart,
                    periodStart + period.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int handicapStart = str.indexOf(handicapLine);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue)), handicapStart,
                    handicapStart + handicapLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            typeView.setText(spannableString);
            //3.注单内容
            String number;
            // This branch needs lotteryId 24, a non-empty allOdds, and at least two
            // comma-separated parts: "1.5,2.8" has two parts and passes, while "1.5" falls through
            // to the general branch.
            if (listBean.lotteryId==24&&!StringUtils.isEmpty(listBean.allOdds)&&listBean.allOdds.split(",").length>1) {
                String oddsParts[] = listBean.allOdds.split(",");
                number = listBean.playGroupName + listBean.playDetailName + "\n";
                // getSafeElement is used for every index because only two parts are guaranteed, so
                // index 2 may not exist.
                String odds1 = CommonUtils.getSafeElement(oddsParts, 0) + "\n";
                String odds2 = CommonUtils.getSafeElement(oddsParts, 1) + "\n";
                String odds3 = CommonUtils.getSafeElement(oddsParts, 2);
                // Since odds1 and odds2 end with a newline, odds "1.5,2.8,3.1" give six lines: the
                // names, "@1.5", "开2骰", "@2.8", "开3骰", "@3.1".
                number += "@" + odds1 + "开2骰" + "\n" + "@" + odds2 + "开3骰" + "\n" + "@" + odds3;
                SpannableString s = new SpannableString(number);

                int atTotal = number.indexOf("@");
                s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue)), atTotal,
                        atTotal + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The first odds value follows the first "@"; the later ones are placed by length
                // of a rebuilt prefix, so a repeated value cannot pull the colour onto the wrong line.
                int oddIndex = atTotal + 1;
                // Because odds1 includes its newline, the red span also covers that line break.
                s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), oddIndex,
                        oddIndex + odds1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // This prefix must match the start of number character for character.
                // line1Line2.length() is then the second "@", and +1 is the first character of the
                // second odds.
                String line1Line2 = listBean.playGroupName + listBean.playDetailName + "\n" +
                        "@" + odds1 + "开2骰" + "\n";
                s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue)), line1Line2.length(),
                        line1Line2.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int odd2Index = line1Line2.length() + 1;
                s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), odd2Index,
                        odd2Index + odds2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String line1To3 = listBean.playGroupName + listBean.playDetailName + "\n" +
                        "@" + odds1 + "开2骰" + "\n" +
                        "@" + odds2 + "开3骰" + "\n";

                // The same prefix-length method as for the second line finds the third "@" and the
                // third odds value.
                s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue)), line1To3.length(),
                        line1To3.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int odd3Index = line1To3.length() + 1;
                s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                        odd3Index, odd3Index + odds3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                playView.setText(s);
            } else {
                // The "特码包三" group is checked first, so it always shows both names joined by a
                // space.
                if ("特码包三".equals(listBean.playGroupName)) {
                    number = listBean.playGroupName + " " + listBean.playDetailName;
                } else if (StringUtils.isEmpty(listBean.playGroupName) || ((listBean.playGroupName.matches("^((冠亚军和|总和|冠、亚军和)+)(.*)$") && (listBean.playDetailName.matches("^((冠亚|总和|龙|虎|和|总大|总小)+)(.*)$"))) || listBean.playGroupName.matches("^((前后和|单双和|五行)+)(.*)$"))) {
                    number = listBean.playDetailName;
                } else {
                    number = listBean.playGroupName + " " + listBean.playDetailName;
                }

                // String.valueOf on the double gives text such as "1.98", and its length bounds
                // the red span below.
                String odds = String.valueOf(listBean.odds);
                if (!StringUtils.isEmpty(listBean.remark)) {
                    // A remark becomes a third line after the odds, which is why the spans find
                    // the odds through "\n@" and not through the end of the string.
                    number = number + "\n@" + odds + "\n" + listBean.remark;
                } else {
                    number = number + "\n@" + odds;
                }
                SpannableString s = new SpannableString(number);

                // When the text has both brackets, the part from the first "[" to the first "]",
                // inclusive, turns green in addition to the usual odds colours.
                if (number.contains("[") && number.contains("]")) {
                    // The blue span covers both characters of "\n@", and the odds text starts
                    // right after them.
                    int at1 = number.indexOf("\n@");
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue)), at1, at1 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int left = number.indexOf("[");
                    int right = number.indexOf("]");
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_green)), left, right + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int oddIndex = at1 + 2;
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), oddIndex, oddIndex + odds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    int atIndex = number.indexOf("\n@");
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue)), atIndex, atIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int oddIndex = atIndex + 2;
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), oddIndex, oddIndex + odds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                playView.setText(s);
            }

            //5.注额
            String bet = CommonUtils.formatInteger(listBean.betAmount);
            // For lotteries whose name contains "牛牛" and whose group contains one of the three
            // keywords, a second line shows a multiplied amount. A bet of 100 shows "(+" plus 900
            // formatted for "哈希牛牛", and plus 400 for any other such lottery.
            if (!StringUtils.isEmpty(listBean.lotteryName) && listBean.lotteryName.contains("牛牛") && !StringUtils.isEmpty(listBean.playGroupName)) {
                if (listBean.playGroupName.contains("翻倍") || listBean.playGroupName.contains("庄") || listBean.playGroupName.contains("闲")) {
                    if ("哈希牛牛".equals(listBean.lotteryName)) {
                        bet += "\n(+" + CommonUtils.formatInteger(listBean.betAmount * 9) + ")";
                    } else {
                        bet += "\n(+" + CommonUtils.formatInteger(listBean.betAmount * 4) + ")";
                    }
                }
            }
            betView.setText(bet);
            //6.可赢--标色时，若可赢额大于0，则为蓝色字体，否则为红色字体
            double win = listBean.canWinAmount;
            // With highlighting on, a positive win is blue and zero or a negative win is red; with
            // it off, the win is always blue.
            if (highlightWin) {
                if (win > 0) {
                    winView.setTextColor(context.getResources().getColor(R.color.text_blue));
                } else {
                    winView.setTextColor(context.getResources().getColor(R.color.red));
                }
            } else {
                winView.setTextColor(context.getResources().getColor(R.color.text_blue));
            }
            String winText = CommonUtils.formatMoney(win);
            // This uses the same lottery and group test as the bet column, so those rows also get
            // a refund line built from the refund format resource and the formatted deposit.
            if (!StringUtils.isEmpty(listBean.lotteryName) && listBean.lotteryName.contains("牛牛") && !StringUtils.isEmpty(listBean.playGroupName)
                    && !StringUtils.isEmpty(listBean.playGroupName)
                    && (listBean.playGroupName.contains("翻倍") || listBean.playGroupName.contains("庄") || listBean.playGroupName.contains("闲"))) {
                winText = CommonUtils.formatMoney(win) + "\n" + String.format(getString(R.string.refund), CommonUtils.formatMoney(listBean.deposit));
            }

            winView.setText(winText);
        }

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            numberView = getView(R.id.weijie_number);
            typeView = getView(R.id.weijie_type);
            playView = getView(R.id.weijie_play);
            betView = getView(R.id.weijie_bet);
            winView = getView(R.id.weijie_win);
        }
    }

    /**
     * The default is false, so wins stay blue until setHighlightWin(true) is called.
     */
    private boolean highlightWin;//是否标色可赢额

    /**
     * Rows that are already bound keep their colour until they are bound again.
     */
    public void setHighlightWin(boolean highlightWin) {
        this.highlightWin = highlightWin;
    }
}
