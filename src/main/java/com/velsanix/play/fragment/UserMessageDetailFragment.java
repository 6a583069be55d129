/*
 * Displays one message passed in as a serialized MessageInfo argument. When its status is 0 it
 * reports the message id to the server and, once that succeeds, posts UserMessageRefreshEvent so
 * other subscribers can reload.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.UserMessageRefreshEvent;
import com.velsanix.play.model.MessageInfo;
import com.velsanix.play.model.params.UserMessageUpdateStatusParam;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import app.util.StringUtils;

public class UserMessageDetailFragment extends BasicFragment {

    /**
     * Stores the message under extra_noti, the key preInit reads back.
     */
    public static UserMessageDetailFragment newInstance(MessageInfo messageInfo) {
        Bundle args = new Bundle();
        args.putSerializable("extra_noti", messageInfo);
        UserMessageDetailFragment fragment = new UserMessageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messagedetail;
    }

    /**
     * A failure is ignored and posts nothing; only success sends UserMessageRefreshEvent.
     */
    private void markMessageRead(String messageId) {
        UserMessageUpdateStatusParam param = new UserMessageUpdateStatusParam();
        param.messageId = messageId;
        HttpRequests.execute(AppConfig.getInstance().messageStatusUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String returnData) {
                EventBus.getDefault().post(new UserMessageRefreshEvent());
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }


    @Override
    protected void preInit(View view) {
        // Without arguments, or without a message under the key, the views stay as inflated.
        if (getArguments() == null) {
            return;
        }

        MessageInfo item = (MessageInfo) getArguments().getSerializable("extra_noti");
        TextView messageDate = view.findViewById(R.id.message_detail_date);
        TextView messageContent = view.findViewById(R.id.message_detail_content);
        TextView messageHeader = view.findViewById(R.id.message_detail_title);

        if (item == null) {
            return;
        }

        // Content is parsed as HTML markup rather than shown as plain text.
        messageContent.setText(Html.fromHtml(item.content));

        if (!StringUtils.isEmpty(item.createdTime)) {
            // Every T character becomes a space, so a date-time written with a T separator shows
            // with a space; an empty time leaves the date view unset.
            messageDate.setText(item.createdTime.replace("T", " "));
        }
        messageHeader.setText(item.title);

        // Only status 0 triggers markMessageRead; any other status sends nothing.
        if (item.status == 0) {
            markMessageRead(item.messageId);
        }


    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
    }
}
