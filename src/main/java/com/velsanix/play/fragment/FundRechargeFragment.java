/*
 * Lists recharge channels fetched from the server, and opens RechargeDetailActivity with the
 * tapped channel. preInit builds a vertical list over the shared channels list, and initViews
 * starts the request. The success callback rebuilds that list in place from two sources: offline
 * channels the server sends ready-made, and online payment entries, where each bank of each entry
 * becomes its own synthesized RechargeChannel. The state layout shows empty when the merged list
 * is empty or the request fails.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.RechargeDetailActivity;
import com.velsanix.play.adapter.FundRechargeAdapter;
import com.velsanix.play.model.RechargeChannel;
import com.velsanix.play.model.RechargeChannelResult;
import com.velsanix.play.model.params.RechargeChannelParam;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import util.LoadingUtils;
import app.util.StringUtils;

/**
 * 充值 选择通道
 *
 */
public class FundRechargeFragment extends BasicFragment {

    private RecyclerView recyclerView;
    private FundRechargeAdapter adapter;
    /**
     * The same list object is handed to the adapter in preInit, so it is cleared and refilled
     * rather than reassigned; a new list would leave the adapter showing the old one.
     */
    private List<ListItem> channels = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void preInit(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FundRechargeAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        loadRechargeChannels();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ListItem item = adapter.getItem(position);
                // The loader only ever wraps RechargeChannel objects, so this cast holds for every
                // row.
                RechargeChannel channel = (RechargeChannel) item.getData();
                Intent intent = new Intent(getActivity(), RechargeDetailActivity.class);
                // The channel travels as an intent extra, so RechargeChannel has to be
                // Serializable or Parcelable for this call to compile.
                intent.putExtra("extra_recharge", channel);
                startActivity(intent);

            }
        });
    }


    /**
     * 加载充值通道
     */
    private void loadRechargeChannels(){
        // Both callbacks dismiss this indicator, whatever the outcome.
        LoadingUtils.show(getActivity());
        HttpRequests.request(AppConfig.getInstance().rechargeChannelUrl, new RechargeChannelParam(), this, new BaseResultCallback<RechargeChannelResult>() {
            @Override
            public void onSuccess(RechargeChannelResult result) {
                LoadingUtils.dismiss();
                // A null result leaves the list, the adapter and the state layout exactly as they
                // were.
                if (result != null){
                    // Cleared before rebuilding so a repeated load cannot duplicate channels; the
                    // new rows are gathered in itemList and added in one step.
                    channels.clear();
                    List<ListItem> itemList = new ArrayList<>();
                    if (result.rechargeListDTOList != null && !result.rechargeListDTOList.isEmpty()) {
                        for (RechargeChannel channel : result.rechargeListDTOList) {
                            ListItem item = new ListItem();
                            item.setData(channel);
                            itemList.add(item);
                        }
                    }
                    // 在线支付
                    List<RechargeChannelResult.OnlineRechargeDTOListBean> onlineRechargeDTOList = result.onlineRechargeDTOList;
                    if (onlineRechargeDTOList != null && !onlineRechargeDTOList.isEmpty()){
                        for (RechargeChannelResult.OnlineRechargeDTOListBean onlineRechargeBean: result.onlineRechargeDTOList){
                            // Entries with an empty bank list add nothing. Every other entry adds
                            // one row per bank; for example, an entry with three banks adds three
                            // rows that share its limits, fees and remark.
                            if (onlineRechargeBean.bankList.isEmpty()){
                                continue;
                            }
                            List<RechargeChannelResult.OnlineRechargeDTOListBean.BankListBean> bankList = onlineRechargeBean.bankList;
                            for (RechargeChannelResult.OnlineRechargeDTOListBean.BankListBean bankDTOListBean: bankList){

                                RechargeChannel channel = new RechargeChannel();
                                // Every synthesized online channel gets online = 2, while channels
                                // from rechargeListDTOList keep whatever value the server sent.
                                channel.online = 2;
                                channel.maxAmount = onlineRechargeBean.maxRecharge;
                                channel.minAmount = onlineRechargeBean.minRecharge;
                                channel.memberFee = onlineRechargeBean.memberFee;
                                channel.deductionFee = onlineRechargeBean.deductionFee;
                                channel.isDeductionFee = onlineRechargeBean.isDeductionFee;
                                channel.isRemark = onlineRechargeBean.isRemark;
                                channel.remark = onlineRechargeBean.remark;
                                channel.payId = onlineRechargeBean.merchantId;
                                String platformTypeId = onlineRechargeBean.platformTypeId;
                                channel.platformTypeId = platformTypeId;
                                channel.platformTypeCodeId = bankDTOListBean.platformTypeCodeId;
                                channel.bankName = bankDTOListBean.bankName;
                                // platformTypeId must be a decimal integer string, because
                                // parseInt throws otherwise. Types 1 to 8 and 11 get a fixed
                                // bankCode and show the bank's own name. Any other type keeps the
                                // default bankCode and shows the entry's platformTypeName. For
                                // example, type "5" with bank "B" gives bankCode "ic_mj_pay" and
                                // receiptName "B".
                                switch (Integer.parseInt(platformTypeId)){
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                        channel.bankCode = "ic_mj_pay";
                                        channel.receiptName = bankDTOListBean.bankName;
                                        break;
                                    case 1:
                                        channel.bankCode = "ic_fh_pay";
                                        channel.receiptName = bankDTOListBean.bankName;
                                        break;
                                    case 11:
                                        channel.bankCode = "ic_tj_pay";
                                        channel.receiptName = bankDTOListBean.bankName;
                                        break;
                                    default:
                                        channel.receiptName = onlineRechargeBean.platformTypeName;
                                        break;
                                }
                                // Three fixed name fragments are stripped from the display name,
                                // and then one leading hyphen is dropped. For example, a fragment
                                // followed by "-Bank" ends up as "Bank". A lone "-" is kept,
                                // because the length check needs something after it.
                                String bankName = channel.receiptName;
                                if (!StringUtils.isEmpty(bankName)){
                                    bankName = bankName.replace("创世纪", "");
                                    bankName = bankName.replace("三宝", "");
                                    bankName = bankName.replace("太极", "");
                                    if (bankName.startsWith("-")){
                                        if (bankName.length() > 1){
                                            bankName = bankName.substring(1, bankName.length());
                                        }
                                    }
                                    channel.receiptName = bankName;
                                }
                                ListItem item = new ListItem();
                                item.setData(channel);
                                itemList.add(item);
                            }
                        }
                    }
                    // The adapter is refreshed once, after both sources are merged.
                    channels.addAll(itemList);
                    adapter.notifyDataSetChanged();

                    if (channels.isEmpty()){
                        stateLayout.showEmpty();
                    }else{
                        stateLayout.showContent();
                    }

                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the existing rows are not cleared, but the empty state is shown and
                // the server message is toasted.
                LoadingUtils.dismiss();
                stateLayout.showEmpty();
                showToast(e.getMsg());
            }
        });
    }
}
