/*
 * Binds bet-detail records into a four-column row: bet number and time, lottery and period, play
 * with odds, and amount with win/lose. Each row's data is a ReportDetailInfo taken from a
 * ListItem. SpannableStrings color parts of the text, and the span offsets are computed from the
 * lengths of the pieces that were joined. The play column has two layouts, chosen by whether
 * lotteryPlayCode contains "3G".
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.ReportDetailInfo;
import com.velsanix.play.utils.CommonUtils;

import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class ReportDetailAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public ReportDetailAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new LotteryViewHolder(context, parent, R.layout.item_reportdetail);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView dateView = getView(R.id.reportdetail_date);
        TextView typeView = getView(R.id.reportdetail_type);
        TextView playView = getView(R.id.reportdetail_play);
        TextView amountView = getView(R.id.reportdetail_amount);
        TextView resultView = getView(R.id.reportdetail_result);

        private LotteryViewHolder(Context context, ViewGroup parent, int resId) {
            super(context, parent, resId);
        }

        @Override
        public void bindData(ListItem listItem, int position) {
            // The cast assumes every ListItem in this adapter wraps a ReportDetailInfo; other data
            // throws ClassCastException. A null record leaves the recycled row unchanged.
            ReportDetailInfo item = (ReportDetailInfo) listItem.getData();
            if (item == null) {
                return;
            }

            String dateStr = "";
            String numberStr = item.betNum + "\n";
            dateStr = numberStr;
            String timeStr = item.betsTime;
            // When the time starts with a yyyy-MM-dd shape, the first ten characters (the date)
            // stay on one line and everything from index 10 onward, including any separator, moves
            // to the next line.
            if (!StringUtils.isEmpty(timeStr) && timeStr.matches("^(\\d{4}-\\d{2}(-\\d{2})+)(.*)$")) {
                timeStr = timeStr.substring(0, 10) + "\n" + timeStr.substring(10, timeStr.length());
            }
            dateStr += timeStr;
            SpannableString dateSpannable = new SpannableString(dateStr);
            int start = 0;
            // Only the bet number and its trailing newline, range 0 to numberStr.length(), are
            // green; the time stays in the view's default color.
            dateSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.text_green)), start, numberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateView.setText(dateSpannable);

            String typeStr = "";
            String nameStr = item.lotteryName + "\n";// 彩种
            String periodStr = "第" + item.period + "期\n";// 期号
            typeStr = nameStr;
            typeStr += periodStr;
            typeStr += item.handicap;// 盘口
            SpannableString typeSpannable = new SpannableString(typeStr);
            // The period line is located with indexOf and colored green from its start through its
            // own trailing newline.
            start = typeStr.indexOf(periodStr);
            typeSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.text_green)), start, start + periodStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            typeView.setText(typeSpannable);

            // This is the ordinary layout, used when the play code is empty or has no "3G". It
            // shows a single line of "play@odds".
            if (StringUtils.isEmpty(item.lotteryPlayCode) || !item.lotteryPlayCode.contains("3G")) {
                String playStr = "";
                String playGroupStr = item.playGroupName;
                if ("特码包三".equals(playGroupStr)) {// 特殊处理
                    playStr = playGroupStr + item.playDetailName;
                } else if (!StringUtils.isEmpty(item.remark)) {
                    playStr = playGroupStr + item.playDetailName + item.remark;
                } else if (StringUtils.isEmpty(playGroupStr) || (playGroupStr.matches("^((冠亚军和|总和|冠、亚军和)+)(.*)$") && item.playDetailName.matches("^((冠亚|总和|龙|虎|和|总大|总小)+)(.*)$"))
                        || playGroupStr.matches("^((前后和|单双和|五行)+)(.*)$")) {
                    playStr = item.playDetailName;
                } else {
                    playStr = playGroupStr + item.playDetailName;
                }
                // allOdds wins whenever it is non-empty; otherwise the single odds value is used.
                String oddsStr = StringUtils.isEmpty(item.allOdds)
                        ? item.odds
                        : item.allOdds;
                String playOddsStr = playStr + "@" + oddsStr;
                SpannableString playSpannable = new SpannableString(playOddsStr);

                start = playOddsStr.indexOf("@");
                playSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.text_blue)), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = playOddsStr.length() - oddsStr.length();
                playSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.red)), start, start + oddsStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                playView.setText(playSpannable);
            } else {
                String details = item.playDetail;
                // An empty value clears the play cell and skips the four-line layout.
                if (StringUtils.isEmpty(details)) {
                    playView.setText("");
                } else {
                // Comma-separated values from the "3G" detail; the first four go into the layout
                // through getSafeElement.
                String[] detailArray = details.split(",");

                String valueNum1 = CommonUtils.getSafeElement(detailArray, 0) + "\n";
                String valueNum2 = CommonUtils.getSafeElement(detailArray, 1) + "\n";
                String valueNum3 = CommonUtils.getSafeElement(detailArray, 2) + "\n";
                String valueNum4 = CommonUtils.getSafeElement(detailArray, 3);

                // The result reads value0, "@"value1, "开2骰", "@"value2, "开3骰", "@"value3. Each
                // valueNum except the last ends in a newline, so every red span below also covers
                // that newline.
                String playStr = valueNum1 + "@" + valueNum2 + "开2骰\n@" + valueNum3 + "开3骰\n@" + valueNum4;

                SpannableString playSpannable = new SpannableString(playStr);

                start = playStr.indexOf("@");
                playSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.text_blue)), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Worked example with value0 "A" and value1 "B": "A\n@B\n…" puts the first '@' at
                // 2 and the red run at 3 to 5, covering "B\n".
                int row1Start = valueNum1.length() + 1;
                playSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.red)), row1Start, row1Start + valueNum2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String tempLine1Line2 = valueNum1 + "@" + valueNum2 + "开2骰\n";

                // Continuing the example, the prefix through the "开2骰" line is "A\n@B\n开2骰\n",
                // length 9, so the second '@' is blue at 9 and the red third value starts at 10.
                int row2Start = tempLine1Line2.length();
                playSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.text_blue)), row2Start, row2Start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int row2End = tempLine1Line2.length() + 1;
                playSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.red)), row2End, row2End + valueNum3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String tempLine1Line2Line3 = valueNum1 + "@" + valueNum2 + "开2骰\n@" + valueNum3 + "开3骰\n";

                // The prefix is rebuilt up to the "开3骰" line to find the last '@' and the fourth
                // value the same way; row2Start and row2End are reused here for the third row.
                row2Start = tempLine1Line2Line3.length();
                playSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.text_blue)), row2Start, row2Start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                row2End = tempLine1Line2Line3.length() + 1;
                playSpannable.setSpan(new ForegroundColorSpan(ReportDetailAdapter.this.context.getResources().getColor(R.color.red)), row2End, row2End + valueNum4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                playView.setText(playSpannable);
                }
            }

            String amountStr = "";
            amountStr = CommonUtils.formatMoney(item.betAmount);// 金额
            // For play code "FB" with a refund value, only the first comma field is used. A
            // non-numeric field, or an amount string Double cannot parse, throws
            // NumberFormatException.
            if ("FB".equals(item.lotteryPlayCode) && !StringUtils.isEmpty(item.refundMount)) {
                String discountResult = item.refundMount;
                String[] refundMount = discountResult.split(",");
                String refundMountValue = refundMount[0];
                Object rake = amountStr;

                // Above 2 the extra is (refund - 2) × amount: refund 2.5 on amount 100 gives 50.0.
                // Otherwise rake keeps the amount string itself, so "(+" + amount + ")" is
                // appended.
                if (Double.valueOf(refundMountValue) - 2 > 0) {
                    rake = (Double.valueOf(refundMountValue) - 2) * Double.valueOf(amountStr);
                }

                amountStr += ("\n(+" + rake + ")");
            }
            amountView.setText(amountStr);
            double winLose = item.canWinAmount;// 输赢
            resultView.setText(CommonUtils.formatMoney(winLose));
            // Zero is shown in blue, just as in the report lists.
            if (winLose >= 0) {
                resultView.setTextColor(ReportDetailAdapter.this.context.getResources().getColor(R.color.text_blue));
            } else {
                resultView.setTextColor(ReportDetailAdapter.this.context.getResources().getColor(R.color.red));
            }
        }
    }
}
