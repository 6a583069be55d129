/*
 * Popup content shown when a bet request times out. It inflates a layout with an HTML tip, a list
 * of bets and three tappable controls. Bets handed to setData are wrapped as list items in a list
 * that the adapter renders directly. The close icon and the bt_weijie button dismiss the popup
 * through the close listener, and the network-check button forwards to the confirm listener. Both
 * listeners are supplied by the popup host after construction, so taps before that do nothing.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.play.adapter.BetChangeConfirmAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.model.params.OddsBetParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import item.ListItem;
import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

/**
 * 类功能描述：请求超时 提示界面
 */

public class OddsBetTimeOutView extends RelativeLayout implements PopupView {

    private CloseListener closeListener;
    private ConfirmListener confirmListener;
    private BetChangeConfirmAdapter adapter;
    /**
     * This list instance is shared with the adapter. setData must mutate it in place rather than
     * reassign it, or the adapter would keep drawing the old list.
     */
    private List<ListItem> items = new ArrayList<>();

    public OddsBetTimeOutView(Context context) {
        this(context, null);
    }

    public OddsBetTimeOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OddsBetTimeOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children here, which is what
        // lets the findViewById calls below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bet_time_out, this);

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tvTipMsg = findViewById(R.id.tv_tip_msg);
        TextView tvCheckNet = findViewById(R.id.bt_net_check);
        TextView weijie = findViewById(R.id.bt_weijie);

        // The string resource is parsed as HTML, so markup inside it renders as styled text
        // instead of literal tags.
        tvTipMsg.setText(Html.fromHtml(getResources().getString(R.string.bet_time_out_tip)));

        RecyclerView recyclerView = findViewById(R.id.bet_time_out_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BetChangeConfirmAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null check is needed because the listener is set after construction. Tapping
                // before setOnCloseListener is simply ignored.
                if (closeListener!=null){
                    closeListener.close();
                }
            }
        });

        weijie.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the close check, so subscribers of the default bus
                // receive HomeEvent(2) even when no close listener is set.
                EventBus.getDefault().post(new HomeEvent(2));
                if (closeListener!=null){
                    closeListener.close();
                }
            }
        });

        tvCheckNet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * Clears the shared list and rebuilds it with one new ListItem per OddsBetParam, keeping input
     * order. An empty list leaves the view with no rows, and a null list throws at the loop.
     * notifyDataSetChanged then redraws every row.
     */
    public void setData(List<OddsBetParam> data) {
        items.clear();
        for (OddsBetParam p : data) {
            ListItem item = new ListItem();
            item.setParam(p);
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The body is empty, so showing the popup runs no logic in this view.
     */
    @Override
    public void show() {

    }
}
