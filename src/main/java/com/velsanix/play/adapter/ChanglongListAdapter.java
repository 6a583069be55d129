/*
 * Lists streak entries from ChanglongInfo items, one row each, showing the position as the play
 * name, the bet item, and the streak count followed by the text of the period2 string resource.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.ChanglongInfo;

import java.util.List;

import item.ListItem;

public class ChanglongListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public ChanglongListAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }


    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_changlong);
    }


    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        //玩法名称
        TextView nameText = getView(R.id.item_changlong_name);
        //注单详情
        TextView betItemText = getView(R.id.item_changlong_bet_item);
        //最高连出
        TextView countText = getView(R.id.item_changlong_count);



        private LotteryViewHolder(Context context, ViewGroup parent, int autoLayoutId) {
            super(context, parent, autoLayoutId);
        }

        @Override
        public void bindData(ListItem item, int position) {
            // The data is cast and dereferenced without a check, so every ListItem given to this
            // adapter must hold a non-null ChanglongInfo.
            ChanglongInfo dragonInfo = (ChanglongInfo) item.getData();

            nameText.setText(dragonInfo.position);
            betItemText.setText(dragonInfo.betItem);
            // times is joined to the resource text: a times value of 5 shows "5" followed directly
            // by the period2 string, which is looked up again on every bind.
            countText.setText(dragonInfo.times+context.getResources().getString(R.string.period2));


        }
    }
}
