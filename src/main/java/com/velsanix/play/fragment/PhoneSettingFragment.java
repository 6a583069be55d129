/*
 * Lets the user choose between two options, shown as a left card and a right card. The choice is
 * stored in preferences as 1 (left) or 2 (right). preInit reads the stored value with a default of
 * 1 and highlights the matching card. Each card click then saves its value, updates the highlight
 * and posts a PhoneSettingEvent so that subscribers elsewhere can react. Any stored value other
 * than 1 shows the right card as selected.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.event.PhoneSettingEvent;

import org.greenrobot.eventbus.EventBus;

import util.SpUtils;

public class PhoneSettingFragment extends BasicFragment {

    private ImageView phoneStatusImageView;
    private RelativeLayout leftCheckLayout;
    private ImageView leftPhoneImageView;
    private ImageView leftCheckBgImageView;
    private ImageView leftCheckImageView;
    private RelativeLayout rightCheckLayout;
    private ImageView rightPhoneImageView;
    private ImageView rightCheckBgImageView;
    private ImageView rightCheckImageView;

    public static PhoneSettingFragment newInstance() {
        Bundle args = new Bundle();
        PhoneSettingFragment fragment = new PhoneSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone;
    }

    @Override
    protected void initViews(View views, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The status image is switched, and the cards are weighted by alpha. The selected side's phone
     * and check icons are at 1 and its check background at 0.3. The other side's icons are at 0.5
     * and its background at 0.1.
     */
    private void updateSelection(boolean leftSelected) {
        if (leftSelected) {
            phoneStatusImageView.setImageResource(R.mipmap.ic_phone_left);
            leftPhoneImageView.setAlpha(1f);
            leftCheckBgImageView.setAlpha(0.3f);
            leftCheckImageView.setAlpha(1f);
            rightPhoneImageView.setAlpha(0.5f);
            rightCheckBgImageView.setAlpha(0.1f);
            rightCheckImageView.setAlpha(0.5f);
        } else {
            phoneStatusImageView.setImageResource(R.mipmap.ic_phone_right);
            leftPhoneImageView.setAlpha(0.5f);
            leftCheckBgImageView.setAlpha(0.1f);
            leftCheckImageView.setAlpha(0.5f);
            rightPhoneImageView.setAlpha(1f);
            rightCheckBgImageView.setAlpha(0.3f);
            rightCheckImageView.setAlpha(1f);
        }
    }

    @Override
    protected void preInit(View rootView) {
        TextView actionBarLeftView = rootView.findViewById(R.id.tv_actionbar_left);
        // The left action bar item is hidden on this screen.
        actionBarLeftView.setVisibility(View.GONE);
        TextView actionBarTitleView = rootView.findViewById(R.id.tv_actionbar_title);
        actionBarTitleView.setText(getResString(R.string.phone_setting));

        phoneStatusImageView = rootView.findViewById(R.id.ivPhoneStatus);
        leftCheckLayout = rootView.findViewById(R.id.rlCheckLeft);
        leftPhoneImageView = rootView.findViewById(R.id.ivPhoneLeft);
        leftCheckBgImageView = rootView.findViewById(R.id.ivCheckBgLeft);
        leftCheckImageView = rootView.findViewById(R.id.ivCheckLeft);

        rightCheckLayout = rootView.findViewById(R.id.rlCheckRight);
        rightPhoneImageView = rootView.findViewById(R.id.ivPhoneRight);
        rightCheckBgImageView = rootView.findViewById(R.id.ivCheckBgRight);
        rightCheckImageView = rootView.findViewById(R.id.ivCheckRight);

        // The cast assumes the stored value is an Integer. The default Integer.valueOf(1) has that
        // type, so on first launch the left card is selected. A stored 2, or any other value such
        // as 0, makes type == 1 false and selects the right card.
        int type = (Integer) SpUtils.get(getActivity(), "pref_photo_setting", Integer.valueOf(1));
        updateSelection(type == 1);

        leftCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is saved before the event is posted, so a subscriber that reads this
                // preference gets the new choice.
                SpUtils.put(getActivity(), "pref_photo_setting", 1);
                updateSelection(true);
                EventBus.getDefault().post(new PhoneSettingEvent());
            }
        });

        rightCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.put(getActivity(), "pref_photo_setting", 2);
                updateSelection(false);
                EventBus.getDefault().post(new PhoneSettingEvent());
            }
        });
    }
}
