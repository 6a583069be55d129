/*
 * A bet confirmation panel that lists the bets held in YiLouBetCache and shows their count, total
 * stake and total net win. The layout is inflated and the list wired once, at construction. Each
 * show call rebuilds the shared items list from the caches, then refreshes the adapter and the
 * totals. The confirm button only forwards to the close listener.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BetCache;
import app.YiLouBetCache;

import com.csy.g888act.R;
import com.velsanix.play.adapter.YiLouBetConfirmAdapter;
import com.velsanix.play.model.YiLouBetInfo;
import com.velsanix.play.utils.CommonUtils;

import item.ListItem;

import java.util.ArrayList;
import java.util.List;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class YiLouOddsBetConfirmView extends RelativeLayout implements PopupView {

    private YiLouBetConfirmAdapter adapter;

    /**
     * Passed to the adapter as the same list object, so loadBetItems refills it in place and then
     * notifies the adapter.
     */
    private List<ListItem> items = new ArrayList<>();

    private RecyclerView recyclerView;

    private TextView totalNumText;
    private TextView betAmountText;
    private TextView winAmountText;
    /**
     * Set through setOnCloseListener. The button skips the call when it is null.
     */
    private CloseListener closeListener;

    public YiLouOddsBetConfirmView(Context context) {
        // Both shorter constructors chain down to the three-argument one, which builds the views.
        this(context, null);
    }

    public YiLouOddsBetConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }
    @Override
    public void setOnConfirmListener(ConfirmListener confirm) {
    }
    @Override
    public void setOnCloseListener(CloseListener close) {
        closeListener = close;
    }

    public YiLouOddsBetConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @Override
    public void show() {
        // Rebuilds from the caches on each show, so bets added since the last show appear.
        loadBetItems();
    }

    private void loadBetItems() {
        items.clear();


        // A copy of the cached bets, in the map's value iteration order.
        List<YiLouBetInfo.DetailsBean> bets = new ArrayList<>(YiLouBetCache.getInstance().bets.values());

        // Every bet uses the same stake from BetCache, so the total stake is the stake times the
        // bet count: a stake of 10 with 3 bets gives 30.
        double amount = BetCache.getInstance().totalAmount;
        double totalBetAmount = amount * bets.size();
        double winAmount  = 0;

        betAmountText.setText(CommonUtils.formatMoney(totalBetAmount));

        for (YiLouBetInfo.DetailsBean detail :
                bets) {
            // The net win of one bet is odds times stake minus the stake. With a stake of 10, odds
            // of 1.9 give 9 and odds of 2.0 give 10, so those two bets total 19.
            winAmount += (detail.odds * amount - amount);


            ListItem item = new ListItem();
            item.setData(detail);
            items.add(item);
        }


        // After the loop, items.size() equals the number of cached bets.
        totalNumText.setText("总计(" + items.size() + "注)");
        adapter.notifyDataSetChanged();
        winAmountText.setText(CommonUtils.formatMoney(winAmount));
    }

    private void initViews() {
        // Inflated with this view as parent, so the layout's children are attached directly to it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_changlong_bet_confirm, this);

        Button button = findViewById(R.id.bet_confirm_button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        totalNumText = findViewById(R.id.bet_confirm_total_num);
        betAmountText = findViewById(R.id.bet_confirm_bet_amount);
        winAmountText = findViewById(R.id.bet_confirm_win_amount);

        recyclerView = findViewById(R.id.bet_confirm_recyclerview);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                getContext(), mLinearLayoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_dashes_list));
        recyclerView.addItemDecoration(mDividerItemDecoration);

        adapter = new YiLouBetConfirmAdapter(getContext(), items);

        recyclerView.setAdapter(adapter);
    }

}
