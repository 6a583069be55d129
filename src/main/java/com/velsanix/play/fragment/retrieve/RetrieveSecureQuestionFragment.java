/*
 * Lets the user set a security question and answer after proving control of a phone by SMS code.
 * On success it posts the question id, answer, phone and code to the save-user endpoint and closes
 * the host activity. View setup loads the question list into the spinner and, when the session has
 * no phone, asks the member endpoint for one. Tapping the countdown view copies the session phone
 * into the phone fields and requests a code, and the SMS listener then shows a tip with a masked
 * number. submitAnswer checks the fields in order, reusing the session phone if no code was
 * requested here.
 */
package com.velsanix.play.fragment.retrieve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.SecurityQuestion;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.SaveUserParam;
import com.velsanix.play.model.result.MemberResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.CountdownView;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import lottery.PhoneCodeType;

import util.LoadingUtils;
import app.util.StringUtils;

import java.util.List;

public class RetrieveSecureQuestionFragment extends BasicFragment {


    /**
     * Null until showSecurityQuestions runs; its order matches the spinner's items, so a spinner
     * position indexes straight into this list.
     */
    private List<SecurityQuestion> securityQuestions;
    private Spinner questionSpinner;
    private EditText answerEdit;
    private EditText verifyCodeEdit;
    private Button submitButton;
    private CountdownView countdownView;
    private TextView tipView;
    /**
     * Filled when the countdown view is tapped, or by submitAnswer's fallback to the session
     * phone; until then it is null and counts as empty.
     */
    private String phone;
    private String phoneGlobal; //手机号的全球化编号


    public static RetrieveSecureQuestionFragment newInstance() {
        Bundle args = new Bundle();
        RetrieveSecureQuestionFragment fragment = new RetrieveSecureQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取会员中心的手机号
     */
    private void loadMemberPhone() {
        // Only a non-empty phone in the response updates the session and switches the label from
        // the bind prompt to the get-code text; a null result, an empty phone or a failure leaves
        // the bind prompt in place.
        HttpRequests.request(AppConfig.config().memberUrl, new BaseParam(), this, new BaseResultCallback<MemberResult>() {
            @Override
            public void onFail(ApiException error) {
                showToast(error.getMsg());
            }

            @Override
            public void onSuccess(MemberResult result) {
                if (result != null && !StringUtils.isEmpty(result.phone)) {
                    UserSession.getInstance().setPhone(result.global, result.phone);
                    countdownView.setText(getResString(R.string.get_verify_code));
                }
            }
        });
    }

    private void loadSecurityQuestions() {
        // The loading overlay is hidden in both callbacks, so neither outcome leaves it on screen.
        LoadingUtils.showLoading(getContext());
        HttpRequests.request(AppConfig.config().securityQuestionUrl, new BaseParam(), this, new BaseResultCallback<List<SecurityQuestion>>() {
            @Override
            public void onFail(ApiException error) {
                LoadingUtils.hideLoading();
                showToast(error.getMsg());
            }

            @Override
            public void onSuccess(List<SecurityQuestion> result) {
                LoadingUtils.hideLoading();
                // A null result leaves securityQuestions null, which lets submitAnswer retry the
                // load later.
                if (result != null) {
                    showSecurityQuestions(result);
                }
            }
        });
    }

    /**
     * Checks run in this order: question, answer, phone, code; the first failure shows a toast and
     * returns before any request is sent.
     */
    private void submitAnswer() {
        String questionValue = getSelectedQuestionId();
        if (StringUtils.isEmpty(questionValue)) {
            showToast(getResString(R.string.select_question));
            // Reloads only when the list never arrived; a list that loaded but was empty is not
            // fetched again.
            if (securityQuestions == null) {
                loadSecurityQuestions();
            }
            return;
        }
        String answerValue = answerEdit.getText().toString().trim();
        if (StringUtils.isEmpty(answerValue)) {
            showToast(getResString(R.string.input_answer));
            return;
        }
        String code = verifyCodeEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phone) && StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
            showToast(getResString(R.string.bind_phone_num_first));
            return;
        }
        // Runs before the code check, so the phone fields can be filled from the session even if
        // the submit then stops for a missing code.
        if (StringUtils.isEmpty(phone) && !StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
            phone = UserSession.getInstance().getUserInfo().phone;
            phoneGlobal = UserSession.getInstance().getUserInfo().phoneGlobal;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getResString(R.string.input_phone_verify_code));
            return;
        }

        // The question id comes from the spinner position and the answer is trimmed; the phone
        // pair is whatever the click handler or the fallback above stored.
        SaveUserParam params = new SaveUserParam();
        params.answerQuestionId = questionValue;
        params.answerQuestionValue = answerValue;
        params.global = phoneGlobal;
        params.phone = phone;
        params.phoneCode = code;

        LoadingUtils.showLoading(getActivity());
        HttpRequests.request(AppConfig.config().saveUserUrl, params, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException error) {
                LoadingUtils.hideLoading();
                showToast(error.getMsg());
            }

            @Override
            public void onSuccess(String result) {
                LoadingUtils.hideLoading();
                showToast(getResString(R.string.set_success));
                // Closes the whole host activity rather than just leaving this fragment.
                requireActivity().finish();
            }
        });
    }


    /**
     * Returns an empty string when the list is null or the position is out of range. For example,
     * an unselected spinner reports -1, and with 3 questions a position of 3 also fails the size
     * check.
     */
    public String getSelectedQuestionId() {
        if (securityQuestions != null && questionSpinner.getSelectedItemPosition() >= 0
                && securityQuestions.size() > questionSpinner.getSelectedItemPosition()) {
            return securityQuestions.get(questionSpinner.getSelectedItemPosition()).id;
        }

        return "";
    }


    /**
     * Builds an array of question texts in list order, so spinner item i shows list.get(i). An
     * empty list gives an empty spinner, and getSelectedQuestionId then returns an empty string.
     */
    public void showSecurityQuestions(List<SecurityQuestion> list) {
        securityQuestions = list;
        String[] questionTexts = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            questionTexts[i] = list.get(i).securityQuestion;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, questionTexts);
        adapter
                .setDropDownViewResource(R.layout.spinner_dropdown_item);
        questionSpinner.setAdapter(adapter);
    }


    /**
     * Uses countdownView, which preInit assigns, so preInit has to run first; the question load
     * starts whether or not a phone is known.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        loadSecurityQuestions();
        //优先获取个人手机号，再获取会员手机号
        if (StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
            countdownView.setText(getResString(R.string.to_bind_phone_num));
            loadMemberPhone();
        } else {
            countdownView.setText(getResString(R.string.get_verify_code));
        }
    }

    @Override
    protected void initListeners() {
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is read on every tap, so a phone stored by loadMemberPhone after
                // setup is picked up here.
                String cachePhone = UserSession.getInstance().getUserInfo().phone;
                String cachePhoneGlobal = UserSession.getInstance().getUserInfo().phoneGlobal;
                if (StringUtils.isEmpty(cachePhone)) {
                    // With no phone in the session, tapping the bind-phone label closes the
                    // activity.
                    requireActivity().finish();
                    return;
                }
                phone = cachePhone;
                phoneGlobal = cachePhoneGlobal;
                countdownView.sendCodeWithCaptcha(phoneGlobal, phone, PhoneCodeType.FORGET_SECURITY_PASSWORD);

            }
        });
        countdownView.setSmsListener(new CountdownView.SmsListener() {
            @Override
            public void onSmsFailed() {
            }

            @Override
            public void onSmsSent(String captcha) {
                // Uses the phone fields set by the tap that sent the code, with the number masked
                // by CommonUtils.maskString.
                tipView.setText(String.format(getResources().getString(R.string.phone_verify_code_send_tip), phoneGlobal, CommonUtils.maskString(phone)));
                tipView.setVisibility(View.VISIBLE);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer();
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        questionSpinner = rootView.findViewById(R.id.security_que_spinner);
        answerEdit = rootView.findViewById(R.id.security_que_et);
        tipView = rootView.findViewById(R.id.tvPhoneVerifyCodeSendTip);
        // Hidden until the first successful send makes it visible.
        tipView.setVisibility(View.GONE);
        countdownView = rootView.findViewById(R.id.tvCountdown);
        countdownView.setTickFormat(3);
        verifyCodeEdit = rootView.findViewById(R.id.etVerifyCode);
        submitButton = rootView.findViewById(R.id.btnSubmit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_retrieve_secure_question;
    }
}
