/*
 * Shows one notice passed in through the fragment arguments under "extra_noti". newInstance stores
 * the serialized NotiResult, and preInit reads it back and fills three text views, rendering the
 * content as HTML.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.model.result.NotiResult;

public class UserNotiDetailFragment extends BasicFragment {

  public static UserNotiDetailFragment newInstance(NotiResult result) {
    Bundle args = new Bundle();
    args.putSerializable("extra_noti", result);
    UserNotiDetailFragment fragment = new UserNotiDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_notidetail;
  }

  @Override protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {

  }

  @Override protected void initListeners() {

  }

  @Override protected void preInit(View rootView) {
    if (getArguments() == null) {
      return;
    }
    // The key must match the one newInstance writes, and the cast assumes the stored value is a
    // NotiResult.
    NotiResult result = (NotiResult) getArguments().getSerializable("extra_noti");
    TextView timeNoti = rootView.findViewById(R.id.tvTime);
    TextView titleNoti = rootView.findViewById(R.id.noti_detail_date);
    TextView contentNoti = rootView.findViewById(R.id.noti_detail_content);
    // Content goes through Html.fromHtml so its markup is rendered, while the title and created
    // time are set as plain text.
    contentNoti.setText(Html.fromHtml(result.content));
    titleNoti.setText(result.title);
    timeNoti.setText(result.createdTime);
  }
}
