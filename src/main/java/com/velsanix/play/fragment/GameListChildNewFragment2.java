/*
 * Shows the lottery games of one category, picked by the classify type given to newInstance, by
 * grouping the cached plays into rows per category. With type -2, a vertical tab column sits
 * beside the content list. Tab i and content row i share one index, selectedPosition: tapping a
 * tab scrolls that row to the top, and scrolling the content moves the highlight and keeps the tab
 * in view. Picking a game checks the token, the game's availability and trial status before a join
 * popup opens the browser screen. EventBus events rebuild the rows and move the tab column to the
 * start or end side.
 */
package com.velsanix.play.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.BrowserWebActivity;
import com.velsanix.play.adapter.QXingLotteryIndicatorAdapter;
import com.velsanix.play.adapter.QXingLotteryListAdapter2;
import com.velsanix.play.event.LoginAndRegisterEvent;
import com.velsanix.play.event.LotteryListRefreshEvent;
import com.velsanix.play.event.PhoneSettingEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.fragment.conversion.view.GameTransJoinView;
import com.velsanix.play.model.GameListIndicatorInfo;
import com.velsanix.play.model.SmoothScrollLayoutManager;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.wallet.GameJumpResult;
import com.velsanix.play.model.wallet.GameTransJoinBean;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.CustomRecyclerView;

import app.AppConfig;
import app.LotteryPlayCache;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;
import app.util.LotteryCodes;

import org.greenrobot.eventbus.EventBus;

import item.ListItem;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupDialog;

import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明: 游戏列表子项Fragment
 */
public class GameListChildNewFragment2 extends BasicFragment {


    private CustomRecyclerView contentRecyclerView;
    private CustomRecyclerView indicatorRecyclerView;

    private QXingLotteryIndicatorAdapter indicatorAdapter;

    private QXingLotteryListAdapter2 contentAdapter;

    /**
     * These are the lists given to the two adapters in preInit. refreshIndicator and
     * loadLotteryGroups clear and refill these same objects and then call notifyDataSetChanged,
     * rather than assigning new lists.
     */
    List<ListItem> contentItems = new ArrayList<>();
    List<ListItem>  indicatorItems = new ArrayList<>();
    /**
     * Tab labels in the same order as classifyTypes. refreshIndicator pairs tabNames[i] with
     * classifyTypes[i], so both lists must keep the same length and order.
     */
    private List<String> tabNames ;

    private SmoothScrollLayoutManager layoutManager;


    //显示的类型
    public static final String EXTRA_GAME_CLASSIFY_TYPE = "extra_game_classify_type";
    // -1代表热门
    private List<Integer> classifyTypes = new ArrayList<>(Arrays.asList(new Integer[]{-1,3,1,9,2,4,5}));

    /**
     * Keys of the other content pages. loadLotteryGroups skips -2 here, because -2 holds the
     * combined sections built from classifyTypes, and gives each remaining type a page of one row.
     */
    private List<Integer> otherClassifyTypes = new ArrayList<>(Arrays.asList(new Integer[]{-2,6,7,8,10,11}));

    //当前显示的类型
    private int classifyType = 0;

    /**
     * Index shared by the tab list and the content rows. A tab tap sets it, scrolling overwrites
     * it with the first visible content row, and onScrolled reads it to know which row to align.
     */
    private int selectedPosition = 0;
    /**
     * Latest state from onScrollStateChanged. onScrolled syncs the tabs on its own only while this
     * is SCROLL_STATE_SETTLING, because dragging and idle are handled in onScrollStateChanged.
     */
    private int scrollState;
    // 目标项不在可见区域时，滚动过程中继续对齐到顶部
    private boolean pendingScroll = false;

    /**
     * When set, the next onResume clears it and requests the balance once.
     */
    private boolean resumeRefresh=false;


    /**
     * @param classifyType
     * @return GameListChildNewFragment2
     * 获取游戏列表
     */
    public static GameListChildNewFragment2 newInstance(int classifyType) {
        // The classify type travels in the arguments because preInit reads it back with
        // getArguments(). A fragment built without this factory has no arguments there.
        Bundle args = new Bundle();
        args.putInt(EXTRA_GAME_CLASSIFY_TYPE, classifyType);
        GameListChildNewFragment2 fragment = new GameListChildNewFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_list_child_new;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
    }

    /**
     * Reads the token from the utils UserSession, a different class from the app.UserSession used
     * for balance and trial checks. A null or empty token counts as logged out.
     */
    private boolean isTokenEmpty(){
        return TextUtils.isEmpty(com.velsanix.play.utils.UserSession.getToken());
    }

    /**
     * Requests the wallet balance and adds a Bearer Authorization value only for a non-empty
     * token. On success the balance is written into the session's user info and a UserInfoEvent is
     * posted; on failure the error message is shown as a toast.
     */
    private void refreshBalance(boolean openLoading, String token){
        BaseParam param = new BaseParam();
        if (!StringUtils.isEmpty(token)) {
            param.Authorization = "Bearer "+token;
        }

        HttpRequests.execute(AppConfig.getInstance().balanceUrl, param, this, new BaseResultCallback<Double>() {
            @Override
            public void onSuccess(Double balance) {
                // A null balance leaves the session untouched and posts no event.
                if (null != balance) {

                    UserSession.getInstance().getUserInfo().balance = (balance);
                    //最新钱包信息
                    EventBus.getDefault().post(new UserInfoEvent());
                }
            }

            @Override
            public void onFail(ApiException ex) {
                showToast(ex.getMsg());
            }
        });
    }


    /**
     * Builds one tab per label, with the id taken from the classify type at the same index; for
     * example, index 0 gives id -1 with the hot label. A local list is filled first and then
     * copied into the list the adapter was given.
     */
    private void refreshIndicator(){
        List<ListItem> indicatorItems = new ArrayList<>();
        for (int i = 0; i < tabNames .size() ; i++) {
            GameListIndicatorInfo indicatorInfo = new GameListIndicatorInfo();
            indicatorInfo.id = classifyTypes.get(i);
            indicatorInfo.name = tabNames.get(i);


            ListItem item = new ListItem();
            item.setData(indicatorInfo);
            indicatorItems.add(item);
        }
        this.indicatorItems.clear();
        this.indicatorItems.addAll(indicatorItems);
        indicatorAdapter.notifyDataSetChanged();
    }

    private void updateRecyclerLayout() {
        // A value of 1, which is also the default when the preference is unset, puts the 40dp tab
        // column at the start edge with the content after it; any other value mirrors this to the
        // end edge. Both views stay below the top indicator view. Fresh LayoutParams replace the
        // old ones on each call, so calling this again after a settings change simply swaps the
        // sides.
        int photoSetting = (int) SpUtils.get(requireActivity(), "pref_photo_setting", 1);
        if (photoSetting == 1) {
            //左边布置
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(requireActivity(), 40), RelativeLayout.LayoutParams.WRAP_CONTENT);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            indicatorParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
            indicatorParams.topMargin = ScreenUtils.dp2px(requireActivity(), 10);
            indicatorRecyclerView.setLayoutParams(indicatorParams);
            //右边布置
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentParams.rightMargin = 0;
            contentParams.addRule(RelativeLayout.END_OF, R.id.recyclerViewIndicator);
            contentParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
            contentRecyclerView.setLayoutParams(contentParams);
        } else {
            //右边布置
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(requireActivity(), 40), RelativeLayout.LayoutParams.WRAP_CONTENT);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            indicatorParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
            indicatorParams.topMargin = ScreenUtils.dp2px(requireActivity(), 10);
            indicatorRecyclerView.setLayoutParams(indicatorParams);
            //左边布置
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentParams.leftMargin = 0;
            contentParams.addRule(RelativeLayout.START_OF, R.id.recyclerViewIndicator);
            contentParams.addRule(RelativeLayout.BELOW, R.id.recyclerViewTopIndicator);
            contentRecyclerView.setLayoutParams(contentParams);
        }
    }


    @Override
    protected void preInit(View rootView) {

        // The check stops a repeated preInit from registering this fragment twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        classifyType = getArguments().getInt(EXTRA_GAME_CLASSIFY_TYPE);

        //指示器的展示数据
        tabNames = new ArrayList<>(Arrays.asList(new String[]{
                getResString(R.string.tag_hot),
                getResString(R.string.tag_fast),
                getResString(R.string.tag_js),
                getResString(R.string.tag_hash),
                getResString(R.string.tag_ss),
                getResString(R.string.tag_hk),
                getResString(R.string.tag_country)
        }));


        contentRecyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new SmoothScrollLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contentRecyclerView.setLayoutManager(layoutManager);
        // The content adapter also receives classifyTypes, in the same order used to build the
        // section rows.
        contentAdapter = new QXingLotteryListAdapter2(getActivity(),contentItems,classifyTypes);
        contentRecyclerView.setAdapter(contentAdapter);
        contentAdapter.setExpandType(classifyType);

        indicatorRecyclerView = rootView.findViewById(R.id.recyclerViewIndicator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        indicatorRecyclerView.setLayoutManager(linearLayoutManager);
        indicatorAdapter = new QXingLotteryIndicatorAdapter(getActivity(), indicatorItems);
        indicatorRecyclerView.setAdapter(indicatorAdapter);
        indicatorAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // A tap moves the highlight at once and stores the index. The content scrolls only
                // when that row exists: pos 3 needs at least 4 rows, which the combined -2 page
                // has with its seven sections, while a single-row page has only row 0.
                indicatorAdapter.setSelectedPosition(pos);
                selectedPosition = pos;
                if(contentAdapter.getData().size() > pos){
                    scrollContentTo(pos);
                }
            }
        });
        //根据显示的类型判断是否显示指示器
        indicatorRecyclerView.setVisibility(classifyType == -2 ? View.VISIBLE : View.GONE);
        // Tab 0 (hot) starts highlighted only when the type is 0; the tab column itself is shown
        // only for -2.
        if(classifyType == 0){
            indicatorAdapter.setSelectedPosition(0);
        }
        //添加滚动监听
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored for onScrolled, which syncs the tabs by itself only while the list is
                // settling.
                scrollState = newState;
                //空闲恢复
                if(scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_IDLE){
                    // When a drag starts and when scrolling stops, the first visible content row
                    // becomes the selected tab, so the highlight follows whichever section is at
                    // the top.
                    if(selectedPosition != layoutManager.findFirstVisibleItemPosition()){
                        selectedPosition = layoutManager.findFirstVisibleItemPosition();
                        indicatorAdapter.setSelectedPosition(selectedPosition);
                    }

                    // Keeps the selected tab in view. A tab strictly between the first and last
                    // visible tabs is left alone. A tab above or beyond the visible range is
                    // smooth-scrolled to. A tab exactly at either edge is moved to the top by its
                    // own top offset: with tabs 2 to 5 visible and tab 5 selected, child 3 has top
                    // 120 px, so scrollBy(0, 120) lifts tab 5 to the top.
                    int visibleFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleLastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    //需要判断是否滚动
                    if(selectedPosition> visibleFirstPosition && selectedPosition< visibleLastPosition ){

                    }else {
                        if (selectedPosition < visibleFirstPosition) {
                            indicatorRecyclerView.smoothScrollToPosition(selectedPosition);
                        } else if (selectedPosition <= visibleLastPosition) {
                            View targetItem = indicatorRecyclerView.getChildAt(selectedPosition - visibleFirstPosition);
                            // getChildAt returns null for an index outside the attached children;
                            // in that case the shift is skipped.
                            if(targetItem!=null){
                                int scrollDistance = targetItem.getTop();
                                indicatorRecyclerView.scrollBy(0, scrollDistance);
                            }
                        } else {
                            indicatorRecyclerView.smoothScrollToPosition(selectedPosition);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Set by scrollContentTo when the target was below the screen. Each scrollBy
                // triggers another onScrolled, so this repeats until the target is the first row
                // at offset 0 or the list reaches its end. The tab list is not synced meanwhile.
                if (pendingScroll) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    int relativePosition = selectedPosition - firstVisibleItemPosition;
                    if (relativePosition >= 0 && relativePosition< contentRecyclerView.getChildCount() ) {
                        int targetTop = contentRecyclerView.getChildAt(relativePosition).getTop();
                        contentRecyclerView.scrollBy(0, targetTop);
                        if ((relativePosition == 0 && targetTop == 0) || !contentRecyclerView.canScrollVertically(1)) {
                            pendingScroll = false;
                        }
                    }
                }else if(scrollState == RecyclerView.SCROLL_STATE_SETTLING){
                    // While a fling settles, the same sync runs on every scroll step, so the
                    // highlight tracks the top row during the motion instead of only when it
                    // stops.
                    if(selectedPosition != layoutManager.findFirstVisibleItemPosition()){
                        selectedPosition = layoutManager.findFirstVisibleItemPosition();
                        indicatorAdapter.setSelectedPosition(selectedPosition);
                    }
                    int visibleFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleLastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    //需要判断是否滚动
                    if(selectedPosition> visibleFirstPosition && selectedPosition< visibleLastPosition ){

                    }else {
                        if (selectedPosition < visibleFirstPosition) {
                            indicatorRecyclerView.smoothScrollToPosition(selectedPosition);
                        } else if (selectedPosition <= visibleLastPosition) {
                            int scrollDistance = indicatorRecyclerView.getChildAt(selectedPosition - visibleFirstPosition).getTop();
                            indicatorRecyclerView.scrollBy(0, scrollDistance);
                        } else {
                            indicatorRecyclerView.smoothScrollToPosition(selectedPosition);
                        }
                    }
                }
            }
        });


        // Runs after both RecyclerViews and adapters are set up, because these calls notify the
        // adapters and replace both views' layout params.
        refreshIndicator();
        //获取玩法类型
        loadLotteryGroups();

        updateRecyclerLayout();
    }

    @Override
    protected void initListeners() {
        // Handles a tapped game. With no token it posts LoginAndRegisterEvent(0) and stops. An
        // unavailable game shows a toast, a trial user is offered registration, and any other user
        // gets the GameTransJoinView popup.
        contentAdapter.setPlayPickListener(new QXingLotteryListAdapter2.OnPlayPickListener() {

            // Posted from the confirm action of the trial-user dialog, with 1 instead of the 0
            // posted for a missing token.
            private static void postRegisterEvent() {
                EventBus.getDefault().post(new LoginAndRegisterEvent(1));
            }

            // Opens the content from the join result in BrowserWebActivity, titled with the
            // lottery name. Two flags come from the result type being 0 and from this fragment's
            // type being 6, and the confirm text asks whether to return to the home page. Returns
            // Unit (null here) so it can be the body of the join listener lambda.
            private Unit openBrowser(LotteryPlayParentInfo lotteryInfo, GameJumpResult gameJumpResult) {
                //跳转浏览器
                BrowserWebActivity.start(requireActivity(), gameJumpResult.getContent(), lotteryInfo.lotteryName, gameJumpResult.getType() == 0, 6 == classifyType, true, "确认回到首页？", false);
                return null;
            }

            @Override
            public void onPlayPicked(LotteryPlayParentInfo lotteryInfo) {
                if (isTokenEmpty()) {
                    EventBus.getDefault().post(new LoginAndRegisterEvent(0));
                    return;
                }

                // Types 6, 7, 8, 10 and 11 are blocked by status 2 with a maintenance toast; every
                // other type is blocked by enable 2 with a not-online toast. A blocked game never
                // reaches the popup.
                switch (lotteryInfo.classifyType) {
                    case 6:
                    case 7:
                    case 8:
                    case 10:
                    case 11:
                        if (lotteryInfo.status == 2) {
                            showToast(getResString(R.string.game_maintenance));
                            return;
                        }
                        break;
                    default:
                        if (lotteryInfo.enable == 2) {
                            showToast(getResString(R.string.game_not_online));
                            return;
                        }
                        break;
                }
                // getContext() is null once the fragment is detached, and then nothing is shown.
                Context context = getContext();
                if (context != null) {
                    if (UserSession.isTrialUser()) {
                        CommonUtils.showCustomDialog(context, "注册正式账号方可体验完整功能\n是否立即注册？", () -> postRegisterEvent(), null);
                    } else {
                        // The bean carries the lottery code derived from the lottery id and
                        // classify type, plus the type itself. The popup is 320dp wide and wraps
                        // its height, and its join listener opens the browser with the result.
                        GameTransJoinBean bean = new GameTransJoinBean(LotteryCodes.getLotteryCode(lotteryInfo.lotteryId, lotteryInfo.classifyType), lotteryInfo.classifyType);
                        GameTransJoinView view = new GameTransJoinView(context);
                        view.setJoinBean(bean);
                        view.setJoinGameListener(result -> openBrowser(lotteryInfo, result));
                        int width = AutoSizeUtils.dp2px(context, 320);
                        new PopupDialog(context, view, width, RelativeLayout.LayoutParams.WRAP_CONTENT, true).show();
                    }
                }
            }
        });
    }

    /**
     * Content pages keyed by classify type. -2 maps to one row per classifyTypes entry, and each
     * other entry of otherClassifyTypes maps to a single row. loadLotteryGroups rebuilds it in
     * full.
     */
    private Map<Integer, List<ListItem>> groupedItems = new HashMap<>();

    /**
     * Rebuilds all pages from LotteryPlayCache, then shows the page for this fragment's
     * classifyType. Enabled plays fill the lists of the tab types, all cached plays are then
     * appended by their type, and finally the rows are assembled per page.
     */
    private void loadLotteryGroups(){
        //查询展示的游戏
        List<LotteryPlayParentInfo> lotteryInfos = LotteryPlayCache.getInstance().getEnabledPlays();

        // Every tab type starts with an empty list, so an empty category still yields a row and
        // the section index stays equal to the tab index.
        Map<Integer, List<ListItem>> itemsByType = new HashMap<>();
        for (Integer classifyType : classifyTypes) {
            itemsByType.put(classifyType, new ArrayList<ListItem>());
        }
        //按照分类分组
        for (LotteryPlayParentInfo lotteryInfo : lotteryInfos) {
            // In this pass, an enabled play whose type is not a tab type finds no list and is
            // dropped.
            List<ListItem> items = itemsByType.get(lotteryInfo.classifyType);
            if (items != null) {
                ListItem listItem = new ListItem();
                listItem.setData(lotteryInfo);
                items.add(listItem);
            }
        }

        // All cached plays, not only enabled ones, are appended to the list of their type. A type
        // with no list yet, such as 6, gets a new one, which is where the other pages get their
        // games. A null cache list skips this step.
        List<LotteryPlayParentInfo> cachePlays = LotteryPlayCache.getInstance().getPlays();

        //添加其同常的分类的游戏
        if (cachePlays != null) {
            for (LotteryPlayParentInfo cachePlay : cachePlays) {
                List<ListItem> items = itemsByType.get(cachePlay.classifyType);
                if (items == null) {
                    items = new ArrayList<>();
                    itemsByType.put(cachePlay.classifyType, items);
                }
                ListItem listItem = new ListItem();
                listItem.setData(cachePlay);
                items.add(listItem);
            }
        }
        List<ListItem> sectionRows = new ArrayList<>();

        for (int classifyTypeX:classifyTypes){
            // The hot section takes the first four enabled plays in cache order, whatever their
            // type: six enabled plays give the first four, and fewer than four are all taken.
            if(classifyTypeX==-1){
                //选择几个放到里面
                //查询展示的游戏
                List<ListItem> hotItems = new ArrayList<>();
                for (LotteryPlayParentInfo lotteryInfo : lotteryInfos) {
                    if(hotItems.size()==4){
                        break;
                    }
                    ListItem listItem = new ListItem();
                    listItem.setData(lotteryInfo);
                    hotItems.add(listItem);

                }

                ListItem listItem = new ListItem();
                listItem.setData(hotItems);
                sectionRows.add(listItem);
            }else {
                ListItem listItem = new ListItem();
                listItem.setData(itemsByType.get(classifyTypeX));
                sectionRows.add(listItem);
            }
        }
        // Seven rows, one per classifyTypes entry in the same order; this is what lets tab i
        // scroll to row i.
        groupedItems.put(-2, sectionRows);


        for(int classifyType : otherClassifyTypes){
            if(classifyType==-2){
                continue;
            }
            List<ListItem> otherItems = new ArrayList<>();
            ListItem listItem = new ListItem();
            // A type with no cached plays has no list, so this row then holds null data.
            listItem.setData(itemsByType.get(classifyType));
            otherItems.add(listItem);
            groupedItems.put(classifyType, otherItems);
        }

        contentItems.clear();

        // Shows the page stored under the argument type; for example, -2 gives seven section rows
        // and 6 gives a single row.
        contentItems.addAll(groupedItems.get(classifyType));
        contentAdapter.notifyDataSetChanged();

    }

    /**
     * Delivered on the main thread whatever thread posts the event, so rebuilding the lists and
     * notifying the adapter here runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryListRefresh(LotteryListRefreshEvent event){
        loadLotteryGroups();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in preInit, so the bus stops delivering refresh and layout
        // events to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag first makes each set flag trigger only one balance request. No token
        // is passed, so the request carries no Authorization value.
        if (resumeRefresh) {
            resumeRefresh = false;
            refreshBalance(false,null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoSetting(PhoneSettingEvent event) {
        // Re-applies the tab column side from the stored preference on each settings event.
        updateRecyclerLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * @param position
     * 滚动到对应的位置
     */
    private void scrollContentTo(int position) {
        // Moves a content row to the top. A row above the visible range is jumped to directly. A
        // visible row is scrolled by its own top offset: with rows 4 to 7 visible and target 6,
        // child 2 at top 300 px gives scrollBy(0, 300). A row below the range is jumped to, and
        // pendingScroll lets onScrolled finish the alignment.
        int visibleFirstPosition = layoutManager.findFirstVisibleItemPosition();
        int visibleLastPosition = layoutManager.findLastVisibleItemPosition();

        // 目标项在当前可见区域的上方
        if (position < visibleFirstPosition) {
            contentRecyclerView.scrollToPosition(position);
        }
        //目标在屏幕中
        else if (position <= visibleLastPosition) {

            // 目标项在当前可见区域内，计算相对于顶部的偏移量
            int targetTop = contentRecyclerView.getChildAt(position - visibleFirstPosition).getTop();
            // 使用 scrollBy
            contentRecyclerView.scrollBy(0, targetTop);
        } else {
            contentRecyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }




}
