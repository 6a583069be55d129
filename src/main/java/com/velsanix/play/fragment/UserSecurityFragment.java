/*
 * Shows and edits the signed-in member's profile and security settings: real name, sex, birthday,
 * email, phone, weChat, qq, withdrawal password, login password, security question and bank cards.
 * onResume and onHiddenChanged call loadMemberInfo and requestOpenQuestionInfo, whose callbacks
 * fill memberInfo, checkOpenQuestionInfo and phoneVerifyEnabled, and refreshView redraws the
 * widgets from those three. Most edit buttons are gated by questionAnswered: until it is true, a
 * click only calls checkSecurityQuestion, which fetches the open-question flag or shows a dialog
 * to answer or set the security question. Each save method posts one request through HttpRequests
 * behind the shared loading indicator, and most reload member info on success so the view follows
 * the server. EventBus events from the phone, security-question and withdrawal-password screens
 * also trigger a reload, and the subscription lasts from preInit to onDestroyView.
 */
package com.velsanix.play.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.AddBankActivity;
import com.velsanix.play.activity.BindPhoneActivity;
import com.velsanix.play.activity.phone.ModifyPhoneActivity;
import com.velsanix.play.activity.retrieve.RetrieveSecureQuestionActivity;
import com.velsanix.play.activity.retrieve.RetrieveWithdrawPwdActivity;
import com.velsanix.play.event.ResetPhoneEvent;
import com.velsanix.play.event.ResetSecureQuestionEvent;
import com.velsanix.play.event.ResetWithdrawPwdEvent;
import com.velsanix.play.model.CheckOpenQuestionInfo;
import com.velsanix.play.model.SecurityQuestion;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.model.params.AnswerParam;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.DeleteBankParam;
import com.velsanix.play.model.params.SaveUserParam;
import com.velsanix.play.model.result.MemberResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.CheckSecurityQuestionView;
import com.velsanix.play.widget.DialogSuccessView;
import com.velsanix.play.widget.SetSecurityQuestionView;
import com.velsanix.play.widget.UnBindBankView;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.ConfirmListener;
import popup.DismissListener;
import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

/**
 * The fragment keeps no saved instance state, so every value shown comes from the requests made in
 * onResume, onHiddenChanged and the event handlers.
 */
public class UserSecurityFragment extends BasicFragment {

    /**
     * View references are assigned in preInit and read by initListeners, the callbacks and
     * refreshView without null checks, so preInit has to run before any of them.
     */
    private TextView birthdayTv;
    private TextView securityQuestionTv;
    private TextView bindBankTv;
    private TextView saveTv;
    private View birthdayLayout;
    private View securityQuestionLayout;
    private EditText realNameEt;
    private EditText mobileEt;
    private EditText emailEt;
    private EditText weChatEt;
    private EditText qqEt;
    private EditText withdrawEt;
    private EditText oldPasswordEt;
    private EditText newPasswordEt;
    private EditText confirmPasswordEt;
    private Button mobileBindBtn;
    private Button emailBindBtn;
    private Button weChatBindBtn;
    private Button qqBindBtn;
    private Button withdrawBindBtn;
    private Button passwordSaveBtn;
    private Button bankBindBtn;
    private Button securityQuestionBtn;
    private RadioGroup sexRadioGroup;
    private RadioButton manRb;
    private RadioButton womanRb;
    // 资料已完善：姓名性别生日齐全，或已绑定邮箱、手机、微信、QQ
    private boolean infoCompleted;
    // 是否回答了安全问题
    private boolean questionAnswered;
    // 跳转添加银行卡后，返回时显示加载框
    private boolean returnFromAddBank = false;
    // 服务端返回，决定手机绑定方式及重置按钮是否显示
    private boolean phoneVerifyEnabled = false;
    /**
     * Latest member result; null until the first successful loadMemberInfo, which is why click
     * handlers test it first. loadMemberInfo also fills its securityQuestionId and
     * securityQuestion by splitting securityAnswer.
     */
    private MemberResult memberInfo;
    /**
     * Answer text the check endpoint accepted. saveEmail, savePhone, saveWeChat and saveQq attach
     * it as answerQuestionValue when it is non-empty. A ResetSecureQuestionEvent clears
     * questionAnswered but leaves this value as it was.
     */
    private String verifiedAnswer;
    /**
     * One dialog built in preInit and shown after each successful save that has no message of its
     * own.
     */
    private PopupDialog successDialog;
    /**
     * Server flag whose value field says whether the security-question gate is on; null until
     * requestOpenQuestionInfo succeeds. When value is false, requestOpenQuestionInfo treats the
     * gate as passed.
     */
    private CheckOpenQuestionInfo checkOpenQuestionInfo;
    /**
     * Set to the opposite of memberInfo.existSecurityQuestion on each successful member load.
     */
    private boolean noSecurityQuestion;
    /**
     * Cleared when a question dialog opens and set when its confirm fires, so a dismiss listener
     * can tell confirm from cancel. Both question dialogs share this one field.
     */
    private boolean confirmClicked = false;
    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static UserSecurityFragment newInstance() {
        Bundle args = new Bundle();
        UserSecurityFragment fragment = new UserSecurityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_security;
    }

    /**
     * Looks up every view, builds the shared success dialog at 225 by 90 dp, and subscribes to
     * EventBus. The isRegistered check matters because EventBus throws when the same subscriber
     * registers twice, for example if preInit runs again on the same instance.
     */
    @Override
    protected void preInit(View preInflate) {
        // The title view closes the hosting activity instead of navigating back within it.
        preInflate.findViewById(R.id.tv_game_name).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        saveTv = preInflate.findViewById(R.id.usercenter_save_tv);
        preInflate.findViewById(R.id.usercenter_info_set_layout);
        preInflate.findViewById(R.id.usercenter_password_set_layout);
        birthdayLayout = preInflate.findViewById(R.id.user_set_birthday_layout);
        securityQuestionLayout = preInflate.findViewById(R.id.user_set_security_qus_layout);
        realNameEt = preInflate.findViewById(R.id.user_set_name_tv);
        birthdayTv = preInflate.findViewById(R.id.user_set_birthday_tv);
        securityQuestionTv = preInflate.findViewById(R.id.user_set_security_qus_tv);
        securityQuestionBtn = preInflate.findViewById(R.id.user_forget_security_qus_btn);
        mobileEt = preInflate.findViewById(R.id.user_set_mobile_et);
        emailEt = preInflate.findViewById(R.id.user_set_email_et);
        weChatEt = preInflate.findViewById(R.id.user_set_wechat_et);
        qqEt = preInflate.findViewById(R.id.user_set_qq_et);
        withdrawEt = preInflate.findViewById(R.id.user_set_withdraw_et);
        oldPasswordEt = preInflate.findViewById(R.id.user_set_old_password_et);
        newPasswordEt = preInflate.findViewById(R.id.user_set_new_password_et);
        confirmPasswordEt = preInflate.findViewById(R.id.user_set_confirm_password_et);
        sexRadioGroup = preInflate.findViewById(R.id.user_set_sex_rg);
        manRb = preInflate.findViewById(R.id.user_set_sex_rb_man);
        womanRb = preInflate.findViewById(R.id.user_set_sex_rb_woman);
        mobileBindBtn = preInflate.findViewById(R.id.user_set_mobile_bind_btn);
        emailBindBtn = preInflate.findViewById(R.id.user_set_email_bind_btn);
        weChatBindBtn = preInflate.findViewById(R.id.user_set_wechat_bind_btn);
        qqBindBtn = preInflate.findViewById(R.id.user_set_qq_bind_btn);
        withdrawBindBtn = preInflate.findViewById(R.id.user_set_withdraw_bind_btn);
        passwordSaveBtn = preInflate.findViewById(R.id.user_password_save_btn);
        bindBankTv = preInflate.findViewById(R.id.user_bind_bank_tv);
        bankBindBtn = preInflate.findViewById(R.id.user_bank_bind_btn);
        DialogSuccessView dialogSuccessView = new DialogSuccessView(getActivity());
        successDialog = new PopupDialog(getActivity(), dialogSuccessView, ScreenUtils.dp2px(getActivity(), 225), ScreenUtils.dp2px(getActivity(), 90), false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListeners() {
        // A null memberInfo means no load has succeeded yet, so the click only starts one. With a
        // question on the server, the first press asks for the answer and a press after passing
        // opens the reset screen; with no question it fetches the open flag with needShowDialog
        // true, which can open the set dialog.
        securityQuestionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberInfo == null) {
                    loadMemberInfo();
                    return;
                }
                if (memberInfo.existSecurityQuestion) {
                    if (!questionAnswered) {
                        checkSecurityQuestion();
                    } else {
                        RetrieveSecureQuestionActivity.start(requireActivity());
                    }
                } else {
                    checkOpenQuestion();
                }
            }
        });
        // Opens a date picker seeded with today and capped at today, so a future birthday cannot
        // be picked. refreshView removes this listener once the server holds a birthday and never
        // puts it back.
        birthdayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar pickedDate = new GregorianCalendar();
                        // The picker is seeded from the same Calendar fields, so month stays
                        // zero-based on both sides.
                        pickedDate.set(Calendar.YEAR, year);
                        pickedDate.set(Calendar.MONTH, monthOfYear);
                        pickedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Formats the picked date as year-month-day; for example year 1990,
                        // monthOfYear 4 and dayOfMonth 7 give 1990-05-07, because MONTH is
                        // zero-based and MM prints it one-based.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Only the label changes here; the date reaches the server when saveTv is
                        // pressed, which reads it back from birthdayTv.
                        birthdayTv.setTextColor(getResources().getColor(R.color.c_333333));
                        birthdayTv.setText(sdf.format(pickedDate.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.setMaxDate(calendar);
                dialog.show(getChildFragmentManager(), "birthDay");
            }
        });
        // Saves name, sex and birthday. The gate must be passed first, then both server results
        // must be present.
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!questionAnswered) {
                    checkSecurityQuestion();
                } else {
                    if (memberInfo == null || checkOpenQuestionInfo == null) {
                        showToast("服务器繁忙，请稍后再试！");
                        return;
                    }
                    // Taken when the server has no birthday or infoCompleted is still false,
                    // meaning the profile still needs saving.
                    if (isBirthdayEmpty() || !infoCompleted) {
                        //用户未完善资料
                        if (!memberInfo.existSecurityQuestion && checkOpenQuestionInfo.value) {
                            // With the gate on and no question set, the question has to be set
                            // before any profile field is saved.
                            showSetSecurityQuestionDialog();
                        } else {
                            // A name shown masked by refreshView contains '*';
                            // saveRealNameAndBirthday swaps such a name for the stored one, so an
                            // untouched masked field is accepted.
                            String realName = realNameEt.getText().toString();
                            if (TextUtils.isEmpty(realName)) {
                                showToast(getResString(R.string.name_cannot_be_empty));
                                return;
                            }

                            // Both an empty label and the placeholder text that refreshView puts
                            // in birthdayTv count as no birthday chosen, so either one stops the
                            // save with the same toast.
                            String birthDay = birthdayTv.getText().toString();
                            if (TextUtils.isEmpty(birthDay)) {
                                showToast(getResString(R.string.birth_date_cannot_be_empty));
                            } else if (getResString(R.string.please_select_birth_date).equals(birthDay)) {
                                showToast(getResString(R.string.birth_date_cannot_be_empty));
                            } else {
                                saveRealNameAndBirthday(birthDay, realName);
                            }
                        }
                    } else {
                        // The profile is already complete. With the flag on and a parsed question
                        // present the answer is asked again; otherwise the gate is marked passed
                        // locally and the view is redrawn.
                        if (checkOpenQuestionInfo.value && !TextUtils.isEmpty(memberInfo.securityQuestion)) {
                            showCheckSecurityQuestionDialog(false);
                        } else {
                            // Only this fragment's flag changes; no request is sent and
                            // verifiedAnswer stays as it was.
                            questionAnswered = true;
                            refreshView();
                        }
                    }
                }
            }
        });
        // Binding email needs the gate passed, a question set when the flag is on, and a birthday
        // stored; the input must be non-empty, differ from the stored address and pass
        // CommonUtils.isEmail, checked in that order.
        emailBindBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!questionAnswered) {
                    checkSecurityQuestion();
                } else {
                    if (memberInfo == null || checkOpenQuestionInfo == null) {
                        showToast("服务器繁忙，请稍后再试！");
                        return;
                    }
                    if (!memberInfo.existSecurityQuestion && checkOpenQuestionInfo.value) {
                        showSetSecurityQuestionDialog();
                    } else {
                        // isBirthdayEmpty reads memberInfo, which the null check above guarantees
                        // is present.
                        if (isBirthdayEmpty()) {
                            showToast(getResString(R.string.please_save_birth_date_first));
                            return;
                        }
                        String email = emailEt.getText().toString();
                        if (TextUtils.isEmpty(email)) {
                            showToast(getResString(R.string.please_input_email_address));
                            return;
                        }
                        // Comparing with the stored value stops a rebind to the same address; with
                        // no stored email any non-empty input goes on to the format check.
                        if (!TextUtils.isEmpty(memberInfo.email)) {
                            if (email.equals(memberInfo.email)) {
                                showToast(getResString(R.string.please_input_new_email_address));
                                return;
                            }
                        }

                        if (!CommonUtils.isEmail(email)) {
                            showToast(getResString(R.string.email_address_format_erro));
                            return;
                        }
                        saveEmail(email);
                    }
                }
            }
        });
        // Four paths, chosen by whether a phone is stored and by phoneVerifyEnabled: first bind
        // with verification opens BindPhoneActivity, first bind without it saves the typed number
        // directly, a change with verification opens ModifyPhoneActivity with the stored country
        // code and number, and a change without it only shows a toast.
        mobileBindBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!questionAnswered) {
                    checkSecurityQuestion();
                } else {
                    if (memberInfo == null || checkOpenQuestionInfo == null) {
                        showToast("服务器繁忙，请稍后再试！");
                        return;
                    }
                    if (!memberInfo.existSecurityQuestion && checkOpenQuestionInfo.value) {
                        showSetSecurityQuestionDialog();
                    } else {
                        if (isBirthdayEmpty()) {
                            showToast(getResString(R.string.please_save_birth_date_first));
                            return;
                        }
                        if (StringUtils.isEmpty(memberInfo.phone)) {
                            //第一次绑定
                            if (phoneVerifyEnabled) {
                                BindPhoneActivity.start(requireActivity());
                            } else {
                                // Trimmed, unlike the email, weChat and qq inputs, so surrounding
                                // spaces are not sent with the number.
                                String mobile = mobileEt.getText().toString().trim();
                                if (TextUtils.isEmpty(mobile)) {
                                    showToast("请填写手机号码！");
                                    return;
                                }
                                savePhone(mobile);
                            }
                        } else {
                            //已经绑定了
                            if (phoneVerifyEnabled) {
                                ModifyPhoneActivity.start(requireActivity(),memberInfo.global,memberInfo.phone);
                            } else {
                                showToast("请联系在线客服！");
                            }
                        }
                    }
                }
            }
        });
        // Same checks as email minus the format test: the weChat input must be non-empty and
        // differ from memberInfo.weChat.
        weChatBindBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!questionAnswered) {
                    checkSecurityQuestion();
                } else {
                    if (memberInfo == null || checkOpenQuestionInfo == null) {
                        showToast("服务器繁忙，请稍后再试！");
                        return;
                    }
                    if (!memberInfo.existSecurityQuestion && checkOpenQuestionInfo.value) {
                        showSetSecurityQuestionDialog();
                    } else {
                        if (isBirthdayEmpty()) {
                            showToast(getResString(R.string.please_save_birth_date_first));
                            return;
                        }
                        String weChat = weChatEt.getText().toString();
                        if (TextUtils.isEmpty(weChat)) {
                            showToast(getResString(R.string.please_enter_wechat_number));
                            return;
                        }
                        // With no stored weChat value any non-empty input is accepted.
                        if (!TextUtils.isEmpty(memberInfo.weChat)) {
                            if (weChat.equals(memberInfo.weChat)) {
                                showToast(getResString(R.string.please_enter_new_wechat_number));
                                return;
                            }
                        }
                        saveWeChat(weChat);
                    }
                }
            }
        });
        // Same checks as the weChat button, against memberInfo.qq.
        qqBindBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!questionAnswered) {
                    checkSecurityQuestion();
                } else {
                    if (memberInfo == null || checkOpenQuestionInfo == null) {
                        showToast("服务器繁忙，请稍后再试！");
                        return;
                    }
                    if (!memberInfo.existSecurityQuestion && checkOpenQuestionInfo.value) {
                        showSetSecurityQuestionDialog();
                    } else {
                        if (isBirthdayEmpty()) {
                            showToast(getResString(R.string.please_save_birth_date_first));
                            return;
                        }
                        String qq = qqEt.getText().toString();
                        if (TextUtils.isEmpty(qq)) {
                            showToast(getResString(R.string.please_enter_qq_number));
                            return;
                        }
                        if (!TextUtils.isEmpty(memberInfo.qq)) {
                            if (qq.equals(memberInfo.qq)) {
                                showToast(getResString(R.string.please_enter_new_qq_number));
                                return;
                            }
                        }
                        saveQq(qq);
                    }
                }
            }
        });
        // Once a withdrawal password exists the button opens RetrieveWithdrawPwdActivity, and
        // refreshView hides it then unless phoneVerifyEnabled is true. Before that it needs a
        // question set when the flag is on and a stored birthday, then saves the typed password.
        withdrawBindBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!questionAnswered) {
                    checkSecurityQuestion();
                } else {
                    // Unlike the other buttons, a missing memberInfo here also starts a reload.
                    if (memberInfo == null) {
                        showToast("服务器繁忙，请稍后再试！");
                        loadMemberInfo();
                        return;
                    }
                    if (memberInfo.withdraw) {
                        RetrieveWithdrawPwdActivity.start(requireActivity());
                    } else {
                        if (!memberInfo.existSecurityQuestion && checkOpenQuestionInfo.value) {
                            showSetSecurityQuestionDialog();
                        } else {
                            //第一次绑定
                            if (isBirthdayEmpty()) {
                                showToast(getResString(R.string.please_save_birth_date_first));
                                return;
                            }
                            String withdraw = withdrawEt.getText().toString();
                            if (TextUtils.isEmpty(withdraw)) {
                                showToast(getResString(R.string.please_input_withdrawal_password));
                                return;
                            }
                            saveWithdrawPassword(withdraw);
                        }
                    }
                }
            }
        });
        // Changing the login password is not gated by the security question. Old, new and confirm
        // must all be non-empty and new must equal confirm, checked in that order before the
        // request.
        passwordSaveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPwd = oldPasswordEt.getText().toString();
                String newPwd = newPasswordEt.getText().toString();
                String confirmPwdStr = confirmPasswordEt.getText().toString();
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast(getResString(R.string.please_input_old_password));
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    showToast(getResString(R.string.input_new_password));
                    return;
                }
                if (TextUtils.isEmpty(confirmPwdStr)) {
                    showToast(getResString(R.string.input_confirm_password));
                    return;
                }
                if (!newPwd.equals(confirmPwdStr)) {
                    showToast(getResString(R.string.passwords_inconsistent));
                    return;
                }
                changeLoginPassword(oldPwd, newPwd);
            }
        });
        // With a card bound the button opens the unbind list; otherwise addBankCard applies its
        // own checks. A null memberInfo makes the click do nothing.
        bankBindBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!questionAnswered) {
                    checkSecurityQuestion();
                } else {
                    if (memberInfo == null) return;
                    if (memberInfo.existBankCard) {
                        showUnbindBankDialog();
                    } else {
                        addBankCard();
                    }
                }
            }
        });
    }

    /**
     * Ends the subscription made in preInit, so later reset events no longer start loads against
     * this fragment's views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when the fragment is shown again. Data is
     * reloaded only while the security question gate is still closed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the gate is already passed nothing reloads on show; onResume reloads in either
        // case.
        if (!hidden && !questionAnswered) {
            LoadingUtils.show(getActivity());
            loadMemberInfo();
            requestOpenQuestionInfo(false);
        }
    }

    /**
     * Reloads member info and the open-question flag on every resume, which covers returning from
     * the activities this fragment starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        // returnFromAddBank is set only by addBankCard and cleared here, so the extra loading
        // indicator appears once, on the return from AddBankActivity.
        if (returnFromAddBank) {
            returnFromAddBank = false;
            LoadingUtils.show(getActivity());
        }
        loadMemberInfo();
        // needShowDialog false keeps requestOpenQuestionInfo itself from opening a question dialog
        // or a failure toast during this background refresh.
        requestOpenQuestionInfo(false);
    }

    /**
     * Delivered on the main thread, so loadMemberInfo can drive the loading indicator and views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetPhoneEvent(ResetPhoneEvent event) {
        loadMemberInfo();
    }

    /**
     * After the question is reset the gate closes again, so the next gated click must pass the new
     * question before any edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetSecureQuestion(ResetSecureQuestionEvent event) {
        questionAnswered = false;
        loadMemberInfo();
    }

    /**
     * Reloads so refreshView shows the withdrawal password state the server now holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetWithdrawPwdEvent(ResetWithdrawPwdEvent event) {
        loadMemberInfo();
    }

    /**
     * On success the three password fields are cleared and the success dialog shows; member info
     * is not reloaded here.
     */
    private void changeLoginPassword(String oldPwd, String newPwd) {
        LoadingUtils.show(getActivity());
        final SaveUserParam param = new SaveUserParam();
        param.oldPassword = oldPwd;
        param.newPassword = newPwd;
        // The new password is also sent as confirmPassword because the click handler already
        // required the two inputs to match.
        param.confirmPassword = newPwd;
        HttpRequests.execute(AppConfig.getInstance().modifyPasswordUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                oldPasswordEt.setText("");
                newPasswordEt.setText("");
                confirmPasswordEt.setText("");
                successDialog.show();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * Sends the question id parsed in loadMemberInfo with the typed answer, so memberInfo must be
     * loaded. A true result opens the gate and keeps the answer for later contact saves; false
     * shows a toast and reopens the dialog in error state, so the user can retry until an answer
     * passes or the dialog is dismissed.
     */
    private void verifySecurityAnswer(final String answer) {
        LoadingUtils.show(getActivity());
        AnswerParam param = new AnswerParam();
        param.answerQuestionId = memberInfo.securityQuestionId;
        param.answerQuestionValue = answer;
        LoadingUtils.show(getActivity());
        HttpRequests.request(AppConfig.getInstance().checkSecurityAnswerUrl, param, this, new BaseResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LoadingUtils.dismiss();
                // questionAnswered changes here without a refreshView call; the view does not
                // depend on it.
                if (result) {
                    questionAnswered = true;
                    verifiedAnswer = answer;
                } else {
                    showToast(getResString(R.string.incorrect_answer));
                    showCheckSecurityQuestionDialog(true);
                }
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    private void saveRealNameAndBirthday(String birthDay, String realName) {
        LoadingUtils.show(getActivity());
        final SaveUserParam param = new SaveUserParam();
        // A name containing '*' is the masked text from refreshView, for example a stored name
        // shown as its first character plus '**'. The stored memberInfo.realName is sent instead,
        // so the mask never reaches the server.
        if (realName.contains("*")) {
            realName = memberInfo.realName;
        }
        param.realName = realName;
        param.birthDay = birthDay;
        // If neither button is checked, no sex is sent, so none is stored.
        param.sex = manRb.isChecked() ? "1" : womanRb.isChecked() ? "0" : "";
        // Copied to a final local because the anonymous callback needs it and realName may have
        // been reassigned above.
        final String finalRealName = realName;
        HttpRequests.execute(AppConfig.getInstance().saveUserInfoUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                // The cached session user gets the new name at once; the other fields are
                // refreshed by the reload that follows.
                UserSession.getInstance().getUserInfo().realName = finalRealName;
                successDialog.show();
                loadMemberInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    private void saveWeChat(String weixin) {
        LoadingUtils.show(getActivity());
        final SaveUserParam param = new SaveUserParam();
        param.weChat = weixin;
        // verifiedAnswer is set only by a passed answer check; when the gate was passed another
        // way, such as the flag being off or the saveTv shortcut, the field stays unset.
        if (!TextUtils.isEmpty(verifiedAnswer)) {
            param.answerQuestionValue = verifiedAnswer;
        }
        HttpRequests.execute(AppConfig.getInstance().saveWeChatUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                successDialog.show();
                loadMemberInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * Same flow as saveWeChat, sending the qq value to its own endpoint.
     */
    private void saveQq(String qq) {
        LoadingUtils.show(getActivity());
        final SaveUserParam param = new SaveUserParam();
        param.qq = qq;
        if (!TextUtils.isEmpty(verifiedAnswer)) {
            param.answerQuestionValue = verifiedAnswer;
        }
        HttpRequests.execute(AppConfig.getInstance().saveQqUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                successDialog.show();
                loadMemberInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * Same flow as saveWeChat, for the address already checked by CommonUtils.isEmail in the click
     * handler.
     */
    private void saveEmail(String email) {
        LoadingUtils.show(getActivity());
        final SaveUserParam param = new SaveUserParam();
        param.email = email;
        if (!TextUtils.isEmpty(verifiedAnswer)) {
            param.answerQuestionValue = verifiedAnswer;
        }
        HttpRequests.execute(AppConfig.getInstance().saveEmailUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                successDialog.show();
                loadMemberInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * Used only for a first bind while phoneVerifyEnabled is false; the verified path goes through
     * BindPhoneActivity instead.
     */
    private void savePhone(String phoneNumber) {
        LoadingUtils.show(getActivity());
        final SaveUserParam param = new SaveUserParam();
        param.phone = phoneNumber;
        if (!TextUtils.isEmpty(verifiedAnswer)) {
            param.answerQuestionValue = verifiedAnswer;
        }
        HttpRequests.execute(AppConfig.getInstance().savePhoneUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                successDialog.show();
                loadMemberInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * Sends the same text as password and confirmPwd because this screen has a single withdrawal
     * input; unlike the contact saves it does not attach verifiedAnswer.
     */
    private void saveWithdrawPassword(String withdrawPassword) {
        LoadingUtils.show(getActivity());
        final SaveUserParam param = new SaveUserParam();
        param.password = withdrawPassword;
        param.confirmPwd = withdrawPassword;
        HttpRequests.execute(AppConfig.getInstance().saveWithdrawPasswordUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                successDialog.show();
                loadMemberInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * id is what SetSecurityQuestionView.getQuestion returns and content its typed answer. Setting
     * a question counts as passing the gate, so questionAnswered becomes true with no separate
     * check, while verifiedAnswer stays unset.
     */
    private void saveSecurityQuestion(String id, String content) {
        LoadingUtils.show(getActivity());
        final SaveUserParam param = new SaveUserParam();
        param.answerQuestionId = id;
        param.answerQuestionValue = content;
        HttpRequests.execute(AppConfig.getInstance().saveSecurityQuestionUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingUtils.dismiss();
                questionAnswered = true;
                showToast(getResString(R.string.set_success));
                loadMemberInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * Reads the server birthday, not birthdayTv, so a date picked but not yet saved still counts
     * as empty. memberInfo must be non-null.
     */
    private boolean isBirthdayEmpty() {
        return TextUtils.isEmpty(memberInfo.birthday);
    }

    /**
     * Chooses the next step of the gate. With no flag yet it fetches it with the dialog enabled;
     * with the flag on and the gate closed it asks for the answer or offers to set a question,
     * loading member info first if missing. With the flag off, or the gate already passed, it does
     * nothing.
     */
    private void checkSecurityQuestion() {
        if (checkOpenQuestionInfo == null) {
            checkOpenQuestion();
        } else if (checkOpenQuestionInfo.value && !questionAnswered) {
            if (memberInfo == null) {
                loadMemberInfo();
                return;
            }
            if (memberInfo.existSecurityQuestion) {
                showCheckSecurityQuestionDialog(false);
            } else {
                showSetSecurityQuestionDialog();
            }
        }
    }

    /**
     * Builds a new dialog on each call showing the parsed question; hasError true marks the retry
     * after a wrong answer. phoneVerifyEnabled is handed to the view as well.
     */
    private void showCheckSecurityQuestionDialog(boolean hasError) {
        confirmClicked = false;
        final CheckSecurityQuestionView view = new CheckSecurityQuestionView(getActivity());
        view.setQuestion(memberInfo.securityQuestion, phoneVerifyEnabled);
        view.setError(hasError);
        PopupDialog dialog = new PopupDialog(getActivity(), view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        dialog.show();
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmClicked = true;
                verifySecurityAnswer(view.getQuestionAnswer());
            }
        });
        dialog.setOnDismissListener(new DismissListener() {
            @Override
            public void dismiss() {
                if (!confirmClicked) {
                }

            }
        });
    }

    /**
     * Starts loadPhoneBindState alongside the member request, so phoneVerifyEnabled and memberInfo
     * may arrive in either order; both callbacks call refreshView, which returns early until
     * memberInfo exists.
     */
    private void loadMemberInfo() {
        LoadingUtils.show(getActivity());
        loadPhoneBindState();
        HttpRequests.request(AppConfig.getInstance().memberInfoUrl, new BaseParam(), this, new BaseResultCallback<MemberResult>() {
            @Override
            public void onSuccess(MemberResult memberResult) {
                LoadingUtils.dismiss();
                if (memberResult != null) {
                    // The session phone is updated only when a phone is returned; an empty phone
                    // leaves the cached one as it was.
                    if (!StringUtils.isEmpty(memberResult.phone)){
                        UserSession.getInstance().setPhone(memberResult.global,memberResult.phone);
                    }
                    memberInfo = memberResult;
                    // securityAnswer 格式为 "问题id|问题"
                    if (!StringUtils.isEmpty(memberInfo.securityAnswer) && memberInfo.securityAnswer.contains("|")) {
                        // For example '12|Pet name' gives id '12' and question 'Pet name', and
                        // '3|a|b' gives question 'a'. split drops trailing empty strings, so
                        // 'abc|' yields one part and both fields stay as received.
                        String[] parts = memberInfo.securityAnswer.split("\\|");
                        if (parts.length > 1) {
                            memberInfo.securityQuestionId = parts[0];
                            memberInfo.securityQuestion = parts[1];
                        }
                    }
                    // With no question on the server the gate check runs on each successful load,
                    // which can open the set-question dialog without a click.
                    if (!memberResult.existSecurityQuestion) {
                        noSecurityQuestion = true;
                        checkSecurityQuestion();
                    }else{
                        noSecurityQuestion = false;
                    }
                    refreshView();
                }
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * No loading indicator is shown for this request. A failure counts as verification off, which
     * enables direct phone input in refreshView.
     */
    private void loadPhoneBindState() {
        HttpRequests.request(AppConfig.getInstance().phoneVerifyStateUrl, new BaseParam(), this, new BaseResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                phoneVerifyEnabled = data;
                refreshView();
            }

            @Override
            public void onFail(ApiException ex) {
                phoneVerifyEnabled = false;
                refreshView();
            }
        });
    }

    /**
     * Fetches the question list on every call; a null list shows nothing. Confirm passes the
     * chosen question id and answer to saveSecurityQuestion.
     */
    private void showSetSecurityQuestionDialog() {
        LoadingUtils.show(getContext());
        HttpRequests.request(AppConfig.getInstance().securityQuestionListUrl, new BaseParam(), this, new BaseResultCallback<List<SecurityQuestion>>() {
            @Override
            public void onSuccess(List<SecurityQuestion> data) {
                LoadingUtils.dismiss();
                if (data != null) {
                    confirmClicked = false;
                    SetSecurityQuestionView view = new SetSecurityQuestionView(getActivity());
                    view.setDataSource(data);
                    PopupDialog dialog = new PopupDialog(getActivity(), view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    dialog.show();
                    dialog.setConfirmListener(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            confirmClicked = true;
                            saveSecurityQuestion(view.getQuestion(), view.getQuestionAnswer());
                        }
                    });
                    dialog.setOnDismissListener(new DismissListener() {
                        @Override
                        public void dismiss() {
                            if (!confirmClicked) {
                            }
                        }
                    });
                }

            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * Variant of the flag request that may open a question dialog when the flag comes back on.
     */
    private void checkOpenQuestion() {
        requestOpenQuestionInfo(true);
    }


    /**
     * Stores the flag and shows or hides the question row. With the flag off the gate counts as
     * passed for this fragment; questionAnswered is cleared again only by
     * ResetSecureQuestionEvent. With it on and needShowDialog true, it opens the answer or set
     * dialog based on memberInfo.existSecurityQuestion. Failures toast only when needShowDialog is
     * true.
     */
    private void requestOpenQuestionInfo(boolean needShowDialog) {
        LoadingUtils.show(getActivity());
        HttpRequests.request(AppConfig.getInstance().checkOpenQuestionUrl, new BaseParam(), this, new BaseResultCallback<CheckOpenQuestionInfo>() {
            @Override
            public void onSuccess(CheckOpenQuestionInfo data) {
                LoadingUtils.dismiss();
                if (data != null) {
                    checkOpenQuestionInfo = data;
                    if (data.value) {
                        securityQuestionLayout.setVisibility(View.VISIBLE);
                        if (needShowDialog) {
                            if (checkOpenQuestionInfo.value && !questionAnswered) {
                                if (memberInfo.existSecurityQuestion) {
                                    showCheckSecurityQuestionDialog(false);
                                } else {
                                    showSetSecurityQuestionDialog();
                                }
                            }
                        }
                    } else {
                        securityQuestionLayout.setVisibility(View.GONE);
                        questionAnswered = true;
                    }
                }
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                if (needShowDialog) {
                    showToast(ex.getMsg());
                }
            }
        });
    }


    /**
     * Checks run in order: a stored real name, the gate passed when no question exists, a
     * withdrawal password set. Only then, with no card bound, is AddBankActivity started with
     * extra_withdraw_type 0; with a card already bound it only relabels the button.
     */
    private void addBankCard() {
        if (StringUtils.isEmpty(memberInfo.realName)) {
            showToast(getResString(R.string.un_input_real_name));
            return;
        }
        if (!memberInfo.existSecurityQuestion) {
            if (!questionAnswered) {
                checkSecurityQuestion();
                return;
            }
        }
        if (!memberInfo.withdraw) {
            showToast(getResString(R.string.please_input_withdrawal_password_first));
            return;
        }
        if (memberInfo.existBankCard) {
            bankBindBtn.setText(getResString(R.string.unbind));
        } else {
            //去添加银行卡
            returnFromAddBank = true;
            // returnFromAddBank was set just before, so onResume shows a loading indicator when
            // the user comes back.
            Intent intent = new Intent(getActivity(), AddBankActivity.class);
            intent.putExtra("extra_withdraw_type", 0);
            startActivity(intent);
        }
    }

    /**
     * Lists the user's cards; a null or empty list only shows a toast. The dialog is the screen
     * width less 30 dp wide. Confirm does nothing until a card is picked in the view, then unbinds
     * that card's userBankId.
     */
    private void showUnbindBankDialog() {
        LoadingUtils.show(getActivity());
        HttpRequests.request(AppConfig.getInstance().userBankListUrl, new BaseParam(), this, new BaseResultCallback<List<WithdrawCheck.UserBankInfo>>() {
            @Override
            public void onSuccess(List<WithdrawCheck.UserBankInfo> data) {
                LoadingUtils.dismiss();
                if (data != null && !data.isEmpty()) {
                    final UnBindBankView unBindView = new UnBindBankView(getActivity());
                    unBindView.setDataSource(data);
                    final PopupDialog popupDialog = new PopupDialog(getActivity(), unBindView, ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(requireContext(), 30), ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    popupDialog.show();
                    popupDialog.setConfirmListener(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            WithdrawCheck.UserBankInfo unBindBankInfo = unBindView.getUnBindBankInfo();
                            if (unBindBankInfo == null) return;
                            unbindBank(unBindBankInfo.userBankId);
                        }
                    });
                    popupDialog.setOnDismissListener(new DismissListener() {
                        @Override
                        public void dismiss() {

                        }
                    });
                } else {
                    showToast(getResString(R.string.no_detachable_bank_card));
                }
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * On success the reload lets refreshView redraw the bank row from the new existBankCard.
     */
    private void unbindBank(String userBankId) {
        LoadingUtils.show(getContext());
        HttpRequests.execute(AppConfig.getInstance().deleteBankUrl, new DeleteBankParam(userBankId), this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                showToast(getResString(R.string.unbind_success));
                loadMemberInfo();
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    /**
     * Redraws each row from memberInfo and phoneVerifyEnabled and recomputes saveTv visibility. It
     * returns at once while memberInfo is null, so callbacks may call it before the first load
     * completes.
     */
    private void refreshView() {
        if (memberInfo == null) return;
        if (!TextUtils.isEmpty(memberInfo.realName)) {
            // Shows only the first character followed by '**' and locks the field;
            // saveRealNameAndBirthday maps any name with '*' back to the stored one.
            realNameEt.setText(memberInfo.realName.substring(0, 1) + "**");
            realNameEt.setEnabled(false);
        } else {
            realNameEt.setEnabled(true);
        }
        // A stored sex locks both radio buttons; a value other than '1' or '0' checks neither but
        // still locks them.
        if (!TextUtils.isEmpty(memberInfo.sex)) {
            if ("1".equals(memberInfo.sex)) {
                manRb.setChecked(true);
            }
            if ("0".equals(memberInfo.sex)) {
                womanRb.setChecked(true);
            }
            manRb.setClickable(false);
            womanRb.setClickable(false);
        }
        // A stored birthday also removes the picker listener, so the date cannot be changed from
        // this screen afterwards.
        if (!TextUtils.isEmpty(memberInfo.birthday)) {
            birthdayTv.setText(memberInfo.birthday);
            birthdayTv.setTextColor(this.getResources().getColor(R.color.c_333333));
            birthdayLayout.setOnClickListener(null);
        } else {
            birthdayTv.setText(getResString(R.string.please_select_birth_date));
            birthdayTv.setTextColor(this.getResources().getColor(R.color.red));
        }
        // infoCompleted is only ever set to true, here and in the contact branches below, and
        // never reset, so once any branch sets it the flag stays true for the fragment's life.
        if (!TextUtils.isEmpty(memberInfo.realName) &&
                !TextUtils.isEmpty(memberInfo.sex) &&
                !TextUtils.isEmpty(memberInfo.birthday)) {
            //用户信息完善了
            infoCompleted = true;
        }
        if (!TextUtils.isEmpty(memberInfo.email)) {
            // 显示修改按钮
            infoCompleted = true;
            emailEt.setText(memberInfo.email);
            emailBindBtn.setText(getResString(R.string.modify));
        }
        if (!TextUtils.isEmpty(memberInfo.phone)) {
            // 显示修改绑定按钮
            infoCompleted = true;
            // Without a country code only the masked number shows; with one it is prefixed, for
            // example '+' then the code, a space and the masked number.
            if (StringUtils.isEmpty(memberInfo.global)){
                mobileEt.setText(CommonUtils.maskPhone(memberInfo.phone));
            }else {
                mobileEt.setText("+"+memberInfo.global+" "+CommonUtils.maskPhone(memberInfo.phone));
            }
            mobileBindBtn.setText(getResString(R.string.modify));
        } else {
            // With verification on the phone field shows a label and is disabled, because binding
            // goes through BindPhoneActivity; with it off the field is cleared and left editable
            // for direct entry.
            if (phoneVerifyEnabled) {
                mobileEt.setText(getResString(R.string.unbound_phone_number));
            } else {
                mobileEt.setText("");
            }
            mobileEt.setEnabled(!phoneVerifyEnabled);
        }
        if (!TextUtils.isEmpty(memberInfo.weChat)) {
            // 显示修改绑定按钮
            infoCompleted = true;
            weChatEt.setText(memberInfo.weChat);
            weChatBindBtn.setText(getResString(R.string.modify));
        }

        if (!TextUtils.isEmpty(memberInfo.qq)) {
            // 显示修改绑定按钮
            infoCompleted = true;
            qqEt.setText(memberInfo.qq);
            qqBindBtn.setText(getResString(R.string.modify));
        }
        // Colour and labels follow existBankCard only; the bind button decides from the same flag
        // which dialog or screen to open.
        if (memberInfo.existBankCard) {
            bindBankTv.setText(getResString(R.string.have_bound_bank_card));
            bankBindBtn.setText(getResString(R.string.unbind));
            bindBankTv.setTextColor(requireContext().getResources().getColor(R.color.text_blue));
        } else {
            bindBankTv.setText(getResString(R.string.unbound_bank_card));
            bankBindBtn.setText(getResString(R.string.bind));
            bindBankTv.setTextColor(requireContext().getResources().getColor(R.color.c_999999));
        }
        // A set withdrawal password locks the field and turns the button into a reset that is
        // shown only when phoneVerifyEnabled is true.
        if (memberInfo.withdraw) {
            withdrawEt.setText(getResString(R.string.have_set_withdrawal_password));
            withdrawEt.setTextColor(getResources().getColor(R.color.text_blue));
            withdrawEt.setEnabled(false);
            withdrawBindBtn.setText(getResString(R.string.reset));
            withdrawBindBtn.setVisibility(phoneVerifyEnabled ? View.VISIBLE : View.GONE);
        } else {
            withdrawEt.setText("");
            withdrawEt.setEnabled(true);
            withdrawEt.setTextColor(getResources().getColor(R.color.c_999999));
            withdrawBindBtn.setText(getResString(R.string.bind));
            withdrawBindBtn.setVisibility(View.VISIBLE);
        }
        // A set question turns the button into a reset shown only when phoneVerifyEnabled is true;
        // with no question the button always shows so one can be set.
        if (memberInfo.existSecurityQuestion) {
            securityQuestionTv.setText(getResString(R.string.have_set_security_questions));
            securityQuestionTv.setTextColor(getResources().getColor(R.color.text_blue));
            securityQuestionBtn.setVisibility(phoneVerifyEnabled ? View.VISIBLE : View.GONE);
            securityQuestionBtn.setText(getResString(R.string.reset));
        } else {
            securityQuestionTv.setText("");
            securityQuestionTv.setTextColor(getResources().getColor(R.color.c_999999));
            securityQuestionBtn.setVisibility(View.VISIBLE);
            securityQuestionBtn.setText(getResString(R.string.set_up));
        }
        // The save button stays visible until a birthday is stored and infoCompleted is true. For
        // example name, sex and birthday all stored hide it, while an email alone with no birthday
        // keeps it shown.
        if (isBirthdayEmpty() || !infoCompleted) {
            saveTv.setVisibility(View.VISIBLE);
        } else {
            saveTv.setVisibility(View.GONE);
        }
    }
}
