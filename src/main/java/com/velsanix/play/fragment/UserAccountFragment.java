/*
 * Lets the user view and edit a delivery address made of region, street, receiver and phone. The
 * address is fetched when the views are set up and again each time the fragment becomes visible,
 * and fillAddress copies it into the four edit fields. Saving checks the fields, posts them as a
 * SaveUserParam and shows a success popup.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.SaveUserParam;
import com.velsanix.play.model.result.AddressResult;
import com.velsanix.play.widget.DialogSuccessView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import popup.PopupDialog;

import util.ScreenUtils;
import util.LoadingUtils;

/**
 * 账户设置
 */
public class UserAccountFragment extends BasicFragment {

    private EditText provinceEdit;

    private EditText streetEdit;

    private EditText receiverEdit;

    private Button saveButton;

    private PopupDialog saveDialog;

    private EditText mobileEdit;

    /**
     * A null result leaves the fields unchanged. No indicator is shown here, so failure is
     * reported only by the toast.
     */
    private void loadAddress() {
        HttpRequests.get(AppConfig.getInstance().addressUrl, new BaseParam(), this, new BaseResultCallback<AddressResult>() {
            @Override
            public void onSuccess(AddressResult data) {
                if (data != null) {
                    fillAddress(data);
                }
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.mMsg);
            }
        });
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        loadAddress();
    }

    public static UserAccountFragment newInstance() {
        Bundle args = new Bundle();
        UserAccountFragment fragment = new UserAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    /**
     * Fields are checked in screen order and the method stops at the first empty one with that
     * field's message; an empty street with a filled region shows only the street message. Text is
     * not trimmed, so a field holding only spaces passes.
     */
    private void saveAddress() {
        String province = provinceEdit.getText().toString();
        String street = streetEdit.getText().toString();
        String receiver = receiverEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(province)) {
            showToast(getResString(R.string.province_city_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(street)) {
            showToast(getResString(R.string.street_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(receiver)) {
            showToast(getResString(R.string.recipient_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast(getResString(R.string.phone_number_can_not_be_blank));
            return;
        }
        // Shown only after validation passes and dismissed in both callbacks.
        LoadingUtils.show(getActivity());
        SaveUserParam params = new SaveUserParam();
        params.provinceCityDistrict = province;
        params.street = street;
        params.receiver = receiver;
        params.receivingPhone = mobile;

        HttpRequests.post(AppConfig.getInstance().saveAddressUrl, params, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                saveDialog.show();
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Overwrites anything the user has typed but not saved, which can happen on every reload.
     */
    private void fillAddress(AddressResult result) {
        provinceEdit.setText(result.provinceCityDistrict);
        streetEdit.setText(result.street);
        receiverEdit.setText(result.receiver);
        mobileEdit.setText(result.receivingPhone);
    }

    @Override
    protected void preInit(View view) {
        provinceEdit = view.findViewById(R.id.user_set_province_et);
        streetEdit = view.findViewById(R.id.user_set_street_et);
        receiverEdit = view.findViewById(R.id.user_set_receiver_et);
        mobileEdit = view.findViewById(R.id.user_set_receiver_mobile_et);
        saveButton = view.findViewById(R.id.user_account_save_btn);
        // The success dialog is built once, with a fixed 225 by 90 dp size, and reused for every
        // save.
        DialogSuccessView dialog = new DialogSuccessView(getActivity());
        dialog.setTitle(getResString(R.string.save_success));
        saveDialog = new PopupDialog(getActivity(), dialog, ScreenUtils.dp2px(getActivity(), 225),
                ScreenUtils.dp2px(getActivity(), 90));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_account;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads each time the fragment is shown again, so the fields reflect the server copy.
        if (!hidden) {
            loadAddress();
        }
    }
}
