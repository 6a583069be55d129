/*
 * Shows ListItem rows in the item_gen_tou_zhuan_jia layout, each with three tappable text views
 * (gen_tou_tv, fan_tou_tv, zi_dong_gen_tou_tv). Taps on any of them are forwarded to one
 * adapter-wide listener with the row position. Views are found once per holder in its constructor,
 * and bindData only attaches click handlers, leaving text to the layout. The listener is looked up
 * at click time, so it may be set before or after the list is shown.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;

import java.util.List;

import item.ListItem;

public class GenTouZhuanJiaListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public GenTouZhuanJiaListAdapter(Context context, List<ListItem> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_gen_tou_zhuan_jia);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView genTouTv;
        TextView fanTouTv;
        TextView ziDongGenTouTv;

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutResId) {
            super(context, parent, layoutResId);
            genTouTv = getView(R.id.gen_tou_tv);
            fanTouTv = getView(R.id.fan_tou_tv);
            ziDongGenTouTv = getView(R.id.zi_dong_gen_tou_tv);
        }

        @Override
        public void bindData(ListItem itemData, final int position) {
            // All three handlers are identical and pass the same position, which is the value
            // captured at this bind. If the data changes without a rebind, a tap reports the old
            // index.
            genTouTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(v, position);
                    }
                }
            });
            fanTouTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(v, position);
                    }
                }
            });
            ziDongGenTouTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(v, position);
                    }
                }
            });
        }


    }


    /**
     * Null until set, and every tap is ignored while it is null. One listener serves all rows and
     * all three views.
     */
    private OnItemChildClickListener itemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    /**
     * v is the tapped TextView, which is the only way to know which of the three actions was
     * chosen. Position alone is shared by all three.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View v, int position);
    }
}
