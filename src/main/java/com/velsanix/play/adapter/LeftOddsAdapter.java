/*
 * Renders a list of play-group names from LotteryPlayChildInfo and styles each row from its own
 * isSelected flag. The adapter keeps no selection state, so callers flip isSelected on the models
 * and then refresh.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;

import java.util.List;

import item.ListItem;

public class LeftOddsAdapter extends CommonRecyclerViewAdapter<ListItem> {
    public LeftOddsAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LeftOddsAdapter.LotteryViewHolder(context, parent, R.layout.item_left_odds);
    }

    /**
     * Every branch in bindData sets the background, text colour and typeface. A recycled holder
     * would otherwise keep the styling of the row it showed before.
     */
    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView nameText;
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            nameText = getView(R.id.odds_name);
        }
        @Override
        public void bindData(ListItem model, int position) {
            LotteryPlayChildInfo item = (LotteryPlayChildInfo)model.getData();
            nameText.setText(item.playGroupName);
            // Rows with playGroupId -2 always get the plain white style, whatever isSelected
            // holds, so they are never shown highlighted.
            if (item.playGroupId==-2){
                nameText.setBackgroundResource(R.color.white);
                nameText.setTextColor(LeftOddsAdapter.this.context.getResources().getColor(R.color.c_333333));
                nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else {
                // A selected row gets the bordered drawable, the theme colour and bold text. An
                // unselected row gets the same plain style as the -2 case.
                if (item.isSelected) {
                    nameText.setBackgroundResource(R.drawable.left_blue_border);
                    nameText.setTextColor(LeftOddsAdapter.this.context.getResources().getColor(R.color.theme_main_color));
                    nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    nameText.setBackgroundResource(R.color.white);
                    nameText.setTextColor(LeftOddsAdapter.this.context.getResources().getColor(R.color.c_333333));
                    nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

}
