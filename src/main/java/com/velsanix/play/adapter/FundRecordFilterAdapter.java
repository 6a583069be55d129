/*
 * Shows a set of string filter labels with one selected at a time. selectedIndex starts at 0, and
 * each label is marked with setSelected when its position matches. Tapping an unselected label
 * makes it the selection and rebinds every row; the owner reads or sets the index through the
 * getter and setter. A right divider follows each label except at every third position.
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

public class FundRecordFilterAdapter extends CommonRecyclerViewAdapter<ListItem> {

    /**
     * Holds an index into the adapter's data and is not range-checked; a value past the end simply
     * leaves no label selected.
     */
    private int selectedIndex = 0;

    public FundRecordFilterAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_fund_record_filter);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Rebinds all rows so the previously selected label is cleared as well as the new one
        // marked.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {


        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        TextView filterView = getView(R.id.tvFilter);
        View rightDivider = getView(R.id.view_right);

        @Override
        public void bindData(ListItem listItem, final int position) {
            String data = (String) listItem.getData();

            filterView.setText(data);
            filterView.setSelected(position == selectedIndex);

            filterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current label does nothing. No listener is told about a change,
                    // so the owner must read getSelectedIndex.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        notifyDataSetChanged();
                    }
                }
            });

            // The divider is hidden where position + 1 is a multiple of 3, so positions 0 and 1
            // show it, 2 hides it, 3 and 4 show it, and 5 hides it, ending each group of three.
            if (position == 0 || (position + 1) % 3 != 0) {
                rightDivider.setVisibility(View.VISIBLE);
            } else {
                rightDivider.setVisibility(View.GONE);
            }
        }
    }
}
