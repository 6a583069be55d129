/*
 * Hosts the notice list inside the concent_layout container, with a fixed action bar title and the
 * left button hidden. preInit places a new UserNotiFragment there, and each later unhide replaces
 * it with a fresh instance, which reloads the list in its own initViews.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;

public class UserNotiTryLoginFragment extends BasicFragment {
  private TextView leftButton;

  public static UserNotiTryLoginFragment newInstance() {
    Bundle args = new Bundle();
    UserNotiTryLoginFragment fragment = new UserNotiTryLoginFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      // commitAllowingStateLoss lets the swap go ahead even after the state has been saved, at the
      // cost that the change may be lost if that state is restored.
      getChildFragmentManager().beginTransaction()
          .replace(R.id.concent_layout, UserNotiFragment.newInstance())
          .commitAllowingStateLoss();
    }
  }

  @Override protected void preInit(View rootView) {
    FrameLayout contentLayout = rootView.findViewById(R.id.concent_layout);

    leftButton = rootView.findViewById(R.id.tv_actionbar_left);
    TextView titleTv = rootView.findViewById(R.id.tv_actionbar_title);
    leftButton.setVisibility(View.GONE);
    titleTv.setText("公告");
    getChildFragmentManager().beginTransaction()
        .replace(R.id.concent_layout, UserNotiFragment.newInstance())
        .commitAllowingStateLoss();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_activity_details;
  }

  @Override protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {

  }

  @Override protected void initListeners() {

  }
}
