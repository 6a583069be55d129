/*
 * Shows a drop-down half the screen wide that lists USDT recharge channels and passes the tapped
 * row's position to a UsdtChannelSelectListener before closing. setChannels wraps each
 * RechargeInfo in a ListItem and places it in the list the adapter already holds. showAsDropDown
 * with offsets lays a translucent black layer over the activity's root view, and the overridden
 * dismiss clears the root overlay.
 */
package com.velsanix.play.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.play.adapter.FundRechargeUsdtChannelAdapter;
import com.velsanix.play.model.RechargeInfo;

import item.ListItem;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeUsdtPopup extends PopupWindow {

    Activity activity;

    private RecyclerView recyclerView;
    private FundRechargeUsdtChannelAdapter channelAdapter;
    private UsdtChannelSelectListener channelListener;
    /**
     * Shared with channelAdapter, so it is changed in place and never reassigned.
     */
    private List<ListItem> channels = new ArrayList<>();

    public RechargeUsdtPopup(Activity context) {
        super(context);
        this.activity = context;
        initView(context);
        bindListeners();
    }

    private void bindListeners() {
        channelAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if ( channelListener != null ) {
                    channelListener.onChannelSelected(position);
                }
                dismiss();
            }
        });
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_usdt, null);
        setContentView(view);
        setOutsideTouchable(true); //触摸popupwindow外部，popupwindow消失
        setFocusable(true);
        // Half the screen width after 30dp of margin: a 1080px screen at 3x density gives (1080 -
        // 90) / 2 = 495px.
        int w = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(context, 30)) / 2;
        setWidth(w);
        // A fully transparent background, so the window adds no tint of its own; dimming comes
        // only from dimBackground.
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        dw.setBounds(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        dw.setAlpha(0);
        setBackgroundDrawable(dw);

        //点击关闭按钮后关闭该窗口
        view.findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        channelAdapter = new FundRechargeUsdtChannelAdapter(context, channels);
        recyclerView.setAdapter(channelAdapter);
    }

    /**
     * Draws a screen-sized black drawable on the root view's overlay; alpha 0.3 becomes (int)(255
     * * 0.3) = 76. Each call adds another layer, and clearDimming removes them all.
     */
    public void dimBackground(float alpha) {
        // 使用根布局作为蒙层容器，覆盖整个屏幕
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();

        // 创建蒙层
        Drawable dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
        dimDrawable.setAlpha((int)(255 * alpha));  // 设置透明度

        // 添加到根布局的Overlay（顶层覆盖层）
        rootView.getOverlay().add(dimDrawable);
    }

    // 清除蒙层
    public void clearDimming() {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        // Clears the whole overlay, including any drawables other code added there.
        rootView.getOverlay().clear();  // 移除所有覆盖层
    }

    @Override
    public void dismiss() {
        // Clearing first ties removal of the dim layer to every close made through this method,
        // whether from the close button or a channel tap.
        clearDimming();
        super.dismiss();
    }

    public void setChannels(List<RechargeInfo> list) {
        // A null list empties the popup. Otherwise the new items replace the old ones in the given
        // order, so positions sent to the listener index the list passed here.
        if ( list == null ) {
            channels.clear();
        }
        else {
            List<ListItem> infos = new ArrayList<>();
            for (RechargeInfo info : list) {
                ListItem item = new ListItem();
                item.setRechargeInfo(info);
                infos.add(item);
            }
            channels.clear();
            channels.addAll(infos);
        }
        channelAdapter.notifyDataSetChanged();
    }

    public void setChannelListener(UsdtChannelSelectListener channelListener) {
        this.channelListener = channelListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Only this overload dims the background; other show methods leave it undimmed.
        dimBackground(0.3f);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public interface UsdtChannelSelectListener {
        void onChannelSelected(int p);
    }
}
