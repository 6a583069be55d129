/*
 * Collects a withdrawal password twice, checks it locally, sends it to the server's
 * withdraw-password endpoint and, on success, notifies the enclosing FundWithdrawNewFragment.
 * preInit builds the result popup and looks up both input fields, so it must run before the save
 * button's listener can fire, because submitWithdrawPassword reads those fields. Local validation
 * errors appear as toasts. A server failure is shown in the popup, with the error message as its
 * title.
 */
package com.velsanix.play.fragment.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.fragment.FundWithdrawNewFragment;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.model.params.SaveUserParam;
import com.velsanix.play.widget.DialogSuccessView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;

public class FundWithdrawPwdFragment extends BasicFragment {

    private EditText passwordInput;
    private EditText repasswordInput;

    private PopupDialog resultDialog;
    private DialogSuccessView successDialog;

    /**
     * Factory that stores the check result and the withdraw type under "extra_withdraw" and
     * "extra_withdraw_type"; nothing in this class reads them back.
     */
    public static FundWithdrawPwdFragment newWithdrawPwdFragment(WithdrawCheck withdrawCheck, int withdrawType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_withdraw", withdrawCheck);
        bundle.putInt("extra_withdraw_type", withdrawType);
        FundWithdrawPwdFragment fragment = new FundWithdrawPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.withdraw_password_save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitWithdrawPassword();
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        successDialog = new DialogSuccessView(getActivity());
        successDialog.setCloseText(getResString(R.string.confirm));
        // The popup wraps the success view at 225 by 90 dp, converted to pixels for the current
        // screen.
        resultDialog = new PopupDialog(getActivity(), successDialog, ScreenUtils.dpToPx(getActivity(), 225), ScreenUtils.dpToPx(getActivity(), 90));
        passwordInput = rootView.findViewById(R.id.withdraw_password);
        repasswordInput = rootView.findViewById(R.id.withdraw_repassword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_pwd;
    }

    private void submitWithdrawPassword() {
        String password = passwordInput.getText().toString();
        String repassword = repasswordInput.getText().toString();
        // An empty password stops here before the repeat is compared, so two empty fields fail on
        // this check rather than on the mismatch check.
        if (TextUtils.isEmpty(password)) {
            showToast(getResString(R.string.input_withdraw_password));
            return;
        }
        // Plain equals, so any difference in case or in trailing spaces counts as a mismatch.
        if (!repassword.equals(password)) {
            showToast(getResString(R.string.passwords_inconsistent));
            return;
        }
        LoadingUtils.showLoading(getActivity());

        SaveUserParam saveUserParam = new SaveUserParam();
        saveUserParam.password = password;
        // confirmPwd is filled from the first field, which is already known to equal the repeat at
        // this point.
        saveUserParam.confirmPwd = password;
        // Both callbacks hide the loading indicator shown just above, whether the request fails or
        // succeeds.
        HttpRequests.execute(AppConfig.getInstance().saveWithdrawPasswordUrl, saveUserParam, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException exception) {
                LoadingUtils.hideLoading();
                successDialog.setTitle(exception.getMsg());
                resultDialog.show();
            }

            @Override
            public void onSuccess(String data) {
                LoadingUtils.hideLoading();
                // Only a FundWithdrawNewFragment parent is told; under any other parent, success
                // just hides the loader with no further feedback.
                if (getParentFragment() instanceof FundWithdrawNewFragment) {
                    ((FundWithdrawNewFragment) getParentFragment()).onWithdrawPwdSet();
                }
            }
        });
    }
}
