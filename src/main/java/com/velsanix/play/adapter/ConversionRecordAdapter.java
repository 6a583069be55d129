/*
 * Lists transfer records from ConversionRecordInfo items. The first column joins the transaction
 * id, coloured green, with a reformatted creation time on the next line. The other columns show
 * the source and target accounts and the amount formatted by CommonUtils.formatMoney. The status
 * text turns red when it contains "失败" and green otherwise.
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
import com.velsanix.play.model.ConversionRecordInfo;
import com.velsanix.play.utils.CommonUtils;

import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class ConversionRecordAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public ConversionRecordAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_conversion_record);
    }


    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        //注单ID
        TextView orderNumText = getView(R.id.tvOrderNum);
        //转出账户
        TextView outAmountText = getView(R.id.tvOutAmount);
        //转入账户
        TextView inAmountText = getView(R.id.tvInAmount);
        //转账金额
        TextView transAmountText = getView(R.id.tvTransAmount);
        //转账状态
        TextView statusText = getView(R.id.tvStatus);

        private LotteryViewHolder(Context context, ViewGroup parent, int autoLayoutId) {
            super(context, parent, autoLayoutId);
        }

        @Override
        public void bindData(ListItem item, int position) {
            ConversionRecordInfo recordInfo = (ConversionRecordInfo) item.getData();
            // The trailing newline is part of transId, so the green span covers the id and its
            // line break, and the time starts on a second line.
            String transId = recordInfo.transId + "\n";
            String createTime = recordInfo.createdTime;
            if (!StringUtils.isBlank(createTime)) {
                // The pattern needs at least four digits, a dash, two digits, a dash and two
                // digits, which guarantees ten characters, so substring(0,10) stays in range. A
                // value shaped like yyyy-MM-ddThh:mm:ss is split after the date part.
                if (createTime.matches("^(\\d{4}-\\d{2}(-\\d{2})+)(.*)$")) {
                    createTime = createTime.substring(0,10) +"\n"+ createTime.substring(10,createTime.length());
                }
                // These replacements run after the split, so the "T" now at the start of the
                // second line is removed and the dashes in the date become slashes. A time that
                // does not match the pattern still gets both replacements, but no line break.
                createTime = createTime.replace("T","");
                createTime = createTime.replace("-","/");
            }
            String info = transId + createTime;
            SpannableString spannableString = new SpannableString(info);
            // info begins with transId, so indexOf returns 0 and the span ends at the id length
            // plus one for the newline.
            int transIdStart = info.indexOf(transId);
            int transIdEnd = transIdStart + transId.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_green));
            spannableString.setSpan(colorSpan, transIdStart, transIdEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderNumText.setText(spannableString);
            inAmountText.setText(recordInfo.inAccount);
            outAmountText.setText(recordInfo.outAccount);
            transAmountText.setText(CommonUtils.formatMoney(recordInfo.transAmount));
            statusText.setText(recordInfo.status);
            // status is dereferenced here, so it must be non-null. The colour is set in both
            // branches, so a recycled row never keeps red from an earlier failed record.
            if (recordInfo.status.contains("失败")) {
                statusText.setTextColor(context.getResources().getColor(R.color.text_red));
            } else {
                statusText.setTextColor(context.getResources().getColor(R.color.text_green));
            }

        }
    }

}
