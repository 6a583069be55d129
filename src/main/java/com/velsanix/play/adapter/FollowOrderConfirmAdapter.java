/*
 * Binds a RecyclerView list of OddsInfo entries where the user can type a bet amount for each
 * entry and remove entries. Typed amounts are kept in amountByCode, keyed by OddsInfo.code, so an
 * amount survives row recycling and the owner can read it back. Entries with no stored amount show
 * defaultAmount. setDefaultAmount replaces the default and drops every per-code amount before
 * rebinding. Delete taps go, with the row position, to the listener set by
 * setOnItemChildClickListener.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

import item.ListItem;

public class FollowOrderConfirmAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public String defaultAmount = "10";
    /**
     * Each edit in a row writes here, trimmed. At bind time, a code missing from this map falls
     * back to defaultAmount. The map is public so the owner can collect the entered amounts.
     */
    public HashMap<String, String> amountByCode = new HashMap<String, String>();

    public FollowOrderConfirmAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_follow_order_confirm);
    }

    /**
     * Clearing amountByCode first means that after notifyDataSetChanged every row shows the new
     * default, including rows the user had edited.
     */
    public void setDefaultAmount(String defaultAmount) {
        this.defaultAmount = defaultAmount;
        amountByCode.clear();
        this.notifyDataSetChanged();
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        EditText amountEdit = getView(R.id.etAmount);
        TextView playNameView = getView(R.id.tvPlayName);
        TextView oddsView = getView(R.id.tvOdds);
        ImageView deleteButton = getView(R.id.ivDelete);

        /**
         * Holds the watcher attached by this holder's last bind. Keeping it lets the next bind
         * detach it before calling setText; otherwise that setText would fire the old watcher and
         * store the new row's text under the previous item's code.
         */
        private TextWatcher amountWatcher;

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem listItem, final int position) {
            final OddsInfo info = (OddsInfo)listItem.getData();
            // A row without OddsInfo returns before any view is updated, so its views keep
            // whatever the recycled holder last displayed.
            if(info == null) {
                return;
            }

            // 移除复用时上一项的监听
            if(amountWatcher != null) {
                amountEdit.removeTextChangedListener(amountWatcher);
            }

            // 初始化输入框
            String amountStr = amountByCode.get(info.code);
            // Example: with defaultAmount "10" and no entry for this code, the box shows 10. Once
            // the user types 25, later binds show 25 until setDefaultAmount clears the map.
            if(amountStr == null) {
                amountStr = defaultAmount;
            }
            amountEdit.setText(amountStr);
            playNameView.setText(info.playGroupName + " " + info.detailName);
            oddsView.setText(CommonUtils.doubleToString(info.odds));

            // 删除按钮
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(childClickListener != null) {
                        // The position passed on is the one captured when this row was bound.
                        childClickListener.onItemChildClick(v, position);
                    }
                }
            });

            // 投注金额监听
            amountWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the EditText instead of s and trims it, so " 25 " is stored as "25".
                    // An emptied box stores an empty string, which then takes the place of the
                    // default on rebind.
                    amountByCode.put(info.code, amountEdit.getText().toString().trim());
                }
            };
            // The watcher is added only after setText, so filling in the stored or default amount
            // does not itself write into amountByCode.
            amountEdit.addTextChangedListener(amountWatcher);
        }
    }

    public interface OnItemAmountChangeListener{
    }

    public void setOnItemAmountChangeListener(OnItemAmountChangeListener listener) {
    }

    /**
     * Stays null until setOnItemChildClickListener is called; taps on delete are ignored while it
     * is null.
     */
    private OnItemChildClickListener childClickListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }
}
