/*
 * Renders LiuHeTitleDataInfo names as selectable title cells. One adapter-wide flag switches every
 * cell between its layout-defined width and MATCH_PARENT. setFullWidth stores the flag and rebinds
 * all rows.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.LiuHeTitleDataInfo;

import java.util.List;

import item.ListItem;

public class LiuheTitleAdapter extends CommonRecyclerViewAdapter<ListItem> {
    /**
     * Read in every bind, so all cells follow it together.
     */
    boolean fullWidth = false;

    public LiuheTitleAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_liuhe_title);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView titleText;
        LinearLayout rootLayout;
        private int defaultWidth;
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            titleText = getView(R.id.tv_title);
            rootLayout = getView(R.id.llRoot);
            // Captured once from the inflated layout, so the original width can be restored after
            // the cell has been stretched.
            defaultWidth = rootLayout.getLayoutParams().width;
        }

        @Override
        public void bindData(ListItem model, int position) {
            LiuHeTitleDataInfo item = (LiuHeTitleDataInfo)model.getData();
            titleText.setText(item.getName());
            // The selected state is driven by the model, which lets a selector in the layout style
            // the text.
            titleText.setSelected(item.isSelected());
            // Both branches assign the width, because a recycled holder would otherwise keep the
            // width from its last binding.
            if (fullWidth){
                rootLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                rootLayout.getLayoutParams().width = defaultWidth;
            }
        }
    }

    /**
     * Refreshes every row, since the flag applies to all cells.
     */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        notifyDataSetChanged();
    }
}
