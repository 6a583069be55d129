/*
 * Lists ListItem rows that wrap KaijiangHashInfo, showing each one's period, open number and hash
 * text. The row whose hash equals the selected hash is highlighted, and taps on the hash text are
 * forwarded to a listener. setSelectedHash stores the value and rebinds every row, and bindData
 * compares each row's hash to it to choose a c_e5e5e5 or white background. lotteryType is fixed at
 * construction and passed to LotteryViewUtils.buildLotteryTitle when the hash text is built.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.KaijiangHashInfo;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class HashOpenNumAdapter extends CommonRecyclerViewAdapter<ListItem> {
    private int lotteryType;
    // 当前选中的 hash
    private String selectedHash;

    public HashOpenNumAdapter(Context context, List<ListItem> listData, int lotteryType) {
        super(context, listData);
        this.lotteryType = lotteryType;
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_hash_open_num);
    }

    /**
     * A full refresh is needed because the previously highlighted row must also be rebound to
     * return to white. Passing null removes the highlight, since no non-empty hash equals null.
     */
    public void setSelectedHash(String selectedHash) {
        this.selectedHash = selectedHash;
        notifyDataSetChanged();
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        /**
         * These initialisers run right after super(...) in the constructor below, so each lookup
         * happens once per holder, after the base constructor has run.
         */
        private LinearLayout rootLayout = getView(R.id.ll_root);
        private TextView periodTv = getView(R.id.tvPeriod);
        private TextView openNumTv = getView(R.id.tvOpenNum);
        private TextView hashTv = getView(R.id.tvHash);

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutResId) {
            super(context, parent, layoutResId);
        }

        @Override
        public void bindData(final ListItem item, int position) {
            final KaijiangHashInfo info = (KaijiangHashInfo) item.getData();
            // A row turns grey only when it has a non-empty hash that equals selectedHash. In
            // every other case the else branch resets it to white, which also clears a recycled
            // holder's old highlight.
            if (info != null && !StringUtils.isEmpty(info.hash) && info.hash.equals(selectedHash)){
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.c_e5e5e5));
            } else {
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            periodTv.setText(info.period);
            openNumTv.setText(info.openNum);
            hashTv.setText(LotteryViewUtils.buildLotteryTitle(context, lotteryType, info.hash, ""));
            // The click handler captures this row's info object, not its position, and reads
            // hashClickListener only when tapped.
            hashTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hashClickListener != null) {
                        hashClickListener.onHashClick(info);
                    }
                }
            });
        }
    }

    private OnHashClickListener hashClickListener;

    public void setOnHashClickListener(OnHashClickListener l) {
        hashClickListener = l;
    }

    public interface OnHashClickListener {
        void onHashClick(KaijiangHashInfo hashInfo);
    }


}
