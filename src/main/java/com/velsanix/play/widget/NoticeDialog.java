/*
 * Shows a centered dialog that lists notice titles down one side and the selected notice's time,
 * title and HTML body beside them; the close icon dismisses it. Callers fill it with setNotices,
 * or with setNoticesWithMessages, which adds one extra title entry; selecting that entry swaps the
 * notice body for a list of in-site messages. Both setters clear and refill the notices and
 * messages lists that the adapters were built on, then select entry 0. A title click and both
 * setters all go through showNotice, which reads the shared count and hasMessages fields to draw
 * the indicator and pick which panel is visible.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.MessageInfo;
import com.velsanix.play.model.result.NotiResult;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;
import app.util.StringUtils;

public class NoticeDialog extends Dialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    private TextView indicatorText;
    private TextView timeText;
    private TextView titleText;
    private TextView contentText;
    /**
     * Total shown in the "n/count" indicator; the setters set it, and it does not always equal
     * notices.size() (see setNoticesWithMessages).
     */
    private int count = 0;
    /**
     * Once true, the last notices entry stands for the message list rather than a notice; only
     * setNoticesWithMessages sets it and nothing resets it.
     */
    private boolean hasMessages = false;

    /**
     * Title rows, each wrapping a NotiResult; the setters clear and refill this same list object
     * rather than replacing it.
     */
    List<ListItem> notices = new ArrayList<>();
    /**
     * Message rows, each wrapping a MessageInfo.
     */
    List<ListItem> messages = new ArrayList<>();

    private RecyclerView messageRecyclerView;
    private TextView emptyText;
    private LinearLayout noticeLayout;
    private MessageAdapter messageAdapter;

    public NoticeDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // Touching outside does not close the dialog; the close icon wired in initView dismisses
        // it.
        setCanceledOnTouchOutside(false);
        // Views are built in the constructor, so the setters can be called before show().
        initView();
    }

    private void initView () {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notice, null, false);
        setContentView(view);
        view.findViewById(R.id.notice_close_iv).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        messageRecyclerView = view.findViewById(R.id.recyclerViewMessage);
        emptyText = view.findViewById(R.id.viewEmptyMessage);
        noticeLayout = view.findViewById(R.id.llNotice);

        indicatorText = view.findViewById(R.id.notice_indecator_tv);
        timeText = view.findViewById(R.id.noti_time_tv);
        titleText = view.findViewById(R.id.noti_title_tv);
        contentText = view.findViewById(R.id.noti_content_tv);
        // Lets a long notice body scroll inside its fixed TextView.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new RecyclerViewAdapter(getContext(), notices);
        adapter.setData(notices);
        recyclerView.setAdapter(adapter);
        // A title click highlights that row and redraws the detail area for it; the cast holds
        // because both setters store a NotiResult in every entry, including the extra message
        // entry.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedIndex(position);
                showNotice((NotiResult) notices.get(position).getData(), position);
            }
        });

        // A separate layout manager is required because a LayoutManager can be attached to only
        // one RecyclerView.
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecyclerView.setLayoutManager(manager);

        messageAdapter = new MessageAdapter(getContext(), messages);
        messageAdapter.setData(messages);
        messageRecyclerView.setAdapter(messageAdapter);
    }

    /**
     * Panels switch only when hasMessages is set: the last entry shows the message list, or the
     * empty view if there are no messages, and hides the notice layout; every other entry shows
     * the notice layout and hides both message views. With 3 notices and 2 messages, position 3 is
     * last, shows the 2 messages and reads "4/4".
     */
    private void showNotice (final NotiResult result, final int position) {
        if (hasMessages) {
            if (position == notices.size() - 1) {
                // 最后一条显示消息列表
                if (messages.size() < 1) {
                    emptyText.setVisibility(View.VISIBLE);
                    messageRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.GONE);
                    messageRecyclerView.setVisibility(View.VISIBLE);
                }
                noticeLayout.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                messageRecyclerView.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.VISIBLE);
            }
        }
        // position is zero-based, so the first entry reads "1/count".
        indicatorText.setText((position + 1) + "/" + count);

        final String createdTime = result.createdTime;
        String time = createdTime;
        // Turns a timestamp such as "<date>T<time>" into "<date> <time>"; an empty value is
        // displayed unchanged.
        if (!StringUtils.isEmpty(createdTime)) {
            time = createdTime.replace("T", " ");
        }
        timeText.setText(time);
        titleText.setText(result.title);
        // Notice bodies are parsed as HTML, while MessageAdapter shows message bodies as plain
        // text.
        contentText.setText(Html.fromHtml(result.content));
    }

    /**
     * Loads plain notices. A null or empty list is ignored and leaves the current contents.
     * Otherwise count becomes the list size, each result is wrapped in a ListItem, and entry 0 is
     * selected and shown. hasMessages keeps its value, so after setNoticesWithMessages the last
     * entry loaded here is still treated as the message entry.
     */
    public void setNotices (final List<NotiResult> notiResultList) {
        if (notiResultList == null || notiResultList.size() < 1) return;
        List<ListItem> listItemList = new ArrayList<>();
        int size = notiResultList.size();
        count = size;
        for (NotiResult result : notiResultList) {
            ListItem listItem = new ListItem();
            listItem.setData(result);
            listItemList.add(listItem);
        }
        notices.clear();
        notices.addAll(listItemList);
        // setSelectedIndex also calls notifyDataSetChanged, which is what makes the refilled
        // notices list appear.
        adapter.setSelectedIndex(0);
        showNotice((NotiResult) notices.get(0).getData(), 0);
    }

    /**
     * Loads notices plus messages. Both lists must be non-null because size() is called on them,
     * and the call returns early only when both are empty. An extra entry for the messages is
     * always appended, even when messageList is empty, but count grows by one only if there are
     * messages: 3 notices and 0 messages give 4 entries and a count of 3.
     */
    public void setNoticesWithMessages (final List<NotiResult> notiResultList, final List<MessageInfo> messageList) {
        new StringBuilder().append("getUserNoti 5 : ").append(messageList.size()).append("   ").append(notiResultList.size());
        if (notiResultList.size() < 1 && messageList.size() < 1) return;
        List<ListItem> listItemList = new ArrayList<>();
        int size = notiResultList.size();
        count = size;
        for (NotiResult result : notiResultList) {
            ListItem listItem = new ListItem();
            listItem.setData(result);
            listItemList.add(listItem);
        }

        // 更新公告最后一条站内消息
        if (!messageList.isEmpty()) {
            count++;
        }
        NotiResult result;
        ListItem listItem;
        result = new NotiResult();
        // Only className is set, so this title row reads "站内信(n)", where n is the message count;
        // its other NotiResult fields keep their defaults.
        result.className = String.format("站内信(%s)", messageList.size());
        listItem = new ListItem();
        listItem.setData(result);
        listItemList.add(listItem);

        notices.clear();
        notices.addAll(listItemList);
        // Selecting 0 notifies the title adapter; the messages below are refilled afterwards and
        // notified through messageAdapter.
        adapter.setSelectedIndex(0);

        listItemList = new ArrayList<>();
        for (MessageInfo messageInfo : messageList) {
            ListItem listItem1 = new ListItem();
            listItem1.setData(messageInfo);
            listItemList.add(listItem1);
        }
        messages.clear();
        messages.addAll(listItemList);

        messageAdapter.notifyDataSetChanged();
        // This is set before showNotice so the panel switching applies. With no notices and some
        // messages, entry 0 is also the last entry, so the message list appears at once.
        hasMessages = true;

        showNotice((NotiResult) notices.get(0).getData(), 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private class RecyclerViewAdapter extends CommonRecyclerViewAdapter<ListItem> {
        /**
         * Position of the highlighted title row; it starts at 1, so row 1 is highlighted until a
         * setter or a click calls setSelectedIndex.
         */
        private int selectedIndex = 1;

        public RecyclerViewAdapter(Context context, List<ListItem> dataList) {
            super(context, dataList);
        }

        @Override
        public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new NoticeTitleViewHolder(context, parent, R.layout.item_noti_left_title);
        }

        public class NoticeTitleViewHolder extends RecyclerViewAdapterItem<ListItem> {
            TextView titleText;

            private NoticeTitleViewHolder(Context context, ViewGroup parent, int layoutId) {
                super(context, parent, layoutId);
                titleText = getView(R.id.notice_left_title_tv);
            }

            @Override
            public void bindData(ListItem listItem, int position) {
                NotiResult result = (NotiResult)listItem.getData();
                titleText.setText(result.className);
                // The selected row gets white text on the theme color and the others get dark text
                // on white; both branches set both colors because recycled holders keep the
                // previous row's styling.
                if (position == RecyclerViewAdapter.this.selectedIndex) {
                    titleText.setTextColor(RecyclerViewAdapter.this.context.getResources().getColor(R.color.white));
                    titleText.setBackgroundColor(RecyclerViewAdapter.this.context.getResources().getColor(R.color.theme_main_color));
                } else {
                    titleText.setTextColor(RecyclerViewAdapter.this.context.getResources().getColor(R.color.c_222222));
                    titleText.setBackgroundColor(RecyclerViewAdapter.this.context.getResources().getColor(R.color.white));
                }
            }
        }

        /**
         * Rebinds every row, so the old highlight is cleared and the new one applied.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    private class MessageAdapter extends CommonRecyclerViewAdapter<ListItem> {
        public MessageAdapter(Context context, List<ListItem> dataList) {
            super(context, dataList);
        }

        @Override
        public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new MessageViewHolder(context, parent, R.layout.item_noti_message);
        }

        public class MessageViewHolder extends RecyclerViewAdapterItem<ListItem> {
            private TextView timeText;
            private TextView titleText;
            private TextView contentText;

            private MessageViewHolder(Context context, ViewGroup parent, int layoutId) {
                super(context, parent, layoutId);
                timeText = getView(R.id.noti_time_tv);
                titleText = getView(R.id.noti_title_tv);
                contentText = getView(R.id.noti_content_tv);
            }

            @Override
            public void bindData(ListItem listItem, int position) {
                // Uses the same "T"-to-space timestamp formatting as showNotice.
                MessageInfo result = (MessageInfo)listItem.getData();
                String createdTime = result.createdTime;
                String time = createdTime;
                if (!StringUtils.isEmpty(createdTime)) {
                    time = createdTime.replace("T", " ");
                }
                timeText.setText(time);
                titleText.setText(result.title);

                contentText.setText(result.content);
            }
        }
    }
}
