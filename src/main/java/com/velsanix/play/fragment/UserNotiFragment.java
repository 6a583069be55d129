/*
 * Lists notices fetched from the server and opens a detail screen for the tapped one. preInit
 * builds the recycler view and an adapter over the notis list. loadNotis refills that list when
 * the view is first set up and each time the fragment is shown again, then switches the state
 * layout between the empty and content views. The list object is never reassigned, so reloads
 * change its contents in place.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.UserNotiDetailActivity;
import com.velsanix.play.adapter.UserNotiListAdapter;
import com.velsanix.play.model.params.NotiParam;
import com.velsanix.play.model.result.NotiResult;

import java.util.ArrayList;
import java.util.List;

import app.AppConfig;

import item.ListItem;

import app.http.HttpRequests;

import app.error.ApiException;


public class UserNotiFragment extends BasicFragment {

  private RecyclerView recyclerView;
  private UserNotiListAdapter adapter;

  /**
   * Passed to the adapter in preInit; loadNotis only clears and refills it and never reassigns the
   * field.
   */
  private List<ListItem> notis = new ArrayList<>();

  /**
   * 加载公告列表
   */
  private void loadNotis() {
    HttpRequests.request(AppConfig.getInstance().notiPath, new NotiParam(), this,
        new BaseResultCallback<List<NotiResult>>() {
          @Override public void onSuccess(List<NotiResult> result) {
            // A null result returns early, leaving the current list and state view as they were.
            if (result == null) {
              return;
            }
            // An empty non-null result still clears the list, so the check below ends on the empty
            // view.
            notis.clear();
            if (result.size() > 0) {
              List<ListItem> list = new ArrayList<>();
              for (NotiResult notiResult : result) {
                ListItem item = new ListItem();
                item.setData(notiResult);
                list.add(item);
              }
              notis.addAll(list);
              adapter.notifyDataSetChanged();
            }
            if (notis.isEmpty()) {
              stateLayout.showEmpty();
            } else {
              stateLayout.showContent();
            }
          }

          // A failure shows the empty view and the server message but does not clear notis.
          @Override public void onFail(ApiException ex) {
            stateLayout.showEmpty();
            showToast(ex.getMsg());
          }
        });
  }

  public static UserNotiFragment newInstance() {
    Bundle args = new Bundle();
    UserNotiFragment fragment = new UserNotiFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_recyclerview;
  }

  @Nullable @Override protected View getStateTargetView() {
    return recyclerView;
  }

  /**
   * Each time the fragment becomes visible again the notices are fetched anew.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      loadNotis();
    }
  }

  @Override protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
    loadNotis();
  }

  /**
   * Dereferences adapter, so preInit must have created it before this runs.
   */
  @Override protected void initListeners() {
    adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // The item's data is the NotiResult stored in loadNotis, and it is sent under the same
        // "extra_noti" key that UserNotiDetailFragment reads.
        NotiResult notiResult = (NotiResult) adapter.getItem(position).getData();
        Intent intent = new Intent(getActivity(), UserNotiDetailActivity.class);
        intent.putExtra("extra_noti", notiResult);
        startActivity(intent);
      }
    });
  }

  @Override protected void preInit(View rootView) {
    recyclerView = rootView.findViewById(R.id.recyclerview);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new UserNotiListAdapter(getActivity(), notis);
    recyclerView.setAdapter(adapter);
  }
}
