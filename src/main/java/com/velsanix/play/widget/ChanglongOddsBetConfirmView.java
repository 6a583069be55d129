/*
 * Shows a confirmation popup that lists the bets held in BetCache with a count, a total stake and
 * a total possible win. Each call to show rebuilds the list from the cache. The adapter shares the
 * bets list, so refreshBets refills it in place and notifies the adapter. The confirm button only
 * closes the popup, and the confirm listener is ignored.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.play.adapter.ChanglongBetConfirmAdapter;
import com.velsanix.play.model.ChanglongBetInfo;
import com.velsanix.play.utils.CommonUtils;

import app.BetCache;

import item.ListItem;

import java.util.ArrayList;
import java.util.List;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class ChanglongOddsBetConfirmView extends RelativeLayout implements PopupView {

    private RecyclerView recyclerView;
    private ChanglongBetConfirmAdapter adapter;
    private CloseListener closeListener;
    private List<ListItem> bets = new ArrayList<>();
    private TextView totalText;
    private TextView betAmountText;
    private TextView winAmountText;

    public ChanglongOddsBetConfirmView(Context context) {
        this(context, null);
    }

    public ChanglongOddsBetConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChanglongOddsBetConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_changlong_bet_confirm, this);
        // Confirming places nothing here; it only calls the close listener.
        findViewById(R.id.bet_confirm_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        totalText = findViewById(R.id.bet_confirm_total_num);
        betAmountText = findViewById(R.id.bet_confirm_bet_amount);
        winAmountText = findViewById(R.id.bet_confirm_win_amount);

        recyclerView = findViewById(R.id.bet_confirm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_dashes_list));
        recyclerView.addItemDecoration(decoration);
        adapter = new ChanglongBetConfirmAdapter(getContext(), bets);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void show() {
        refreshBets();
    }

    /**
     * Every bet uses BetCache.totalAmount as its stake. Total stake is the stake times the number
     * of bets. The win adds each bet's odds times the stake minus the stake. For example, stake 10
     * with odds 1.98 and 2.5 gives a stake of 20 and a win of 9.8 + 15 = 24.8.
     */
    private void refreshBets() {
        // The list is cleared before the empty check, so an empty cache also removes rows from an
        // earlier show.
        bets.clear();
        // The cached map's values are copied into a list, and the rows follow the map's iteration
        // order.
        List<ChanglongBetInfo.DetailsBean> info = new ArrayList<>(BetCache.getInstance().bets.values());
        // With no cached bets, the list is cleared here, the adapter is notified and the three
        // totals are reset to zero.
        if (info.isEmpty()){
            adapter.notifyDataSetChanged();
            totalText.setText("总计(0注)");
            betAmountText.setText(CommonUtils.formatMoney(0));
            winAmountText.setText(CommonUtils.formatMoney(0));
            return;
        }
        double totalAmount = BetCache.getInstance().totalAmount;
        double totalBetAmount = info.size() * totalAmount;
        betAmountText.setText(CommonUtils.formatMoney(totalBetAmount));

        double totalWinAmount = 0;
        for (ChanglongBetInfo.DetailsBean bean : info) {
            double tempWin = bean.odds * totalAmount - totalAmount;
            totalWinAmount += tempWin;
            ListItem item = new ListItem();
            item.setData(bean);
            bets.add(item);
        }
        // The count shown is the number of rows, which equals the number of cached bets.
        totalText.setText("总计("+bets.size()+"注)");
        adapter.notifyDataSetChanged();
        winAmountText.setText(CommonUtils.formatMoney(totalWinAmount));
    }
}
