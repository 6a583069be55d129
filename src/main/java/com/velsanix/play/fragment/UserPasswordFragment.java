/*
 * Lets a signed-in user change the password with the old password, a new one typed twice, and an
 * SMS code. The countdown view doubles as the phone action. With no phone in the session it
 * prompts binding, and loadMemberPhone fetches member info to fill the session phone. With a phone
 * it requests a code and records the phone and country code that savePassword later sends. The
 * save button checks the fields locally, then savePassword posts the change, clears the password
 * fields, posts a LogoutEvent and shows a confirmation dialog.
 */
package com.velsanix.play.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.activity.UserSecurityActivity;
import com.velsanix.play.event.LogoutEvent;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.SaveUserParam;
import com.velsanix.play.model.result.MemberResult;
import com.velsanix.play.widget.ConfirmDialog;
import com.velsanix.play.widget.CountdownView;
import com.velsanix.play.widget.DialogSuccessView;

import app.AppConfig;
import app.UserSession;

import org.greenrobot.eventbus.EventBus;

import lottery.PhoneCodeType;

import app.http.HttpRequests;

import popup.PopupDialog;

import app.error.ApiException;

import util.ActivityStack;
import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

public class UserPasswordFragment extends BasicFragment {

  private EditText oldPasswordEt;
  private EditText newPasswordEt;
  private EditText confirmPasswordEt;
  private EditText verifyCodeEt;
  private CountdownView countdownView;
  private TextView phoneTipView;
  private Button saveButton;

  /**
   * Set only by the countdown click that requests a code; savePassword sends these values, so
   * until a code is requested they stay null.
   */
  private String phoneGlobal;
  private String phone;

  /**
   * While false, showing the fragment again refetches member info.
   */
  private boolean pendingReload;
  /**
   * One-shot flag: onResume reloads member info once and resets it to false.
   */
  private boolean needsReload = false;

  private void loadMemberPhone() {
    LoadingUtils.show(getActivity());
    BaseParam param = new BaseParam();
    HttpRequests.request(AppConfig.getInstance().memberInfoUrl, param, this, new BaseResultCallback<MemberResult>() {
      @Override public void onSuccess(MemberResult result) {
        LoadingUtils.dismiss();
        if (result != null) {
          // Only a non-empty phone is saved into the session, together with its country code, and
          // switches the countdown text from the bind prompt to the code request.
          if (!StringUtils.isEmpty(result.phone)) {
            UserSession.getInstance().setPhone(result.global, result.phone);
            countdownView.setText(getResString(R.string.get_verify_code));
          }
        }
      }

      // Failure dismisses the loader and shows the server message, and the countdown keeps
      // whatever text it had.
      @Override public void onFail(ApiException ex) {
        LoadingUtils.dismiss();
        showToast(ex.getMsg());
      }
    });
  }

  public static UserPasswordFragment newInstance() {
    Bundle args = new Bundle();
    UserPasswordFragment fragment = new UserPasswordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_user_password;
  }

  @Override protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
    // With no phone in the session, the countdown becomes a bind prompt and member info is
    // fetched; if that returns a phone, loadMemberPhone switches the text back to the code
    // request.
    if (StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
      countdownView.setText(getResString(R.string.to_bind_phone_num));
      // load
      loadMemberPhone();
      return;
    }
    countdownView.setText(getResString(R.string.get_verify_code));
  }

  @SuppressLint("ClickableViewAccessibility") @Override protected void initListeners() {
    countdownView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The phone is read from the session at click time, so a phone saved by loadMemberPhone
        // is used here.
        String phone = UserSession.getInstance().getUserInfo().phone;
        String global = UserSession.getInstance().getUserInfo().phoneGlobal;
        // Still no phone: the user is sent to the security screen to bind one and the host
        // activity is finished.
        if (StringUtils.isEmpty(phone)) {
          // to bind
          UserSecurityActivity.launch(requireActivity());
          // close this
          requireActivity().finish();
          return;
        }
        // Stored for savePassword, which sends the phone the code was requested for.
        UserPasswordFragment.this.phone = phone;
        UserPasswordFragment.this.phoneGlobal = global;
        countdownView.sendCodeWithCaptcha(global, phone, PhoneCodeType.MODIFY_PASSWORD);
      }
    });

    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String oldPassword = oldPasswordEt.getText().toString();
        String newPassword = newPasswordEt.getText().toString();
        String confirmNewPassword = confirmPasswordEt.getText().toString();
        String verifyCode = verifyCodeEt.getText().toString();

        // Checks run in order and stop at the first failure: old password, new password,
        // confirmation, then exact equality of the two new entries. The verify code is passed on
        // as typed, even when empty.
        if (TextUtils.isEmpty(oldPassword)) {
          showToast(getResString(R.string.please_input_old_password));
          return;
        }

        if (TextUtils.isEmpty(newPassword)) {
          showToast(getResString(R.string.input_new_password));
          return;
        }

        if (TextUtils.isEmpty(confirmNewPassword)) {
          showToast(getResString(R.string.input_confirm_password));
          return;
        }

        if (!newPassword.equals(confirmNewPassword)) {
          showToast(getResString(R.string.passwords_inconsistent));
          return;
        }

        savePassword(oldPassword, newPassword, phoneGlobal, phone, verifyCode);
      }
    });
  }

  private void savePassword(String oldPassword, String newPassword, String phoneGlobal, String phone, String verifyCode) {
    LoadingUtils.show(getActivity());
    SaveUserParam param = new SaveUserParam();
    param.oldPassword = oldPassword;
    param.newPassword = newPassword;
    // confirmPassword reuses newPassword because the click handler has already required both
    // entries to match.
    param.confirmPassword = newPassword;
    param.global = phoneGlobal;
    param.phone = phone;
    param.phoneCode = verifyCode;

    HttpRequests.execute(AppConfig.getInstance().modifyPasswordUrl, param, this,
        new BaseResultCallback<String>() {
          @Override public void onFail(ApiException ex) {
            LoadingUtils.dismiss();
            showError(ex.getMsg());
          }

          @Override public void onSuccess(String result) {
            LoadingUtils.dismiss();
            // Only the three password fields are cleared; the verify code field keeps its text.
            oldPasswordEt.setText("");
            newPasswordEt.setText("");
            confirmPasswordEt.setText("");

            // send logout event
            EventBus.getDefault().post(new LogoutEvent());
            // The dialog is built on the MainActivity instance found in the activity stack and
            // cannot be cancelled, so the user must press its single confirm button.
            new ConfirmDialog.Builder(ActivityStack.findActivity(MainActivity.class))
                .setTitle(getResString(R.string.kind_tips))
                .setMessage(getResString(R.string.password_reset_complete_tip))
                .setCancelable(false)
                .setButtonTexts(getResString(R.string.confirm))
                .setOnButtonClickListeners(new ConfirmDialog.OnButtonClickListener() {
                  @Override public void onClick(ConfirmDialog dialog, View v) {
                    dialog.dismiss();
                  }
                }).build().show();
          }
        });
  }

  /**
   * Error dialog on the current top activity; both of its buttons only dismiss it.
   */
  public void showError(String message) {
    new ConfirmDialog.Builder(ActivityStack.currentActivity())
        .setTitle(getResString(R.string.error))
        .setMessage(message)
        .setCancelable(false)
        .setButtonTexts(getResString(R.string.cancel), getResString(R.string.confirm))
        .setOnButtonClickListeners(new ConfirmDialog.OnButtonClickListener() {
          @Override public void onClick(ConfirmDialog dialog, View v) {
            dialog.dismiss();
          }
        }, new ConfirmDialog.OnButtonClickListener() {
          @Override public void onClick(ConfirmDialog dialog, View v) {
            dialog.dismiss();
          }
        })
        .build()
        .show();
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      if (!pendingReload) {
        LoadingUtils.show(getActivity());
        loadMemberPhone();
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    // needsReload is cleared before the request, so a later resume does not fetch again.
    if (needsReload) {
      needsReload = false;
      LoadingUtils.show(getActivity());
      loadMemberPhone();
    }
  }

  @Override protected void preInit(View rootView) {
    rootView.findViewById(R.id.usercenter_password_set_layout);
    oldPasswordEt = rootView.findViewById(R.id.user_set_old_password_et);
    newPasswordEt = rootView.findViewById(R.id.user_set_new_password_et);
    confirmPasswordEt = rootView.findViewById(R.id.user_set_confirm_password_et);
    saveButton = rootView.findViewById(R.id.user_password_save_btn);
    phoneTipView = rootView.findViewById(R.id.tvPhoneVerifyCodeSendTip);
    // The code-sent tip starts hidden.
    phoneTipView.setVisibility(View.GONE);
    verifyCodeEt = rootView.findViewById(R.id.etVerifyCode);

    countdownView = rootView.findViewById(R.id.tvCountdown);
    countdownView.setTickFormat(3);

    DialogSuccessView dialogMessageView = new DialogSuccessView(getActivity());
    dialogMessageView.setTitle(getResString(R.string.modify_success));
    PopupDialog successMessagePopupDialog =
        new PopupDialog(getActivity(), dialogMessageView, ScreenUtils.dp2px(getActivity(), 225),
            ScreenUtils.dp2px(getActivity(), 90));
  }
}
