/*
 * Shows the game lobby: a top row of four category tabs, a side column of section indicators and a
 * main list of lottery sections, all built from the play cache. The first top tab shows one row
 * per side-indicator section, so main-list positions and indicator positions match and each scroll
 * keeps the two in step. Other tabs each show their own cached group. Tapping an entry either
 * opens an in-app betting screen through an event or requests a third-party game URL and opens it
 * in a web page. A flag set before launching one kind of external game makes the next resume
 * refetch the balance.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.BrowserWebActivity;
import com.velsanix.play.adapter.LotteryTopIndicatorAdapter;
import com.velsanix.play.adapter.QXingLotteryIndicatorAdapter;
import com.velsanix.play.adapter.QXingLotteryListAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.LoginAndRegisterEvent;
import com.velsanix.play.event.LotteryListRefreshEvent;
import com.velsanix.play.event.PhoneSettingEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.model.GameListIndicatorInfo;
import com.velsanix.play.model.SmoothScrollLayoutManager;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.IMSportsParam;
import com.velsanix.play.model.params.KaiYuanQPParam;
import com.velsanix.play.model.params.ShaBaSportParam;
import com.velsanix.play.utils.UserSession;

import app.AppConfig;
import app.BetSlip;
import app.LotteryPlayCache;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import item.ListItem;

import lottery.LotteryGame;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.HttpRequests;

import app.error.ApiException;

import util.LoadingUtils;
import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

public class GameListChildFragment extends BasicFragment {

    /**
     * The main list holds section rows. Indexes in it line up with the side indicator only while
     * the first top tab is selected.
     */
    private RecyclerView mainRecyclerView;
    private RecyclerView indicatorRecyclerView;
    private RecyclerView topIndicatorRecyclerView;

    private QXingLotteryListAdapter listAdapter;
    private QXingLotteryIndicatorAdapter indicatorAdapter;
    private LotteryTopIndicatorAdapter topIndicatorAdapter;

    /**
     * The list backing the main adapter is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    List<ListItem> listItems = new ArrayList<>();
    List<ListItem> indicatorItems = new ArrayList<>();
    List<ListItem> topIndicatorItems = new ArrayList<>();
    private List<String> tagNames;
    private List<String> topTagNames;
    /**
     * Paired by index with tagNames, so both lists must keep the same length and order.
     */
    private List<Integer> classifyIds;
    /**
     * Paired by index with topTagNames. The -2 entry is the key for the full section list in
     * groupedLotteries.
     */
    private List<Integer> topClassifyIds;
    private SmoothScrollLayoutManager layoutManager;
    /**
     * Last state from the main list's scroll listener. onScrolled uses it to tell a fling apart
     * from dragging.
     */
    private int scrollState;
    /**
     * Shared by indicator clicks and both scroll callbacks; it is the section index both lists
     * should agree on.
     */
    private int selectedIndex = 0;
    /**
     * Set when a jump lands the target at the bottom edge; onScrolled keeps nudging until the
     * target sits at the top.
     */
    private boolean pendingScroll = false;

    /**
     * Set after a game URL opens, so the next onResume refreshes the balance once.
     */
    private boolean needBalanceRefresh = false;
    /**
     * Cache of list contents for each top tab, keyed by the tab's classify id and rebuilt by
     * reloadLotteryList.
     */
    private Map<Integer, List<ListItem>> groupedLotteries = new HashMap<>();

    public GameListChildFragment() {
        // Wrapped in ArrayList so the lists can be changed later; Arrays.asList alone is
        // fixed-size.
        classifyIds = new ArrayList<>(Arrays.asList(new Integer[]{-1, 3, 1, 9, 2, 4, 5}));
        topClassifyIds = new ArrayList<>(Arrays.asList(new Integer[]{-2, 6, 7, 8}));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_list_child;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    private boolean isLoggedOut() {
        // A missing or empty token counts as logged out.
        return TextUtils.isEmpty(UserSession.getToken());
    }

    private void fetchBalance(boolean isLoadingVisible, String authorization) {
        // With a null or empty authorization no header is added. Every call in this class passes
        // null.
        BaseParam param = new BaseParam();
        if (!StringUtils.isEmpty(authorization)) {
            param.Authorization = "Bearer " + authorization;
        }
        HttpRequests.execute(AppConfig.getInstance().balanceUrl, param, GameListChildFragment.this, new BaseResultCallback<Double>() {
            @Override
            public void onSuccess(Double balance) {
                // A null balance is ignored, so the stored balance and the listeners stay
                // unchanged.
                if (balance != null) {
                    app.UserSession.getInstance().getUserInfo().balance = balance;
                    EventBus.getDefault().post(new UserInfoEvent());
                }
            }

            @Override
            public void onFail(ApiException error) {
                showToast(error.getMsg());
            }
        });
    }

    @Override
    protected void preInit(View contentView) {
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when the view is set up again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tagNames = new ArrayList<>(Arrays.asList(getResString(R.string.tag_hot), getResString(R.string.tag_fast), getResString(R.string.tag_js),
                getResString(R.string.tag_hash), getResString(R.string.tag_ss), getResString(R.string.tag_hk), getResString(R.string.tag_country)));
        topTagNames = new ArrayList<>(Arrays.asList(getResString(R.string.tag_lottery), getResString(R.string.tag_sports),
                getResString(R.string.tag_ag), getResString(R.string.tag_qp)));
        mainRecyclerView = contentView.findViewById(R.id.recyclerView);
        layoutManager = new SmoothScrollLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainRecyclerView.setLayoutManager(layoutManager);
        listAdapter = new QXingLotteryListAdapter(getActivity(), listItems, classifyIds);
        mainRecyclerView.setAdapter(listAdapter);

        topIndicatorRecyclerView = contentView.findViewById(R.id.recyclerViewTopIndicator);
        GridLayoutManager topLayoutManager = new GridLayoutManager(getActivity(), 4);
        topIndicatorRecyclerView.setLayoutManager(topLayoutManager);
        topIndicatorAdapter = new LotteryTopIndicatorAdapter(getActivity(), topIndicatorItems);
        topIndicatorRecyclerView.setAdapter(topIndicatorAdapter);
        // Switching tabs replaces the main list contents with the cached group for that tab and
        // tells the adapter which classify id it is showing.
        topIndicatorAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                topIndicatorAdapter.setSelectedIndex(position);
                // Only the first tab's list lines up with the side indicator, so the column is
                // hidden for the others and reset to its first entry on return.
                indicatorRecyclerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                if (position == 0) {
                    indicatorAdapter.setSelectedPosition(0);
                }
                listItems.clear();
                int index = topIndicatorAdapter.getSelectedIndex();
                if (topClassifyIds.size() > index) {
                    List<ListItem> itemList = groupedLotteries.get(topClassifyIds.get(index));
                    // A tab with no cached group shows an empty list rather than failing.
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                    }
                    listItems.addAll(itemList);
                    listAdapter.setExpandType(topClassifyIds.get(index));
                }
                listAdapter.notifyDataSetChanged();
            }
        });


        indicatorRecyclerView = contentView.findViewById(R.id.recyclerViewIndicator);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        indicatorRecyclerView.setLayoutManager(linearLayoutManager);
        indicatorAdapter = new QXingLotteryIndicatorAdapter(getActivity(), indicatorItems);
        indicatorRecyclerView.setAdapter(indicatorAdapter);
        indicatorAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                indicatorAdapter.setSelectedPosition(position);
                selectedIndex = position;
                // Guards against tapping a section that has no row yet, for example while the list
                // is still empty.
                if (listAdapter.getData().size() > position) {
                    scrollToIndicatorPosition(position);
                }
            }
        });
        // Keeps the side indicator in step with the main list. Drag and idle changes are handled
        // here, and fling frames in onScrolled.
        mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the first tab is shown, the first visible section row is the section to
                    // highlight.
                    if (selectedIndex != layoutManager.findFirstVisibleItemPosition()) {
                        selectedIndex = layoutManager.findFirstVisibleItemPosition();
                        indicatorAdapter.setSelectedPosition(selectedIndex);
                    }
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    // keep the selected indicator fully visible
                    if (selectedIndex > first
                            && selectedIndex < last) {
                    } else if (selectedIndex < first) {
                        indicatorRecyclerView.smoothScrollToPosition(selectedIndex);
                    } else if (selectedIndex <= last) {
                        int top = indicatorRecyclerView.getChildAt(selectedIndex - first).getTop();
                        indicatorRecyclerView.scrollBy(0, top);
                    } else {
                        indicatorRecyclerView.smoothScrollToPosition(selectedIndex);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scrollBy fires onScrolled again, so this loops until the target is the
                // first child with top 0.
                if (pendingScroll) {
                    // finish aligning the target item to the top after scrollToPosition
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    int diff = selectedIndex - first;
                    // Only adjust when the target is one of the attached children, so getChildAt
                    // returns a view.
                    if (diff >= 0 && diff < mainRecyclerView.getChildCount()) {
                        int top = mainRecyclerView.getChildAt(diff).getTop();
                        mainRecyclerView.scrollBy(0, top);
                        if (diff == 0 && top == 0) {
                            pendingScroll = false;
                        }
                    }
                } else {
                    // Fling frames do not pass through the drag/idle branch above, so the same
                    // sync is repeated while settling.
                    if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (selectedIndex != layoutManager.findFirstVisibleItemPosition()) {
                            selectedIndex = layoutManager.findFirstVisibleItemPosition();
                            indicatorAdapter.setSelectedPosition(selectedIndex);
                        }
                        int first = linearLayoutManager.findFirstVisibleItemPosition();
                        int last = linearLayoutManager.findLastVisibleItemPosition();
                        if (selectedIndex > first
                                && selectedIndex < last) {
                        } else if (selectedIndex < first) {
                            indicatorRecyclerView.smoothScrollToPosition(selectedIndex);
                        } else if (selectedIndex <= last) {
                            int top = indicatorRecyclerView.getChildAt(selectedIndex - first).getTop();
                            indicatorRecyclerView.scrollBy(0, top);
                        } else {
                            indicatorRecyclerView.smoothScrollToPosition(selectedIndex);
                        }
                    }
                }
            }
        });
        // Indicators and tabs must exist before the list is loaded, because reloadLotteryList
        // reads the selected top tab.
        refreshIndicatorItems();
        refreshTopIndicatorItems();
        reloadLotteryList();
        updateLayoutForPhotoSetting();
    }

    /**
     * Rebuilds the side column from tagNames and classifyIds by index, one entry per section.
     */
    private void refreshIndicatorItems() {
        List<ListItem> items = new ArrayList<>();
        for (int index = 0; index < tagNames.size(); index++) {
            GameListIndicatorInfo item = new GameListIndicatorInfo();
            item.id = classifyIds.get(index);
            item.name = tagNames.get(index);
            ListItem listItem = new ListItem();
            listItem.setData(item);
            items.add(listItem);
        }
        indicatorItems.clear();
        indicatorItems.addAll(items);
        indicatorAdapter.notifyDataSetChanged();
    }

    private void refreshTopIndicatorItems() {
        List<ListItem> items = new ArrayList<>();
        for (int index = 0; index < topTagNames.size(); index++) {
            GameListIndicatorInfo item = new GameListIndicatorInfo();
            item.id = topClassifyIds.get(index);
            item.name = topTagNames.get(index);
            ListItem listItem = new ListItem();
            listItem.setData(item);
            items.add(listItem);
        }
        topIndicatorItems.clear();
        topIndicatorItems.addAll(items);
        topIndicatorAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls the main list so section index lands at its top. Jumping up with scrollToPosition
     * already places it at the top; jumping down only brings it to the bottom edge, so
     * pendingScroll finishes the alignment.
     */
    private void scrollToIndicatorPosition(int index) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (index < first) {
            mainRecyclerView.scrollToPosition(index);
        } else if (index <= last) {
            int top = mainRecyclerView.getChildAt(index - first).getTop();
            mainRecyclerView.scrollBy(0, top);
        } else {
            mainRecyclerView.scrollToPosition(index);
            pendingScroll = true;
        }
    }

    private void updateLayoutForPhotoSetting() {
        // setting 1 puts the indicator column on the start side
        if ((Integer) SpUtils.get(requireActivity(), "pref_photo_setting", 1) == 1) {
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(requireActivity(), 40), RelativeLayout.LayoutParams.WRAP_CONTENT);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            indicatorParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
            indicatorParams.topMargin = ScreenUtils.dp2px(requireActivity(), 10);
            indicatorRecyclerView.setLayoutParams(indicatorParams);

            RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            listParams.rightMargin = 0;
            listParams.addRule(RelativeLayout.END_OF, R.id.recyclerViewIndicator);
            listParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
            mainRecyclerView.setLayoutParams(listParams);
        } else {
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(requireActivity(), 40), RelativeLayout.LayoutParams.WRAP_CONTENT);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            indicatorParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
            indicatorParams.topMargin = ScreenUtils.dp2px(requireActivity(), 10);
            indicatorRecyclerView.setLayoutParams(indicatorParams);

            RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            listParams.leftMargin = 0;
            listParams.addRule(RelativeLayout.START_OF, R.id.recyclerViewIndicator);
            listParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
            mainRecyclerView.setLayoutParams(listParams);

        }
    }

    /**
     * Requests a launch URL for the given game code and opens it in the in-app browser. An empty
     * URL shows a data error instead.
     */
    private void launchKaiYuanGame(int lotteryId, String code, String title, int classifyType) {
        LoadingUtils.show(getActivity());
        KaiYuanQPParam param = new KaiYuanQPParam();
        param.gameCode = code;
        HttpRequests.execute(AppConfig.getInstance().kaiYuanGameUrl, param, GameListChildFragment.this,
                new BaseResultCallback<String>() {
                    @Override
                    public void onFail(ApiException error) {
                        LoadingUtils.dismiss();
                        showToast(error.getMsg());
                    }

                    @Override
                    public void onSuccess(String url) {
                        LoadingUtils.dismiss();
                        if (!StringUtils.isEmpty(url)) {
                            // Only this launch path sets the flag, so returning from it triggers
                            // one balance refetch in onResume.
                            needBalanceRefresh = true;
                            if (6 == classifyType) {
                                // Classify type 6 passes true as the first flag; any other type
                                // passes false.
                                BrowserWebActivity.start(requireActivity(), url, title, true, true, "确认回到首页？", false);
                            } else {
                                BrowserWebActivity.start(requireActivity(), url, title, false, true, "确认回到首页？", false);
                            }

                        } else {
                            showToast(getResString(R.string.data_exception_tip));
                        }

                    }
                });
    }

    /**
     * The launch URL is requested with both the game code and lotteryId as the product wallet.
     * Callers pass fixed game constants rather than the tapped entry's own values.
     */
    private void launchImSportsGame(int lotteryId, String code, String title, int classifyType) {
        LoadingUtils.show(getActivity());
        IMSportsParam param = new IMSportsParam();
        param.GameCode = code;
        param.ProductWallet = lotteryId;
        HttpRequests.execute(AppConfig.getInstance().imSportsGameUrl, param, GameListChildFragment.this,
                new BaseResultCallback<String>() {
                    @Override
                    public void onFail(ApiException error) {
                        LoadingUtils.dismiss();
                        showToast(error.getMsg());
                    }

                    @Override
                    public void onSuccess(String url) {
                        LoadingUtils.dismiss();
                        if (!StringUtils.isEmpty(url)) {
                            if (6 == classifyType) {
                                BrowserWebActivity.start(requireActivity(), url, title, true, true, "确认回到首页？", false);
                            } else {
                                BrowserWebActivity.start(requireActivity(), url, title, false, true, "确认回到首页？", false);
                            }
                        } else {
                            showToast(getResString(R.string.data_exception_tip));
                        }

                    }
                });
    }

    private void launchShaBaSportGame(int lotteryId, String code, String title, int classifyType) {
        LoadingUtils.show(getActivity());
        ShaBaSportParam param = new ShaBaSportParam();
        // The request carries only the fixed platform value, and the success path clears the
        // balance-refresh flag.
        param.platform = "2";
        HttpRequests.execute(AppConfig.getInstance().shaBaSportGameUrl, param, GameListChildFragment.this,
                new BaseResultCallback<String>() {
                    @Override
                    public void onFail(ApiException error) {
                        LoadingUtils.dismiss();
                        showToast(error.getMsg());
                    }

                    @Override
                    public void onSuccess(String url) {
                        LoadingUtils.dismiss();
                        if (!StringUtils.isEmpty(url)) {
                            needBalanceRefresh = false;
                            BrowserWebActivity.start(requireActivity(), url, title, true, true, "确认回到首页？", false);
                        } else {
                            showToast(getResString(R.string.data_exception_tip));
                        }

                    }
                });
    }

    @Override
    protected void initListeners() {
        listAdapter.setPlaySelectListener(new QXingLotteryListAdapter.OnPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo info) {
                // Logged-out users are sent to login before any status check or network call.
                if (isLoggedOut()) {
                    EventBus.getDefault().post(new LoginAndRegisterEvent(0));
                    return;
                }
                // Types 6, 7 and 8 are gated by status; all other types are gated by enable.
                if (info.classifyType == 6 || info.classifyType == 7 || info.classifyType == 8) {
                    if (info.status == 2) {
                        showToast(getResString(R.string.game_maintenance));//游戏维护中
                        return;
                    }
                } else if (info.enable == 2) {
                    showToast(getResString(R.string.game_not_online));//游戏未开通
                    return;
                }
                switch (info.classifyType) {
                    case 6:
                        // For type 6, only the entry whose id matches SBTY opens through the ShaBa
                        // request; every other type 6 entry opens the IM sports game.
                        if (info.lotteryId == LotteryGame.SBTY.lotteryId) {
                            launchShaBaSportGame(info.lotteryId, LotteryGame.SBTY.code, info.lotteryName, info.classifyType);
                        } else {
                            launchImSportsGame(LotteryGame.IMTY.lotteryId, LotteryGame.IMTY.code, info.lotteryName, info.classifyType);
                        }
                        break;
                    case 7:
                        launchImSportsGame(LotteryGame.AG.lotteryId, LotteryGame.AG.code, info.lotteryName, info.classifyType);
                        break;
                    case 8:
                        launchKaiYuanGame(info.lotteryId, info.lotteryCode, info.lotteryName, info.classifyType);
                        break;
                    default:
                        // The chosen play is stored in the bet slip singleton before the event is
                        // posted, so it is already in place when the event is handled.
                        BetSlip.getInstance().parentInfo = info;
                        EventBus.getDefault().post(new HomeEvent(4));
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds every tab's cached list from the play cache, then refills the main list for
     * whichever top tab is selected.
     */
    private void reloadLotteryList() {
        List<LotteryPlayParentInfo> list = LotteryPlayCache.getInstance().getEnabledPlays();
        Map<Integer, List<ListItem>> groups = new HashMap<>();
        // Pre-seeding the side-indicator types means enabled plays of any other type are dropped
        // in the next loop.
        for (int classify : classifyIds) {
            groups.put(classify, new ArrayList<>());
        }
        for (int index = 0; index < list.size(); index++) {
            LotteryPlayParentInfo info = list.get(index);
            List<ListItem> group = groups.get(info.classifyType);
            if (group != null) {
                ListItem item = new ListItem();
                item.setData(info);
                group.add(item);
            }
        }
        // Entries from the full play list are added too, and groups for types not seeded above are
        // created on demand. This is how types shown only under the top tabs get filled.
        List<LotteryPlayParentInfo> plays = LotteryPlayCache.getInstance().getPlays();
        if (plays != null) {
            for (LotteryPlayParentInfo info : plays) {
                List<ListItem> group = groups.get(info.classifyType);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(info.classifyType, group);
                }
                ListItem listItem = new ListItem();
                listItem.setData(info);
                group.add(listItem);
            }
        }
        topIndicatorAdapter.notifyDataSetChanged();

        List<ListItem> sectionRows = new ArrayList<>();
        for (int type : classifyIds) {
            // the hot section shows the first four enabled lotteries
            if (type == -1) {
                List<ListItem> hotList = new ArrayList<>();
                for (LotteryPlayParentInfo info : list) {
                    if (hotList.size() == 4) {
                        break;
                    }
                    ListItem item = new ListItem();
                    item.setData(info);
                    hotList.add(item);
                }
                ListItem listItem = new ListItem();
                listItem.setData(hotList);
                sectionRows.add(listItem);
                continue;
            }
            ListItem listItem = new ListItem();
            // One row per side-indicator type, in classifyIds order, is what keeps main-list
            // positions matching indicator positions.
            listItem.setData((groups.get(type)));
            sectionRows.add(listItem);
        }
        groupedLotteries.put(-2, sectionRows);
        // Every other top tab gets a one-row list wrapping its whole group.
        for (int type : topClassifyIds) {
            if (type == -2) {
                continue;
            }
            List<ListItem> value = new ArrayList<>();
            ListItem listItem = new ListItem();
            listItem.setData(groups.get(type));
            value.add(listItem);
            groupedLotteries.put(type, value);
        }
        listItems.clear();
        int index = topIndicatorAdapter.getSelectedIndex();
        if (topClassifyIds.size() > index) {
            // Every top classify id was just stored in the map, so this lookup is not null.
            List<ListItem> itemList = groupedLotteries.get(topClassifyIds.get(index));
            listItems.addAll(itemList);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because it touches adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryListRefresh(final LotteryListRefreshEvent event) {
        reloadLotteryList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoSetting(PhoneSettingEvent event) {
        updateLayoutForPhotoSetting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the registration in preInit, so the event bus stops calling
        // into the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needBalanceRefresh) {
            // The flag is cleared before the request, so a quick second resume does not fetch
            // again.
            needBalanceRefresh = false;
            fetchBalance(false, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
