/*
 * A dialog that pages through user messages. It shows a vertical list of identical tabs, plus the
 * selected message's position, time, title and HTML body. setMessages wraps each MessageInfo in a
 * ListItem, refills the items list handed to the adapter, then selects the first entry and shows
 * it; tapping a tab selects it and shows its message. Every message shown is reported to the
 * MessageListener, and the close icon dismisses the dialog.
 */
package com.velsanix.play.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;
import app.util.StringUtils;

public class UserMessageDialog extends Dialog implements View.OnClickListener {

    private TextView indicatorView;
    private TextView timeView;
    private TextView titleView;
    private TextView contentView;
    private RecyclerView recyclerView;



    private TabAdapter tabAdapter;

    private MessageListener listener;
    /**
     * Created once and handed to the adapter. setMessages clears and refills this same list
     * instead of replacing it, and the click handler reads messages from it by tab position.
     */
    private List<ListItem> items = new ArrayList<>();

    /**
     * Denominator of the n/total indicator; only setMessages sets it.
     */
    private int totalCount = 0;

    public UserMessageDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public UserMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // Window size and gravity are set before the content is inflated: wrap-content on both
        // axes and centred. Taps outside the dialog do not close it.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);// 设置dialog的尺寸
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notice, null, false);
        setContentView(view);

        view.findViewById(R.id.notice_close_iv).setOnClickListener(this);

        indicatorView = view.findViewById(R.id.notice_indecator_tv);
        timeView = view.findViewById(R.id.noti_time_tv);
        titleView = view.findViewById(R.id.noti_title_tv);
        contentView = view.findViewById(R.id.noti_content_tv);
        // Lets a long message body scroll inside its TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());


        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        tabAdapter = new TabAdapter(getContext(), items);
        tabAdapter.setData(items);
        recyclerView.setAdapter(tabAdapter);

        tabAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped tab before showing its message; the listener is notified
                // through showMessage.
                tabAdapter.setSelectedIndex(position);
                MessageInfo messageInfo = (MessageInfo) items.get(position).getMessage();
                showMessage(messageInfo, position);
            }
        });
    }

    private void showMessage(MessageInfo messageInfo, int position) {
        // The position is zero-based, so the first message reads 1/total.
        indicatorView.setText((position + 1) + "/" + totalCount);

        String noticeTime = messageInfo.createdTime;
        // Every T in the timestamp is replaced by a space; null or empty times are set as they
        // are.
        if (!StringUtils.isEmpty(noticeTime)) {
            noticeTime = noticeTime.replace("T", " ");
        }
        timeView.setText(noticeTime);
        titleView.setText(messageInfo.title);
        // The body is rendered as HTML markup, not as plain text.
        contentView.setText(Html.fromHtml(messageInfo.content));

        if (listener != null) {
            listener.onShow(messageInfo);
        }
    }

    public void setMessages(List<MessageInfo> messages) {
        // Null or empty input returns early and leaves the previous messages and display
        // unchanged.
        if (messages == null || messages.isEmpty()) {
            return;
        }

        List<ListItem> listItems = new ArrayList<>();
        totalCount = messages.size();
        for (MessageInfo message : messages) {
            ListItem item = new ListItem();
            item.setMessage(message);
            listItems.add(item);
        }
        items.clear();
        items.addAll(listItems);

        // setSelectedIndex also calls notifyDataSetChanged, which is the only list refresh after
        // the refill above.
        tabAdapter.setSelectedIndex(0);
        showMessage((MessageInfo) items.get(0).getMessage(), 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public interface MessageListener {
        void onShow(MessageInfo messageInfo);
    }


    private class TabAdapter extends CommonRecyclerViewAdapter<ListItem> {
        private int selectedIndex = 1;


        public TabAdapter(Context context, List<ListItem> items) {
            super(context, items);
        }

        @Override
        public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new TabViewHolder(context, parent, R.layout.item_noti_left_title);
        }

        public void setSelectedIndex(int selectedIndex) {
            // Redraws the whole list so that both the old and the new selected rows change colour.
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        public class TabViewHolder extends RecyclerViewAdapterItem<ListItem> {

            TextView leftTitleView;

            private TabViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
                super(context, parent, layoutId);

                leftTitleView = getView(R.id.notice_left_title_tv);
            }

            @Override
            public void bindData(ListItem object, int position) {
                // Every tab shows the same fixed label; only the colours mark the selected row.
                leftTitleView.setText( "站内信");

                if (position == selectedIndex) {
                    leftTitleView.setTextColor(TabAdapter.this.context.getResources().getColor(R.color.white));
                    leftTitleView.setBackgroundColor(TabAdapter.this.context.getResources().getColor(R.color.theme_main_color));
                } else {
                    leftTitleView.setTextColor(TabAdapter.this.context.getResources().getColor(R.color.c_222222));
                    leftTitleView.setBackgroundColor(TabAdapter.this.context.getResources().getColor(R.color.white));
                }
            }
        }
    }
}
