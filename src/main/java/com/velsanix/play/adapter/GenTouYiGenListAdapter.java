/*
 * Shows ListItem rows in the item_gen_tou_yi_gen layout, each with two tappable text views. A tap
 * on either one goes to a single adapter-wide listener, together with the row's position. Each
 * view holder looks up its two views once in its constructor. bindData only rewires click
 * handlers, so the row text comes from the layout. The listener field is read when the click
 * happens, so a listener set after rows are bound still receives clicks.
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

public class GenTouYiGenListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public GenTouYiGenListAdapter(Context context, List<ListItem> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_gen_tou_yi_gen);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView modifyTv;
        TextView stopTv;

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutResId) {
            super(context, parent, layoutResId);
            modifyTv = getView(R.id.modify_gen_tou_tv);
            stopTv = getView(R.id.stop_gen_tou_tv);
        }

        @Override
        public void bindData(ListItem itemData, final int position) {
            // Both views report through the same callback with the same position, so the receiver
            // must tell modify from stop by v, for example its id. The position is the one
            // captured when this holder was last bound.
            modifyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(v, position);
                    }
                }
            });
            stopTv.setOnClickListener(new View.OnClickListener() {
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
     * Stays null until setOnItemChildClickListener is called, and clicks are silently ignored
     * while it is null.
     */
    private OnItemChildClickListener itemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View v, int position);

    }
}
