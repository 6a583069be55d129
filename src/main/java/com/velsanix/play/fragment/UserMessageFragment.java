/*
 * Pages through the user's messages in a RecyclerView, starting at page 0 on creation and again
 * each time the fragment is shown. RecyclerViewScrollListener calls onLoadMore, which advances
 * currentPage before loadMessages sends it. Each reply either replaces (page 0) or extends the
 * messages list shared with the adapter, and tells the listener whether more pages exist. A tapped
 * row opens UserMessageDetailActivity with its MessageInfo under extra_noti.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.UserMessageDetailActivity;
import com.velsanix.play.adapter.UserMessageListAdapter;
import com.velsanix.play.model.MessageInfo;
import com.velsanix.play.model.params.MessageParam;
import com.velsanix.play.model.result.MessageResult;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

public class UserMessageFragment extends BasicFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    private RecyclerView recyclerView;
    private UserMessageListAdapter adapter;
    private List<ListItem> messages = new ArrayList<>();
    private RecyclerViewScrollListener scrollListener;
    /**
     * Zero-based index of the latest requested page; onLoadMore raises it before the request and
     * onFail can roll it back.
     */
    private int currentPage = 0;

    private void loadMessages() {
        MessageParam param = new MessageParam();
        // param keeps the page this request was sent for, which onFail compares with the field.
        param.currentPage = currentPage;
        HttpRequests.request(AppConfig.getInstance().messageListUrl, param, this, new BaseResultCallback<MessageResult>() {
            @Override
            public void onSuccess(MessageResult returnData) {
                if (returnData != null) {
                    // Page 0 replaces the list, but only once a reply arrives, so old rows stay
                    // visible while a reload is in flight.
                    if (currentPage == 0) {
                        messages.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // An empty page adds no rows and leaves the load-more state untouched.
                    if (!returnData.records.isEmpty()) {
                        List<ListItem> temp = new ArrayList<>();
                        for (MessageInfo record : returnData.records) {
                            ListItem item = new ListItem();
                            item.setData(record);
                            temp.add(item);
                        }
                        messages.addAll(temp);
                        adapter.notifyDataSetChanged();
                        // A short page ends paging: e.g. 12 records against a pageSize of 20 set
                        // no-more, while a full 20 lets the next scroll load another page.
                        if (returnData.records.size() < param.pageSize) {
                            scrollListener.setNoMore(true);
                        } else {
                            scrollListener.setNoMore(false);
                        }
                    }
                } else {
                    // A null reply also stops further loads.
                    scrollListener.setNoMore(true);
                }

                // An empty list shows the empty state; otherwise the footer switches to its loaded
                // form and content is shown. finishLoading runs on every success path so the
                // listener can trigger again.
                if (messages.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                scrollListener.finishLoading();
            }

            @Override
            public void onFail(ApiException e) {
                // Rolls back only when the failed request is still the latest and past page 0:
                // e.g. a load for page 3 fails and currentPage returns to 2, so the next scroll
                // asks for 3 again. If a re-show reset the field to 0 meanwhile, the numbers
                // differ and nothing changes.
                if (param.currentPage == currentPage && currentPage > 0) {
                    currentPage--;
                }
                scrollListener.finishLoading();
                stateLayout.showEmpty();
                showToast(e.getMsg());
            }
        });
    }

    public static UserMessageFragment newInstance() {
        Bundle args = new Bundle();
        UserMessageFragment fragment = new UserMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFail undoes it if that page fails.
        currentPage++;
        loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from the first page every time the fragment is shown again.
        if (!hidden) {
            currentPage = 0;
            loadMessages();
        }
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        loadMessages();
    }

    @Override
    protected void initListeners() {

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's data is the MessageInfo stored in loadMessages; it travels under
                // extra_noti, the key UserMessageDetailFragment reads from its arguments.
                MessageInfo info = (MessageInfo) adapter.getItem(position).getData();
                Intent intent = new Intent(getActivity(), UserMessageDetailActivity.class);
                intent.putExtra("extra_noti", info);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void preInit(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new UserMessageListAdapter(getActivity(), messages);
        recyclerView.setAdapter(adapter);

        // Passing this makes the fragment the load-more listener, so scrolling near the end drives
        // onLoadMore.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);

    }


}
