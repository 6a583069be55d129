/*
 * Renders a list of URL lines, each row bound from a ListItem whose data is a Map.Entry from a URL
 * key to a Long timing value. Each row's label shows a 1-based line number and a status taken from
 * that value. The row whose key equals AppConfig.currentUrl gets the blue background, so it
 * reflects that global value at bind time.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.utils.CommonUtils;

import java.util.List;
import java.util.Map;

import app.AppConfig;
import item.ListItem;

public class UrlLinesSelectAdapter extends CommonRecyclerViewAdapter<ListItem> {
    public String selectedKey;

    public UrlLinesSelectAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_url_lines);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView msgView;

        @Override
        public void bindData(ListItem listItem, final int position) {
            // The cast is unchecked, so data that is not a Map.Entry only fails here at the getKey
            // or getValue call, not when the list is built.
            Map.Entry<String, Long> entry = (Map.Entry<String, Long>) listItem.getData();
            String key = entry.getKey();
            // The row whose key equals AppConfig.currentUrl is highlighted. Every other row is
            // explicitly reset, because recycled holders keep their previous styling.
            if (AppConfig.currentUrl.equals(key)) {
                msgView.setBackground(context.getResources().getDrawable(R.drawable.blue_btn_radius_6));
                msgView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                msgView.setBackground(context.getResources().getDrawable(R.drawable.gray_border_radius_6));
                msgView.setTextColor(context.getResources().getColor(R.color.c_888888));
            }
            // The value picks the label: 0 gives the "--s" placeholder, a negative value gives the
            // failure text, and a positive value is shown as seconds.
            Long value = entry.getValue();
            if (value == 0) {
                msgView.setText("线路" + (position + 1) + "  --s");
            } else if (value < 0) {
                msgView.setText("线路" + (position + 1) + "  失败");
            } else {
                // Dividing by 1000 as a double keeps the fraction: a value of 1530 becomes 1.53
                // before formatMoney formats it and "s" is appended.
                msgView.setText("线路" + (position + 1) + "  " + CommonUtils.formatMoney(Double.valueOf(value) / 1000) + "s");
            }

        }

        /**
         * The text view is looked up once per holder and reused by every later bindData call.
         */
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            msgView = getView(R.id.tv_msg);

        }

    }
}
