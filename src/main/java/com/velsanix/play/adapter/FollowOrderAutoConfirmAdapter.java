/*
 * Edits per-period settings for an automatic follow order, where each row is a period string with
 * an amount field and a miss switch. Edits are stored in amountByPeriod and missByPeriod, keyed by
 * period. A row with no entry falls back to defaultAmount or defaultMiss. Setting a new default
 * clears every per-period entry and rebinds, so the new default replaces all earlier row edits.
 * Each switch change is also reported to the OnChangeListener.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;

import java.util.HashMap;
import java.util.List;

import item.ListItem;

public class FollowOrderAutoConfirmAdapter extends CommonRecyclerViewAdapter<ListItem> {

    /**
     * Amount shown for any period that has no entry of its own in amountByPeriod.
     */
    public String defaultAmount = "10";
    public boolean defaultMiss = false;
    public HashMap<String, String> amountByPeriod = new HashMap<>();
    public HashMap<String, Boolean> missByPeriod = new HashMap<>();

    private OnChangeListener changeListener;

    public FollowOrderAutoConfirmAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_follow_order_auto_confirm);
    }

    /**
     * Clearing the map before notifyDataSetChanged makes every row show the new amount, including
     * rows the user had edited.
     */
    public void setDefaultAmount(String amount) {
        defaultAmount = amount;
        amountByPeriod.clear();
        notifyDataSetChanged();
    }

    public void setDefaultMiss(boolean miss) {
        missByPeriod.clear();
        defaultMiss = miss;
        notifyDataSetChanged();
    }

    public interface OnItemChildClickListener {
    }

    public interface OnChangeListener {
        void onChanged(boolean miss);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    }

    public interface OnItemAmountChangeListener {

    }

    public void setOnItemAmountChangeListener(OnItemAmountChangeListener listener) {
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Same effect as setDefaultAmount: all per-period amounts are dropped and the rows rebind with
     * the new default.
     */
    public void applyDefaultAmount(String amount) {
        amountByPeriod.clear();
        defaultAmount = amount;
        notifyDataSetChanged();
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        EditText amountEdit = getView(R.id.etAmount);
        Switch missSwitch = getView(R.id.swMiss);
        TextView periodText = getView(R.id.tvPeriod);
        private TextWatcher amountWatcher;


        private LotteryViewHolder(Context context, ViewGroup parent, int autoLayoutId) {
            super(context, parent, autoLayoutId);
        }

        @Override
        public void bindData(ListItem item, int position) {
            String period = (String) item.getData();
            if (period == null) {
                return;
            }

            periodText.setText(period);

            String amount = amountByPeriod.get(period);
            // The old watcher must be removed before setText. Otherwise, filling a recycled row
            // would fire the watcher from its previous bind and store this amount under the
            // previous row's period.
            if (amountWatcher != null) {
                amountEdit.removeTextChangedListener(amountWatcher);
            }
            amountEdit.setText(amount != null ? amount : defaultAmount);

            Boolean miss = missByPeriod.get(period);
            // The switch listener is detached for the same reason, so setChecked neither records a
            // value nor calls changeListener for the wrong period.
            missSwitch.setOnCheckedChangeListener(null);
            missSwitch.setChecked(miss != null ? miss : defaultMiss);

            amountWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every text change stores the trimmed text, so once a row is edited, its
                    // period keeps its own entry even when the field is cleared, and no longer
                    // falls back to the default.
                    amountByPeriod.put(period, amountEdit.getText().toString().trim());
                }
            };
            amountEdit.addTextChangedListener(amountWatcher);

            missSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // changeListener is called without a null check, so setOnChangeListener must
                    // be called before the user can toggle a switch.
                    missByPeriod.put(period, isChecked);
                    changeListener.onChanged(isChecked);
                }
            });
        }
    }
}
