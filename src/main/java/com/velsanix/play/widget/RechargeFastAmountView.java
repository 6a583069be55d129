/*
 * Shows a three-column grid of preset recharge amounts and passes the tapped amount, as an int, to
 * a registered listener. The constructor inflates the layout and connects a RecyclerView to an
 * adapter that shares the amounts list. It then loads six default values. setData later refills
 * that same list in place, and notifyDataSetChanged makes the adapter show the new items. On a
 * tap, the item's string value is parsed back into an int before it reaches the listener.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.play.adapter.RechargeFastAmountAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RechargeFastAmountView extends RelativeLayout {

    private RechargeFastAmountAdapter adapter;
    /**
     * The adapter holds this same list object, so the code changes its contents and never
     * reassigns it. Assigning a new list here would leave the adapter showing the old items.
     */
    private List<item.ListItem> amounts = new ArrayList<>();
    private AmountSelectListener amountListener;

    public RechargeFastAmountView(Context context) {
        this(context, null);
    }

    public RechargeFastAmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeFastAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initExtras();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_recharge_fast_amount, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter receives the very list that setData later clears and refills.
        adapter = new RechargeFastAmountAdapter(getContext(), amounts);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (amountListener != null) {
                        // Values are stored as strings. A value that is not a whole number makes
                        // parseInt throw; the catch then logs the exception and no callback fires.
                        String strAmount = (String) amounts.get(position).getValue();
                        amountListener.onAmountSelected(Integer.parseInt(strAmount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This runs after the adapter has been created, so setData's adapter check passes and the
        // grid refreshes with these defaults.
        setData(new ArrayList<>(Arrays.asList("100", "200", "500", "1000", "2000", "5000")));
    }

    public void setData(List<String> list) {
        // A null or empty list clears the grid rather than keeping the earlier amounts.
        if (list != null && !list.isEmpty()) {
            List<item.ListItem> amountItems= new ArrayList<>();
            for (String item : list) {
                item.ListItem amountItem = new item.ListItem();
                amountItem.setValue(item);
                amountItems.add(amountItem);
            }
            // New items are built in a separate list first and then copied in with clear and
            // addAll, which keeps the shared list object the same.
            amounts.clear();
            amounts.addAll(amountItems);
        } else {
            amounts.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initExtras() {

    }

    public interface AmountSelectListener {
        void onAmountSelected(int amount);
    }

    public void setOnAmountClickListener(AmountSelectListener amountClickListener) {
        this.amountListener = amountClickListener;
    }

}
