/*
 * Shows a row of GameListIndicatorInfo tabs, each with a name and an icon above the text. The
 * adapter keeps a single selectedIndex and highlights the tab whose adapter position equals it.
 * setSelectedIndex updates the index and rebinds all tabs, so the old tab and the new one both
 * redraw.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.GameListIndicatorInfo;

import java.util.List;

import item.ListItem;

public class LotteryTopIndicatorAdapter extends CommonRecyclerViewAdapter<ListItem> {

    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    private int selectedIndex=0;

    public LotteryTopIndicatorAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_lottery_top_indicator);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView indicatorText;
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            indicatorText = getView(R.id.tvIndicatorName);
        }
        @Override
        public void bindData(ListItem model, int position) {
            GameListIndicatorInfo item = (GameListIndicatorInfo)model.getData();
            indicatorText.setText(item.name);
            // The icon goes in the top slot of the compound drawables.
            indicatorText.setCompoundDrawablesWithIntrinsicBounds(0,item.getClassIconId(),0,0);
            // Selection is compared by position rather than by item, so inserting or removing
            // items shifts which tab appears selected.
            indicatorText.setSelected(selectedIndex==position);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * No bounds check is made. An index outside the list simply leaves no tab highlighted.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
