/*
 * Shows a pull-to-refresh list of promotion entries loaded from the server and decides where a tap
 * on each entry leads. loadBanners runs when the fragment becomes visible or the user swipes. It
 * wraps each NewBannerInfo in a ListItem and refills the items list in place. updateViews then
 * refreshes the adapter and switches between the empty and content states. The click handler reads
 * entries from the same items list that was handed to the adapter. It checks the stored token on
 * every tap, while the user type is cached and reread when the fragment is shown.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.ActivityDetailActivity;
import com.velsanix.play.activity.BrowserWebActivity;
import com.velsanix.play.activity.LoginAndRegisterActivity;
import com.velsanix.play.activity.RecommendFriendActivity;
import com.velsanix.play.adapter.ActivityListAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.model.NewBannerInfo;
import com.velsanix.play.model.params.BannerListParam;
import com.velsanix.play.model.result.TryPlaySetting;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.UserSession;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import util.SpUtils;
import app.util.StringUtils;

public class ActivityListFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View contentView;
    private RecyclerView recyclerView;
    private ActivityListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter at creation; it is only cleared and refilled, never
     * reassigned, so the reference the adapter received stays the one being updated.
     */
    private List<ListItem> items = new ArrayList<>();
    /**
     * User type read from preferences with an empty-string default; only the activity id 4 branch
     * compares it against "login_trial".
     */
    private String userType;
    private List<NewBannerInfo> banners;

    /**
     * Creates the fragment with an empty arguments bundle, since no options are passed in.
     */
    public static ActivityListFragment newInstance() {

        Bundle args = new Bundle();
        ActivityListFragment fragment = new ActivityListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void preInit(View view) {
        contentView = view.findViewById(io.rong.imlib.R.id.content_layout);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built once over the items list; later loads change that list and call
        // notifyDataSetChanged rather than building a new adapter.
        adapter = new ActivityListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A swipe calls onRefresh, which reloads the list.
        refreshLayout.setOnRefreshListener(this);
        TextView tvActionTitle = view.findViewById(R.id.tv_actionbar_left);
        // Hides the left action-bar text, then reuses the same variable to set the centered title.
        tvActionTitle.setVisibility(View.GONE);
        tvActionTitle = view.findViewById(R.id.tv_actionbar_title);
        tvActionTitle.setText(getResString(R.string.promotions));



    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Read once at setup; onHiddenChanged reads it again each time the fragment is shown, so a
        // value changed while hidden is seen.
        userType = (String) SpUtils.get(getActivity(), "pref_usertype", "");
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Drops taps past the end of the list, e.g. position 3 when items holds 3 entries
                // returns here.
                if (items.size() <= position) {
                    return;
                }

                // Each item's data is a NewBannerInfo, as loadBanners builds them; a positive
                // activityId takes the fixed routes below and skips URL handling entirely.
                NewBannerInfo data = (NewBannerInfo) items.get(position).getData();
                if(data.activityId>0){

                    // Ids 5 to 8 open the detail screen with no login check, ids 1 to 4 need a
                    // stored token and otherwise open login, and any other positive id does
                    // nothing.
                    switch ( data.activityId) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            ActivityDetailActivity.start(requireContext(), data, 2);
                            break;

                        case 1:
                            if (!isLoggedOut()) {
                                // The token is concatenated directly onto the configured address
                                // with no separator added.
                                BrowserWebActivity.startUrl(getActivity(), AppConfig.getInstance().h5Url + UserSession.getToken(), getResString(R.string.promotions));
                            } else {
                                LoginAndRegisterActivity.start(getActivity(), new TryPlaySetting(), 0);
                            }
                            break;

                        case 2:
                            if (!isLoggedOut()) {
                                BrowserWebActivity.startUrl(getActivity(), AppConfig.getInstance().h5BaseUrl + UserSession.getToken(), getResString(R.string.promotions));
                            } else {
                                LoginAndRegisterActivity.start(getActivity(), new TryPlaySetting(), 0);
                            }
                            break;

                        case 3:
                            if (!isLoggedOut()) {
                                RecommendFriendActivity.start(requireContext());

                            } else {
                                LoginAndRegisterActivity.start(getActivity(), new TryPlaySetting(), 0);
                            }
                            break;
                        case 4:
                            // Id 4 also requires the cached user type to differ from
                            // "login_trial"; if it matches or no token is stored, login opens with
                            // mode 1 instead of 0.
                            if (!isLoggedOut()&&!"login_trial".equals(userType)) {
                                // Posts a HomeEvent with code 19 on the default EventBus for
                                // whichever subscriber handles it.
                                EventBus.getDefault().post(new HomeEvent(19));
                            } else {
                                LoginAndRegisterActivity.start(getActivity(), new TryPlaySetting(),1);
                            }
                            break;

                    }
                    // Returns so an entry with an activity id never falls through to URL handling,
                    // even when no case matched.
                    return;
                }
                String url;
                // contentImaUrl takes priority over jumpUrl; an entry with neither does nothing on
                // tap.
                if (!StringUtils.isEmpty(data.contentImaUrl)) {
                    url = data.contentImaUrl;
                } else if (!StringUtils.isEmpty(data.jumpUrl)) {
                    url = data.jumpUrl;
                } else {
                    return;
                }
                // windowsType 5 opens the URL only with a stored token, and 4 opens it without a
                // check. 3 opens the detail screen only with a token, and 2 opens it without a
                // check. Any other value ignores the tap.
                switch (data.windowsType) {
                    case 5:
                        if (!isLoggedOut()) {
                            // The token is appended only when the entry asks for it through
                            // needToken.
                            if (data.needToken()) {
                                url = url + UserSession.getToken();
                            }
                            CommonUtils.openUrl(requireActivity(), url);
                        } else {
                            LoginAndRegisterActivity.start(getActivity(), new TryPlaySetting(), 0);
                        }
                        break;
                    case 4:
                        if (data.needToken()) {
                            url = url + UserSession.getToken();
                        }
                        CommonUtils.openUrl(requireActivity(), url);
                        break;
                    case 3:
                        if (!isLoggedOut()) {
                            ActivityDetailActivity.start(requireContext(), data, 2);
                        } else {
                            LoginAndRegisterActivity.start(getActivity(), new TryPlaySetting(), 0);
                        }
                        break;
                    case 2:
                        ActivityDetailActivity.start(requireContext(), data,2);
                        break;

                }

            }
        });
    }

    /**
     * Whether no user token is stored.
     */
    private boolean isLoggedOut() {
        return TextUtils.isEmpty(UserSession.getToken());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_list;
    }
    /**
     * Requests the banner list with fixed parameters and tags the request with this fragment; on
     * either outcome the callbacks stop the refresh spinner if it is running.
     */
    private void loadBanners() {
        HttpRequests.request(AppConfig.getInstance().bannerListUrl,
                new BannerListParam(2, 2), this,
                new BaseResultCallback<List<NewBannerInfo>>() {
                    @Override
                    public void onSuccess(List<NewBannerInfo> bannerInfos) {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }

                        // A null result empties the list so the empty state shows; a non-null list
                        // is first wrapped into a new list and then swapped into items with one
                        // clear and add.
                        if (bannerInfos != null) {
                            banners = bannerInfos;
                            List<ListItem> itemList = new ArrayList<>();
                            ListItem item;

                            for (NewBannerInfo bannerInfo : bannerInfos) {
                                item = new ListItem();
                                item.setData(bannerInfo);
                                itemList.add(item);
                            }

                            items.clear();
                            items.addAll(itemList);
                        }else{
                            items.clear();
                        }
                        updateViews();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }

                        // On failure the items already shown stay unchanged and only the error
                        // message appears.
                        showToast(e.getMsg());
                    }
                });
    }
    /**
     * Must run after items changes: it notifies the adapter, then picks the empty or content state
     * by whether items has entries.
     */
    private void updateViews() {
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown, the user type is reread and the list reloaded; besides
        // swipe refresh, this is the load trigger.
        if (!hidden) {
            userType = (String) SpUtils.get(getActivity(), "pref_usertype", "");
            loadBanners();
        }

    }

    @Override
    public void onRefresh() {
        loadBanners();
    }

    @Override
    protected View getStateTargetView() {
        // Gives the base class the view whose empty or content state updateViews switches.
        return contentView;
    }
}
