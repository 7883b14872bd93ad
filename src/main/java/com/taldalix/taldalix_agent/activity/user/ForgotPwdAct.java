/*
 * Password-reset screen where the user enters a login phone, a contact phone, an SMS code and a
 * new password. The reset button and the SMS button share one validation path. It checks the login
 * phone, then the contact phone, and then calls either sendSmsCode or resetPassword on the
 * presenter. As a MsgCodeView, the activity receives two presenter callbacks. showMsgCode starts a
 * 60-second countdown on the SMS button. resetCountdown shows a success dialog whose OK button
 * returns to LoginAct. initData depends on the views that bindUI has already looked up.
 */
package com.taldalix.taldalix_agent.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.persenter.MsgCodeView;
import com.taldalix.taldalix_agent.persenter.ResetPasswordPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.InputWatcherUtils;
import com.taldalix.taldalix_agent.view.ClearEditText;
import com.taldalix.taldalix_agent.view.VerificationCodeTimer;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class ForgotPwdAct extends XActivity<ResetPasswordPresenter> implements MsgCodeView {

    private Button loginButton;
    private TextView smsCodeButton;
    private ImageView eyeIcon;
    /**
     * Tracks the eye toggle. It starts false, meaning masked, and each tap flips it before the
     * icon and the transformation are chosen from it.
     */
    private boolean passwordVisible = false;
    /**
     * Created in initData and null until then, which is why showMsgCode checks it before starting.
     */
    private VerificationCodeTimer smsCountDownTimer;

    private SmartRefreshLayout refreshLayout;

    private ClearEditText userNameInput;
    private ClearEditText phoneInput;
    private EditText smsCodeInput;
    private ClearNormalEditText passwordInput;

    private SimpleActionBar actionBar;

    /**
     * These three fields look up the same ids as smsCodeButton, eyeIcon and loginButton, so each
     * pair refers to the same view. Listeners hang on these fields, while state changes go through
     * the typed fields.
     */
    private View smsCodeView;
    private View eyeView;
    private View loginView;

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        userNameInput =
                (ClearEditText) rootView.findViewById(R.id.et_user_name);
        phoneInput =
                (ClearEditText) rootView.findViewById(R.id.et_phone);
        smsCodeInput = (EditText) rootView.findViewById(R.id.et_sms_code);
        smsCodeButton = (TextView) rootView.findViewById(R.id.tv_sms_Code);
        passwordInput =
                (ClearNormalEditText) rootView.findViewById(R.id.et_user_pwd);
        eyeIcon = (ImageView) rootView.findViewById(R.id.iv_eye_control);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sr_refresh);

        smsCodeView = rootView.findViewById(R.id.tv_sms_Code);
        eyeView = rootView.findViewById(R.id.iv_eye_control);
        loginView = rootView.findViewById(R.id.btn_login);
        smsCodeView.setOnClickListener(v -> onClick(v));
        eyeView.setOnClickListener(v -> onClick(v));
        loginView.setOnClickListener(v -> onClick(v));
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_eye_control:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    //密码可见
                    eyeIcon.setImageResource(R.mipmap.icon_eye_open);
                    // HideReturnsTransformationMethod shows the plain characters;
                    // PasswordTransformationMethod in the else branch masks them again.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeIcon.setImageResource(R.mipmap.icon_eye_closed);
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the current text.
                passwordInput.setSelection(passwordInput.getText().length());
                break;
            case R.id.btn_login:
            case R.id.tv_sms_Code:
                // Both numbers come from ClearEditText.getPhoneText and must be non-empty with
                // exactly 11 characters; the login phone is checked before the contact phone.
                String phoneNum = userNameInput.getPhoneText();
                String phoneBPhone = phoneInput.getPhoneText();

                // The SMS code and the password are trimmed, so an entry of " abc123 " is sent as
                // "abc123".
                String validateCode = smsCodeInput.getText().toString().trim();
                String userPwd = passwordInput.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
                    if (!TextUtils.isEmpty(phoneBPhone) && phoneBPhone.length() == 11) {

                        // Both buttons share the phone checks; the clicked id then decides whether
                        // to reset the password or only send the SMS code.
                        if (v.getId() == R.id.btn_login) {

                            // Only the reset path checks the password against
                            // FeatureFlags.checkPassword. Sending the SMS code ignores the
                            // password field entirely.
                            if (!FeatureFlags.checkPassword(userPwd)) {
                                ToastUtils.showShort(R.string.str_login_pwd_tip);
                                return;
                            }
                            // Argument order is login phone, contact phone, new password, SMS
                            // code.
                            getP().resetPassword(phoneNum, phoneBPhone, userPwd, validateCode);
                        } else {
                            // The SMS request needs only the two validated phone numbers.
                            getP().sendSmsCode(phoneNum, phoneBPhone);
                        }
                    } else {
                        ToastUtils.showShort("请输入正确的联系手机号");
                        return;
                    }
                } else {
                    ToastUtils.showShort("请输入正确的登录手机号");
                    return;
                }
                break;

        }
    }

    @Override
    public void resetCountdown() {
        // Called by the presenter after a successful reset. OK dismisses the dialog, then
        // finishToActivity with false closes every activity above LoginAct while keeping LoginAct
        // itself open.
        MessageDialog.show(this, "提示", "修改密码成功", "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        ActivityUtils.finishToActivity(LoginAct.class, false);
                        return false;
                    }
                });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Makes the action bar title bold. The left icon pops this screen, acting as the back
        // control.
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);//加粗
        actionBar.getLeftImageView().setOnClickListener((v) -> ActivityJumper.pop(this));
        // Countdown totals 60000 ms and ticks every 1000 ms, so the SMS button counts through 60
        // ticks.
        smsCountDownTimer = new VerificationCodeTimer(smsCodeButton, 60000, 1000);

        // The reset button's enabled state follows the user-name, SMS-code and password inputs.
        InputWatcherUtils.bindButtonState(loginButton,
                userNameInput,
                smsCodeInput,
                passwordInput
        );


        // The refresh layout is used only for overscroll bounce. Refresh and load-more are
        // disabled, and pure scroll mode is turned on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);


    }

    @Override
    public ResetPasswordPresenter newP() {
        return new ResetPasswordPresenter();
    }

    @Override
    public void showMsgCode() {
        ToastUtils.showShort("短信验证码发送成功");
        // Guards against showMsgCode arriving before initData has created the timer.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.start();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }


}
