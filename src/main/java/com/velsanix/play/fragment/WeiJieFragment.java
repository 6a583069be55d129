/*
 * Shows a paged list of bet records, with totals for count, amount and winnings above it. The
 * records are unsettled when the state argument is "0" and settled otherwise. preInit reads the
 * state, wires the swipe refresh, the recycler view and its load-more scroll listener, sets the
 * action bar for the mode and registers with EventBus. loadWeijie then fetches the page held in
 * currentPage. Pull to refresh, unhide and a RefreshBetsRecordEvent reset to page 1, load-more
 * advances the page, and the items list is cleared only when page 1 arrives.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.WeijieListAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.RefreshBetsRecordEvent;
import com.velsanix.play.model.WeijieInfo;
import com.velsanix.play.model.params.WeijieParam;
import com.velsanix.play.model.result.WeijieResult;
import com.velsanix.play.utils.CommonUtils;

import app.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.HttpRequests;

import app.error.ApiException;

import util.DensityUtils;
import util.LoadingUtils;
import app.util.StringUtils;

public class WeiJieFragment extends BasicFragment
  implements RecyclerViewScrollListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

  private RecyclerView recyclerView;
  private WeijieListAdapter adapter;
  private RecyclerViewScrollListener scrollListener;
  private SwipeRefreshLayout refreshLayout;

  /**
   * One-based page to fetch next; onLoadMore increments it before the request and onFail may roll
   * it back.
   */
  private int currentPage = 1;
  private List<ListItem> items = new ArrayList<>();
  /**
   * Mode from the arguments: "0" selects unsettled records and a back-to-game button, and any
   * other value selects the settled view.
   */
  private String state;
  private TextView totalNumView;
  private TextView totalAmountView;
  private TextView totalResultView;

  private View contentLayout;
  private TextView leftButton;

  /**
   * 获取未结算或已结算注单列表
   */
  private void loadWeijie() {
    WeijieParam param = new WeijieParam();
    // param keeps the page this request was sent for, so the callbacks can compare it with
    // currentPage after other loads have changed it.
    param.currentPage = currentPage;
    String url;
    if ("0".equals(state)) {
      url = AppConfig.getInstance().unsettledUrl;
    } else {
      url = AppConfig.getInstance().settledUrl;
    }
    HttpRequests.request(url, param, this, new BaseResultCallback<WeijieResult>() {
      @Override public void onSuccess(WeijieResult result) {
        // The spinner to hide depends on how the load started: pull to refresh uses the refresh
        // layout, and other loads use the loading dialog.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
          refreshLayout.setRefreshing(false);
        } else {
          LoadingUtils.dismiss();
        }
        // Page 1 replaces the list; later pages append to it.
        if (currentPage == 1) {
          items.clear();
        }
        if (result != null) {
          List<ListItem> list = new ArrayList<>();
          if (result.pageInfo != null && result.pageInfo.records.size() > 0) {
            for (WeijieInfo weijieInfo : result.pageInfo.records) {
              ListItem item = new ListItem();
              item.setData(weijieInfo);
              list.add(item);
            }
          }
          // Totals come from the response as a whole and are rewritten on every page.
          totalNumView.setText(String.valueOf(result.totalCount));
          totalAmountView.setText(CommonUtils.formatAmount(result.totalAmount));
          totalResultView.setText(CommonUtils.formatAmount(result.totalWinAmount));

          items.addAll(list);
          // A page shorter than pageSize marks the end. For example, if pageSize were 20, a reply
          // of 12 records turns load-more off while 20 leaves it on, so an end that falls on a
          // full page costs one more empty request.
          if (result.pageInfo == null || result.pageInfo.records.size() < param.pageSize) {
            scrollListener.setNoMore(true);
          } else {
            scrollListener.setNoMore(false);
          }
        } else {
          // A null result zeroes the totals and ends paging; items still hold the rows of earlier
          // pages unless page 1 was requested.
          totalNumView.setText("0");
          totalAmountView.setText("0");
          totalResultView.setText("0");
          scrollListener.setNoMore(true);
        }
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
          stateLayout.showEmpty();
        } else {
          adapter.setLoadedFooter();
          stateLayout.showContent();
        }
        scrollListener.finishLoadingConditionally(getResString(R.string.no_more), true);
      }

      @Override public void onFail(ApiException ex) {
        // The page is rolled back only for a load-more that is still the latest. For example, page
        // 3 failing while currentPage is 3 returns it to 2, but if a refresh has since reset
        // currentPage to 1 it is left alone.
        if (param.currentPage > 1 && currentPage == param.currentPage) {
          currentPage--;
        }
        scrollListener.finishLoading();
        // Failures that arrive after the fragment has left the resumed state show nothing, so no
        // toast or loader change happens off screen. onSuccess has no such check.
        if (!isResumed()) {
          return;
        }
        // Hide loading
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
          refreshLayout.setRefreshing(false);
        } else {
          LoadingUtils.dismiss();
        }
        showToast(ex.getMsg());
      }
    });
  }

  public static WeiJieFragment newInstance(String state) {
    Bundle args = new Bundle();
    args.putString("extra_state", state);
    WeiJieFragment fragment = new WeiJieFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_weijie;
  }

  @Override public void onLoadMore() {
    // The page advances before the request so that loadWeijie sends the next one, and a failure
    // steps it back.
    currentPage++;
    loadWeijie();
  }

  /**
   * Matches the registration in preInit.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Reloads from page 1, but only once a state has been read from the arguments.
    if (!hidden && !StringUtils.isEmpty(state)) {
      currentPage = 1;
      loadWeijie();
    }
  }

  @Override public void onRefresh() {
    refreshLayout.setRefreshing(true);
    currentPage = 1;
    loadWeijie();
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Delivered on the main thread, so the reload may touch views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshBetsRecordEvent(RefreshBetsRecordEvent event) {
    currentPage = 1;
    loadWeijie();
  }

  @Nullable @Override protected View getStateTargetView() {
    return contentLayout;
  }

  @Override protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
    loadWeijie();
  }

  @Override protected void initListeners() {
    // leftButton is assigned in both preInit branches, so it exists here even in settled mode,
    // where it is hidden.
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // back to the game
        EventBus.getDefault().post(new HomeEvent(4));
      }
    });
  }

  @Override protected void preInit(View rootView) {
    if (getArguments() != null) {
      state = getArguments().getString("extra_state");
    }

    refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    refreshLayout.setOnRefreshListener(this);

    recyclerView = rootView.findViewById(R.id.weijie_recyclerview);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new WeijieListAdapter(getActivity(), items);
    recyclerView.setAdapter(adapter);
    // The scroll listener calls onLoadMore on this fragment.
    scrollListener = new RecyclerViewScrollListener(recyclerView, this);
    scrollListener.setThreshold(15);
    recyclerView.addOnScrollListener(scrollListener);

    totalNumView = rootView.findViewById(R.id.weijie_total_num);
    totalAmountView = rootView.findViewById(R.id.weijie_total_amount);
    totalResultView = rootView.findViewById(R.id.weijie_total_result);

    TextView winTextView = rootView.findViewById(R.id.report_win);
    if ("0".equals(state)) {
      winTextView.setText(getResString(R.string.can_win));
      // un settle
      // title
      leftButton = rootView.findViewById(R.id.tv_actionbar_left);
      leftButton.setBackground(getResources().getDrawable(R.drawable.white_radius_hollow_24));
      leftButton.setText(getResString(R.string.back_to_game));
      leftButton.setPadding(
        DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 6.0F), DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 6.0F));
      leftButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      TextView titleTv = rootView.findViewById(R.id.tv_actionbar_title);
      titleTv.setText(getResString(R.string.unsettled_details));
    } else {
      winTextView.setText(getResString(R.string.result));
      // highlight win text
      adapter.setHighlightWin(true);
      // settled
      // title
      leftButton = rootView.findViewById(R.id.tv_actionbar_left);
      leftButton.setVisibility(View.GONE);
      TextView titleTv = rootView.findViewById(R.id.tv_actionbar_title);
      titleTv.setText(getResString(R.string.today_settled));
    }

    contentLayout = rootView.findViewById(R.id.weijie_content_layout);

    // The isRegistered check keeps a repeated preInit call from registering the same subscriber
    // twice, which EventBus rejects.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
}
