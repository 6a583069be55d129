/*
 * Shows one recharge group as an icon and a channel picker, and places
 * RechargeDetailOnlineFragment for the chosen channel in its child container. preInit reads the
 * RechargeList argument, fills the picker with one display name per channel, and shows the first
 * channel. Confirming the picker shows another channel. The child calls back into showWebPayment,
 * which swaps the same container to a browser fragment and hides the picker row.
 */
package com.velsanix.play.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bank.BankItem;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.BrowserWebFragment;
import com.velsanix.play.model.RechargeInfo;
import com.velsanix.play.model.RechargeList;
import com.velsanix.play.widget.BankTypeDialog;

import app.image.ImageLoader;

import popup.ConfirmListener;

import app.util.StringUtils;

public class RechargeDetailOnlineParentFragment extends BasicFragment {

    private RechargeList rechargeData;


    TextView mannerTextView;
    LinearLayout mannerContainer;
    ImageView typeIconView;
    private BankTypeDialog typePicker;
    /**
     * Display names kept in the same order as rechargeData.rechargeList, so one picker index
     * selects from both.
     */
    BankItem[] mannerNames;

    public static RechargeDetailOnlineParentFragment newInstance(RechargeList rechargeList) {
        Bundle args = new Bundle();
        args.putSerializable("extra_recharge_list", rechargeList);

        RechargeDetailOnlineParentFragment fragment = new RechargeDetailOnlineParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_detail_online_parent;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void preInit(View rootView) {
        typeIconView = rootView.findViewById(R.id.ivRechargeType);
        mannerTextView = rootView.findViewById(R.id.tvRechargeManner);
        mannerContainer = rootView.findViewById(R.id.llRechargeMannerView);

        typePicker = new BankTypeDialog(requireContext(), getResString(R.string.recharge_type));
        if (null != getArguments()) {
            rechargeData = (RechargeList) getArguments().getSerializable("extra_recharge_list");
        }

        if (rechargeData != null) {
            // A custom image URL is used when ownImg() is true. Otherwise the icon is looked up by
            // the name "icon" plus imageAdd, with the default mipmap as fallback.
            if (rechargeData.ownImg()) {
                ImageLoader.getInstance().displayImageWithError(getContext(), rechargeData.ownImg,
                        typeIconView, R.mipmap.ic_recharge_default, R.mipmap.ic_recharge_default);
            } else {
                ImageLoader.getInstance().displayRechargeIcon(getContext(), "icon" + rechargeData.imageAdd,
                        typeIconView, R.mipmap.ic_recharge_default);
            }
            if (rechargeData.rechargeList != null && !rechargeData.rechargeList.isEmpty()) {
                int size = rechargeData.rechargeList.size();
                BankItem[] bankItems = new BankItem[size];
                for (int i = 0; i < rechargeData.rechargeList.size(); i++) {
                    RechargeInfo rechargeInfo = rechargeData.rechargeList.get(i);
                    String manner;
                    // The display name falls back from platformTypeName to alisaName to bankName.
                    if (!StringUtils.isEmpty(rechargeInfo.platformTypeName)) {
                        manner = rechargeInfo.platformTypeName;
                    } else if (!StringUtils.isEmpty(rechargeInfo.alisaName)) {
                        manner = rechargeInfo.alisaName;
                    } else {
                        manner = rechargeInfo.bankName;
                    }
                    bankItems[i] = new BankItem(manner);
                }

                mannerNames = bankItems;
                // The first channel is shown at start; mannerNames and the picker are only filled
                // when the list is non-empty.
                mannerTextView.setText(mannerNames[0].getName());

                typePicker.setItems(mannerNames);

                showRechargeInfo(rechargeData.rechargeList.get(0));

            }

        }

    }

    /**
     * Always shows the picker row, which showWebPayment may have hidden. A child fragment is
     * placed only when the group type is 3.
     */
    private void showRechargeInfo(RechargeInfo rechargeInfo) {
        mannerContainer.setVisibility(View.VISIBLE);

        if (rechargeData.type == 3) {
            // commitAllowingStateLoss lets the swap run even after the state has been saved, at
            // the cost of the change possibly not being restored.
            getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                    RechargeDetailOnlineFragment.newInstance(rechargeInfo)).commitAllowingStateLoss();
        }
    }

    /**
     * Hides the channel picker while the payment page is shown, and passes isOutInternalBrowser on
     * to BrowserWebFragment unchanged.
     */
    public void showWebPayment(String url, boolean isOutInternalBrowser) {
        mannerContainer.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                BrowserWebFragment.newInstance(getActivity(), url, "", isOutInternalBrowser)).commitAllowingStateLoss();
    }

    @Override
    protected void initListeners() {
        mannerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePicker.show();
            }
        });

        typePicker.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The selected index applies to both rechargeList and mannerNames because both
                // were built in the same loop order.
                RechargeInfo rechargeInfo = rechargeData.rechargeList.get(typePicker.getSelectedIndex());
                mannerTextView.setText(mannerNames[typePicker.getSelectedIndex()].getName());
                showRechargeInfo(rechargeInfo);
            }
        });
    }

}
