/*
 * Provides a popup body that lists changed bet entries, given as OddsBetParam values, with confirm
 * and cancel buttons. The constructor inflates the layout into the view itself. Each button
 * forwards to the listener set through the PopupView setters and does nothing if none is set.
 * setData refills the list the adapter was created with, then asks the adapter to redraw.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.play.adapter.BetChangeConfirmAdapter;
import com.velsanix.play.model.params.OddsBetParam;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;
import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class OddsBetChangeConfirmView extends RelativeLayout implements PopupView {
    private CloseListener closeListener;
    private ConfirmListener confirmListener;
    private RecyclerView recyclerView;
    private BetChangeConfirmAdapter adapter;

    /**
     * Rows behind the adapter; setData changes this same object in place rather than replacing it.
     */
    private List<ListItem> items = new ArrayList<>();

    public OddsBetChangeConfirmView(Context context) {
        this(context, null);
    }

    public OddsBetChangeConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OddsBetChangeConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView () {
        // Inflating with this RelativeLayout as the parent makes the layout its children, so the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bet_change_confirm, this);

        Button confirmButton = findViewById(R.id.bet_confirm_button);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        Button cancelButton = findViewById(R.id.bet_cancel_button);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        recyclerView = findViewById(R.id.bet_confirm_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new BetChangeConfirmAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces all rows with the given params, each wrapped in a ListItem. dataList must be
     * non-null because it is iterated, and an empty list leaves no rows. notifyDataSetChanged is
     * needed because the list is changed in place.
     */
    public void setData (List<OddsBetParam> dataList) {
        items.clear();

        for (OddsBetParam param : dataList) {
            ListItem listItem = new ListItem();
            listItem.setData(param);
            items.add(listItem);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {

    }

    /**
     * A later call replaces the earlier listener; passing null makes the cancel button do nothing.
     */
    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * The same rule applies to the confirm button.
     */
    @Override
    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }
}
