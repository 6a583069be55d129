/*
 * Renders MenuBtnInfo buttons with a label, an icon and an optional red dot. The dot's visibility
 * comes from a set of button types held by the adapter, not from the models. addRedTip and
 * removeRedTip change that set and refresh every button, so any button whose type is in the set
 * shows the dot.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.MenuBtnInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import item.ListItem;

public class MenuBtnAdapter extends CommonRecyclerViewAdapter<ListItem> {
    private Context viewContext;
    /**
     * Keyed by MenuBtnInfo.type. Because it is a set, adding the same type twice keeps a single
     * entry.
     */
    private Set<Integer> redTipTypes = new HashSet<>();

    public MenuBtnAdapter(Context context,List<ListItem> list){
        super(context,list);
        this.viewContext=context;
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Holders are built with viewContext, which is the same context the constructor passed to
        // super.
        return new LotteryViewHolder(viewContext, parent, R.layout.item_menu_btn);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView btnText;
        ImageView iconView;
        View redTipView;
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            btnText = getView(R.id.menu_btn_tv);
            iconView = getView(R.id.menu_btn_iv);
            redTipView = getView(R.id.view_red_tip);
        }
        @Override
        public void bindData(ListItem model, int position) {
            MenuBtnInfo item = (MenuBtnInfo)model.getData();
            btnText.setText(item.btnName);
            iconView.setImageResource(item.drawId);
            // Visibility is set both ways on every bind, so a recycled holder never keeps a stale
            // dot.
            redTipView.setVisibility(redTipTypes.contains(item.type) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Refreshes all rows, because several buttons may share the same type.
     */
    public void addRedTip(int type) {
        redTipTypes.add(type);
        notifyDataSetChanged();
    }

    /**
     * Boxes the int to an Integer value, so it removes that type if present and otherwise changes
     * nothing.
     */
    public void removeRedTip(int type) {
        redTipTypes.remove(type);
        notifyDataSetChanged();
    }
}
