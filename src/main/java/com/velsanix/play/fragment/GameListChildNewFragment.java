/*
 * Shows play entries grouped by category in a vertical list, with a narrow indicator strip kept in
 * step with the list. Setup reads a classify type from the arguments and builds the indicator by
 * pairing tag names with classifyTypes. It then groups cached plays into per-category rows and
 * shows the rows stored for that type. Scrolling the list moves the indicator selection; tapping
 * the indicator scrolls the list, and pendingScroll carries a far jump across later scroll
 * callbacks. Picking a play either asks for login, shows a status toast, fetches a launch URL for
 * a browser page, or hands the play to BetSlip.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.BrowserWebActivity;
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
import com.velsanix.play.widget.CustomRecyclerView;

import app.AppConfig;
import app.BetSlip;
import app.LotteryPlayCache;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import item.ListItem;

import lottery.LotteryGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;
import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

public class GameListChildNewFragment extends BasicFragment {

    private CustomRecyclerView gameListRecycler;
    private QXingLotteryListAdapter listAdapter;
    /**
     * The same list object is passed to listAdapter at construction; loadLotteryData clears and
     * refills it and then calls notifyDataSetChanged.
     */
    List<ListItem> listItems = new ArrayList<>();

    private CustomRecyclerView indicatorRecycler;
    private QXingLotteryIndicatorAdapter indicatorAdapter;
    List<ListItem> indicatorItems = new ArrayList<>();

    /**
     * setupIndicator pairs this list with tagNames by index, so both must keep the same order and
     * this one must be at least as long. In the aggregated view, list row i is built from entry i,
     * which keeps list rows and indicator rows aligned.
     */
    private List<Integer> classifyTypes = new ArrayList<>(Arrays.asList(-1, 3, 1, 9, 2, 4, 5));
    /**
     * loadLotteryData skips -2 here, because -2 holds the aggregated rows, and gives 6, 7 and 8 a
     * single row each.
     */
    private List<Integer> secondaryClassifyTypes = new ArrayList<>(Arrays.asList(-2, 6, 7, 8));
    private List<String> tagNames;

    private SmoothScrollLayoutManager layoutManager;
    /**
     * Last state seen by onScrollStateChanged; onScrolled reads it so the indicator follows fling
     * motion only while SETTLING.
     */
    private int scrollState;
    private int classifyType = 0;
    /**
     * Shared position for both lists; it is set by indicator taps and by the list's first visible
     * row.
     */
    private int selectedIndex = 0;
    /**
     * Set when a tapped row lies below the visible range. scrollToPosition only brings that row
     * into view, so onScrolled keeps pulling it up until it reaches the top or the list hits its
     * end.
     */
    private boolean pendingScroll = false;
    /**
     * Set after a KaiYuan launch succeeds and consumed by onResume, so the balance is reloaded
     * once the user comes back.
     */
    private boolean needBalanceRefresh = false;
    /**
     * Key -2 holds one row per classifyTypes entry; keys 6, 7 and 8 each hold one row with that
     * category's plays.
     */
    private Map<Integer, List<ListItem>> itemsByClassify = new HashMap<>();

    private boolean isTokenEmpty() {
        return TextUtils.isEmpty(UserSession.getToken());
    }

    /**
     * Stores the type under the key preInit reads. Only -2, 6, 7 and 8 have row lists in
     * itemsByClassify.
     */
    public static GameListChildNewFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_classify_type", type);
        GameListChildNewFragment gameListFragment = new GameListChildNewFragment();
        gameListFragment.setArguments(bundle);
        return gameListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_list_child_new;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    /**
     * Wires both recyclers and their scroll syncing, then fills the indicator and list data and
     * places the indicator. The data load needs listAdapter, so the adapters are created first.
     */
    @Override
    protected void preInit(View rootView) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        classifyType = getArguments().getInt("extra_game_classify_type");

        // The order must match classifyTypes, because setupIndicator zips them by index.
        tagNames = new ArrayList<>(Arrays.asList(getResString(R.string.tag_hot)
                , getResString(R.string.tag_fast)
                , getResString(R.string.tag_js)
                , getResString(R.string.tag_hash)
                , getResString(R.string.tag_ss)
                , getResString(R.string.tag_hk)
                , getResString(R.string.tag_country)));

        gameListRecycler = rootView.findViewById(R.id.recyclerView);
        layoutManager = new SmoothScrollLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        gameListRecycler.setLayoutManager(layoutManager);
        listAdapter = new QXingLotteryListAdapter(getActivity(), listItems, classifyTypes);
        gameListRecycler.setAdapter(listAdapter);
        listAdapter.setExpandType(classifyType);

        indicatorRecycler = rootView.findViewById(R.id.recyclerViewIndicator);
        LinearLayoutManager indicatorLayoutManager = new LinearLayoutManager(getActivity());
        indicatorLayoutManager.setOrientation(RecyclerView.VERTICAL);
        indicatorRecycler.setLayoutManager(indicatorLayoutManager);
        indicatorAdapter = new QXingLotteryIndicatorAdapter(getActivity(), indicatorItems);
        indicatorRecycler.setAdapter(indicatorAdapter);
        indicatorAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The size check stops a tap from scrolling to a row the list has not loaded yet.
                indicatorAdapter.setSelectedPosition(position);
                selectedIndex = position;
                if (listAdapter.getData().size() > position) {
                    scrollToClassify(position);
                }
            }
        });
        // Only the aggregated view (-2) has several category rows to jump between, so the strip is
        // hidden for the others.
        indicatorRecycler.setVisibility((classifyType == -2) ? View.VISIBLE : View.GONE);
        if (classifyType == 0) {
            indicatorAdapter.setSelectedPosition(0);
        }

        gameListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // When a drag starts or the list comes to rest, the first visible list row becomes
                // the selection, and the strip is moved so that selection shows.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (selectedIndex != layoutManager.findFirstVisibleItemPosition()) {
                        // 如果选定的位置不等于第一个可见项的位置，则更新选定的位置，并更新适配器以反映所选项的变化。
                        selectedIndex = layoutManager.findFirstVisibleItemPosition();
                        indicatorAdapter.setSelectedPosition(selectedIndex);
                    }
                    int firstVisibleItemPosition = indicatorLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = indicatorLayoutManager.findLastVisibleItemPosition();
                    // 如果选定的位置不在指示栏的可见范围内，则将指示栏滚动到所选项。
                    if (selectedIndex <= firstVisibleItemPosition || selectedIndex >= lastVisibleItemPosition) {
                        if (selectedIndex < firstVisibleItemPosition) {
                            indicatorRecycler.smoothScrollToPosition(selectedIndex);
                        } else if (selectedIndex <= lastVisibleItemPosition) {
                            View childAt = indicatorRecycler.getChildAt(selectedIndex - firstVisibleItemPosition);
                            // 计算所选项相对于列表顶部的距离，并使用scrollBy()方法将列表滚动到相应的位置。
                            if (childAt != null) {
                                int top = childAt.getTop();
                                indicatorRecycler.scrollBy(0, top);
                            }
                        } else {
                            indicatorRecycler.smoothScrollToPosition(selectedIndex);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 如果存在一个待滚动请求，则执行额外的滚动以确保所选项完全可见。
                if (pendingScroll) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // 计算所选项相对于第一个可见项的偏移量，确保这个偏移量在有效范围内。
                    int offset = selectedIndex - firstVisibleItemPosition;

                    if (offset >= 0 && offset < gameListRecycler.getChildCount()) {
                        int top = gameListRecycler.getChildAt(offset).getTop();
                        gameListRecycler.scrollBy(0, top);
                        // 所选项已滚动到顶部或列表无法再向下滚动时，取消待滚动请求。
                        if ((offset == 0 && top == 0) || !gameListRecycler.canScrollVertically(1)) {
                            pendingScroll = false; // 重置标志
                        }
                    }
                } else {
                    // 列表惯性滚动时，如果所选的项不是第一个可见项，则更新所选项和适配器，并让指示栏跟随滚动。
                    if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (selectedIndex != layoutManager.findFirstVisibleItemPosition()) {
                            selectedIndex = layoutManager.findFirstVisibleItemPosition();
                            indicatorAdapter.setSelectedPosition(selectedIndex);
                        }
                        int firstVisibleItemPosition = indicatorLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = indicatorLayoutManager.findLastVisibleItemPosition();
                        if (selectedIndex <= firstVisibleItemPosition || selectedIndex >= lastVisibleItemPosition) {
                            if (selectedIndex < firstVisibleItemPosition) {
                                indicatorRecycler.smoothScrollToPosition(selectedIndex);
                            } else if (selectedIndex <= lastVisibleItemPosition) {
                                View childAt = indicatorRecycler.getChildAt(selectedIndex - firstVisibleItemPosition);
                                int top = childAt.getTop();
                                indicatorRecycler.scrollBy(0, top);
                            } else {
                                indicatorRecycler.smoothScrollToPosition(selectedIndex);
                            }
                        }
                    }
                }
            }
        });

        setupIndicator(); //小指标
        loadLotteryData();
        adjustLayoutForPhotoSetting();
    }


    /**
     * Builds into a local list, then swaps the field's contents so the adapter keeps the same list
     * object. Each indicator id is the classifyTypes value at the same index.
     */
    private void setupIndicator() {
        List<ListItem> indicatorItems = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            GameListIndicatorInfo indicatorInfo = new GameListIndicatorInfo();
            indicatorInfo.id = classifyTypes.get(i);
            indicatorInfo.name = tagNames.get(i);
            ListItem item = new ListItem();
            item.setData(indicatorInfo);
            indicatorItems.add(item);
        }
        this.indicatorItems.clear();
        this.indicatorItems.addAll(indicatorItems);
        indicatorAdapter.notifyDataSetChanged();
    }

    /**
     * Places the 40dp strip on the start side when the stored setting is 1 (also the default) and
     * on the end side otherwise. The game list fills the remaining width beside it, and both sit
     * below the top indicator view.
     */
    private void adjustLayoutForPhotoSetting() {
        // 1：指示栏在起始侧，其他值：指示栏在结束侧
        int photoSetting = (Integer) SpUtils.get(requireActivity(), "pref_photo_setting", 1);

        // 设置小指标栏的位置和大小
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(requireActivity(), 40), ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(photoSetting == 1 ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
        indicatorParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
        indicatorParams.topMargin = ScreenUtils.dp2px(requireActivity(), 10);
        indicatorRecycler.setLayoutParams(indicatorParams);

        // 设置游戏列表内容栏的位置和大小
        RelativeLayout.LayoutParams gameListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gameListParams.addRule(photoSetting == 1 ? RelativeLayout.END_OF : RelativeLayout.START_OF, R.id.recyclerViewIndicator);
        gameListParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
        if (photoSetting == 1) {
            gameListParams.rightMargin = 0;
        } else {
            gameListParams.leftMargin = 0;
        }
        gameListRecycler.setLayoutParams(gameListParams);
    }

    /**
     * There are three cases for bringing a row to the top. With rows 3..6 visible, target 1 jumps
     * straight there with scrollToPosition. Target 4 is on screen, so the list scrolls by the top
     * of child 1. Target 9 is jumped to but lands at the bottom, so pendingScroll lets onScrolled
     * finish the move.
     */
    private void scrollToClassify(int selectedIndex) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //把选中项(点击项)滚动到第一个可见项位置
        if (selectedIndex < firstVisibleItemPosition) {
            gameListRecycler.scrollToPosition(selectedIndex);//点击项不在屏幕显示
        } else if (selectedIndex <= lastVisibleItemPosition) {
            View childAt = gameListRecycler.getChildAt(selectedIndex - firstVisibleItemPosition);//点击项会在屏幕显示
            int top = childAt.getTop(); //获取点击项top的位置，再scrollBy()
            gameListRecycler.scrollBy(0, top);
        } else {
            gameListRecycler.scrollToPosition(selectedIndex);
            pendingScroll = true; // 标记有一个待处理的滚动请求
        }
    }

    /**
     * Shows a loading dialog, requests a launch URL for the game code, and dismisses the dialog on
     * either outcome. From the shown caller classifyType is always 8, so the second browser call
     * is used.
     */
    private void openKaiYuanGame(int lotteryId, String code, String lotteryName, int classifyType) {
        LoadingUtils.show(getActivity());

        KaiYuanQPParam param = new KaiYuanQPParam();
        param.gameCode = code;
        HttpRequests.request(AppConfig.getInstance().kaiYuanGameUrl,
                param, this, new BaseResultCallback<String>() {
                    @Override
                    public void onFail(ApiException error) {
                        LoadingUtils.dismiss();
                        showToast(error.getMsg());
                    }

                    @Override
                    public void onSuccess(String url) {
                        LoadingUtils.dismiss();
                        if (!StringUtils.isEmpty(url)) {
                            // The flag is raised before the browser opens, so the onResume that
                            // follows the return refreshes the balance.
                            needBalanceRefresh = true;
                            if (6 == classifyType) {
                                BrowserWebActivity.start(requireActivity(), url, lotteryName, true, true, "确认回到首页？", false);
                            } else {
                                BrowserWebActivity.start(requireActivity(), url, lotteryName, false, true, "确认回到首页？", false);
                            }
                        } else {
                            showToast(getResString(R.string.data_exception_tip));
                        }
                    }
                });
    }

    /**
     * Used for category 6 plays other than SBTY and for category 7; the wallet value comes from
     * the LotteryGame constant the caller picks. Unlike the KaiYuan path, it leaves
     * needBalanceRefresh unchanged.
     */
    private void openImSportsGame(int productWallet, String code, String lotteryName, int classifyType) {
        LoadingUtils.show(getActivity());

        IMSportsParam param = new IMSportsParam();
        param.GameCode = code;
        param.ProductWallet = productWallet;
        HttpRequests.request(AppConfig.getInstance().imSportsGameUrl,
                param, this, new BaseResultCallback<String>() {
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
                                BrowserWebActivity.start(requireActivity(), url, lotteryName, true, true, "确认回到首页？", false);
                            } else {
                                BrowserWebActivity.start(requireActivity(), url, lotteryName, false, true, "确认回到首页？", false);
                            }
                        } else {
                            showToast(getResString(R.string.data_exception_tip));
                        }
                    }
                });
    }

    /**
     * The request carries only a fixed platform value, so the id and code arguments do not affect
     * it. A non-empty URL clears needBalanceRefresh and opens the browser.
     */
    private void openShaBaSportGame(int lotteryId, String code, String lotteryName, int classifyType) {
        LoadingUtils.show(getActivity());

        ShaBaSportParam param = new ShaBaSportParam();
        param.platform = "2";
        HttpRequests.request(AppConfig.getInstance().shaBaSportUrl,
                param, this, new BaseResultCallback<String>() {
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
                            BrowserWebActivity.start(requireActivity(), url, lotteryName, true, true, "确认回到首页？", false);
                        } else {
                            showToast(getResString(R.string.data_exception_tip));
                        }
                    }
                });
    }

    /**
     * Rebuilds every row list from LotteryPlayCache, then shows the one for this fragment's
     * classifyType.
     */
    private void loadLotteryData() {
        //两层结构，1.热门，2.其他
        List<LotteryPlayParentInfo> lotteryInfos = LotteryPlayCache.getInstance().getEnabledPlays();
        // The map is seeded only with classifyTypes keys, so enabled plays of any other category
        // are dropped in the first pass.
        Map<Integer, List<ListItem>> gamesByCategory = new HashMap<>();
        for (Integer classifyType : classifyTypes) {
            gamesByCategory.put(classifyType, new ArrayList<>());
        }
        for (LotteryPlayParentInfo info : lotteryInfos) {
            List<ListItem> categoryItems = gamesByCategory.get(info.classifyType);
            if (categoryItems != null) {
                ListItem item = new ListItem();
                item.setData(info);
                categoryItems.add(item);
            }
        }
        // This pass accepts any category and creates lists on demand; keys 6, 7 and 8 are filled
        // only here. If getPlays has none of a category, the later get returns null and that row
        // holds null.
        List<LotteryPlayParentInfo> lotteryList = LotteryPlayCache.getInstance().getPlays();
        // 遍历 lotteryList 并根据 classifyType 更新 gamesByCategory 映射
        if (lotteryList != null) {
            for (LotteryPlayParentInfo result : lotteryList) {
                List<ListItem> categoryItems = gamesByCategory.get(result.classifyType);
                if (categoryItems == null) {
                    categoryItems = new ArrayList<>();
                    gamesByCategory.put(result.classifyType, categoryItems);
                }
                ListItem item = new ListItem();
                item.setData(result);
                categoryItems.add(item);
            }
        }
        List<ListItem> aggregatedItems = new ArrayList<>();
        for (Integer classifyType : classifyTypes) {
            // 加入热门类型
            if (classifyType == -1) {
                // The hot row takes the first four enabled plays in cache order, whatever their
                // category. With ten enabled plays, it holds plays 0 to 3.
                List<ListItem> hotTypeItems = new ArrayList<>();
                for (LotteryPlayParentInfo info : lotteryInfos) {
                    if (hotTypeItems.size() == 4) {
                        break;
                    }
                    ListItem item = new ListItem();
                    item.setData(info);
                    hotTypeItems.add(item);
                }
                ListItem type = new ListItem();
                type.setData(hotTypeItems);
                aggregatedItems.add(type);
            } else {
                // 将当前类型的游戏添加到聚合列表
                ListItem typeObject = new ListItem();
                // One row per classifyTypes entry in that order, so aggregated row i lines up with
                // indicator row i.
                typeObject.setData(gamesByCategory.get(classifyType));
                aggregatedItems.add(typeObject);
            }
        }
        itemsByClassify.put(-2, aggregatedItems);

        for (Integer classifyType : secondaryClassifyTypes) {
            if (classifyType == -2) {
                continue;
            }
            List<ListItem> itemList = new ArrayList<>();

            ListItem listItem = new ListItem();
            listItem.setData(gamesByCategory.get(classifyType));
            itemList.add(listItem);

            itemsByClassify.put(classifyType, itemList);
        }
        // classifyType picks which stored rows fill the shared list.
        listItems.clear();
        List<ListItem> filteredItems = itemsByClassify.get(classifyType);
        listItems.addAll(filteredItems);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread because it rebuilds adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryListRefresh(LotteryListRefreshEvent event) {
        loadLotteryData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The flag is cleared before the request, so each KaiYuan launch causes only one balance
     * reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needBalanceRefresh) {
            needBalanceRefresh = false;
            refreshBalance(false, null);
        }
    }

    /**
     * Re-runs the placement so a changed strip side takes effect without recreating the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoSetting(PhoneSettingEvent event) {
        adjustLayoutForPhotoSetting();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The shown caller passes a null token, so no Authorization header is added. A non-null result
     * is written to app.UserSession's user info, and UserInfoEvent tells listeners to redraw; a
     * null result is ignored.
     */
    private void refreshBalance(final boolean isTransfer, String token) {
        BaseParam param = new BaseParam();

        if (!StringUtils.isEmpty(token)) {
            param.Authorization = "Bearer " + token;
        }
        HttpRequests.request(AppConfig.getInstance().userBalanceUrl, param, this, new BaseResultCallback<Double>() {

            @Override
            public void onSuccess(Double data) {
                if (data != null) {
                    app.UserSession.getInstance().getUserInfo().balance = data;
                    EventBus.getDefault().post(new UserInfoEvent());
                }
            }

            @Override
            public void onFail(ApiException error) {
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Checks run in a fixed order: login first, then status 2 for categories 6 to 8, or enable 2
     * for all others. Only then does the switch route the play.
     */
    @Override
    protected void initListeners() {
        listAdapter.setPlaySelectListener(new QXingLotteryListAdapter.OnPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo info) {
                // Without a token the selection stops here and a login/register request is posted
                // instead.
                if (isTokenEmpty()) {// 当前用户处在非登录状态
                    EventBus.getDefault().post(new LoginAndRegisterEvent(0));
                    return;
                } else if (info.classifyType == 6 || info.classifyType == 7 || info.classifyType == 8) {
                    if (info.status == 2) {
                        showToast(getResString(R.string.game_maintenance));
                        return;
                    }
                } else if (info.enable == 2) {
                    showToast(getResString(R.string.game_not_online));
                    return;
                }

                switch (info.classifyType) {
                    case 6:
                        // In category 6 only the SBTY play goes to ShaBa; any other category 6
                        // play opens IM with the IMTY constants.
                        if (info.lotteryId == LotteryGame.SBTY.lotteryId) {
                            openShaBaSportGame(info.lotteryId, LotteryGame.SBTY.code, info.lotteryName, info.classifyType);
                        } else {
                            openImSportsGame(LotteryGame.IMTY.lotteryId, LotteryGame.IMTY.code, info.lotteryName, info.classifyType);
                        }
                        break;
                    case 7:
                        // Category 7 also goes through the IM request, using the AG constants.
                        openImSportsGame(LotteryGame.AG.lotteryId, LotteryGame.AG.code, info.lotteryName, info.classifyType);
                        break;
                    case 8:
                        openKaiYuanGame(info.lotteryId, info.lotteryCode, info.lotteryName, info.classifyType);
                        break;
                    default:
                        // Plays outside 6 to 8 are stored on BetSlip, and HomeEvent(4) is posted
                        // so the host can move to its betting screen.
                        BetSlip.getInstance().parentInfo = info;
                        EventBus.getDefault().post(new HomeEvent(4));
                        break;
                }
            }
        });
    }
}
