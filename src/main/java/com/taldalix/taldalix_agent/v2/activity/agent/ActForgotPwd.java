/*
 * Runs the password-reset screen: it collects a login phone, a contact phone, an SMS code and a
 * new password, and hands them to ResetPasswordPresenter. One click handler serves the SMS-code,
 * submit and eye views. The presenter reports back through two MsgCodeView callbacks: showMsgCode
 * starts the resend countdown, and startCountDown shows the success dialog and returns to the
 * login screen. bindUI looks up every view, and initData dereferences those views, so bindUI must
 * run before initData.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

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
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.InputWatcherUtils;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.v2.presenter.ResetPasswordPresenter;
import com.taldalix.taldalix_agent.v2.presenter.MsgCodeView;
import com.taldalix.taldalix_agent.view.ClearEditText;
import com.taldalix.taldalix_agent.view.VerificationCodeTimer;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class ActForgotPwd extends XActivity<ResetPasswordPresenter> implements MsgCodeView {
    ClearEditText userNameEdit;
    ClearEditText phoneEdit;
    EditText smsCodeEdit;
    TextView smsCodeButton;
    ClearNormalEditText pwdEdit;
    ImageView eyeIcon;
    Button loginButton;
    SimpleActionBar actionBar;
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initData for the code button and started only from showMsgCode, so it stays null
     * until initData has run.
     */
    private VerificationCodeTimer countDownTimer;

    /**
     * Starts false, so the first eye tap switches the field to plain text.
     */
    private boolean pwdVisible = false;

    /**
     * These point at the same views as smsCodeButton, eyeIcon and loginButton and are used only to
     * attach the click listener.
     */
    private View eyeClickView;
    private View smsCodeClickView;
    private View loginClickView;

    /**
     * Each of the three actions branches on the id of the tapped view, and any other id is
     * ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sms_Code:
                String name = userNameEdit.getPhoneText();
                String phone = phoneEdit.getPhoneText();
                // The check requires exactly 11 characters, so a 10-character entry is rejected
                // here and no request is sent.
                if (TextUtils.isEmpty(name) || name.length() != 11) {
                    ToastUtils.showShort("请输入正确的登录手机号");
                    return;
                }

                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.showShort("请输入正确的联系手机号");
                    return;
                }

                // The countdown does not start here; it starts only when the presenter calls
                // showMsgCode.
                getP().sendSmsCode(name, phone);
                break;
            case R.id.btn_login:
                String userName = userNameEdit.getPhoneText();
                String userPhone = phoneEdit.getPhoneText();
                // The code and the password are trimmed, so surrounding spaces never reach the
                // presenter.
                String smsCode = smsCodeEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();

                if (TextUtils.isEmpty(userName) || userName.length() != 11) {
                    ToastUtils.showShort("请输入正确的登录手机号");
                    return;
                }

                if (TextUtils.isEmpty(userPhone) || userPhone.length() != 11) {
                    ToastUtils.showShort("请输入正确的联系手机号");
                    return;
                }


                // The password rules live in FeatureFlags.isValidPassword; the phone checks run
                // before it, so a bad phone number is reported first.
                if(!FeatureFlags.isValidPassword(pwd)){
                    ToastUtils.showShort(R.string.str_login_pwd_tip);
                    return;
                }

                // Argument order is login phone, contact phone, password, then SMS code. A
                // successful reset comes back through startCountDown.
                getP().resetPassword(userName, userPhone, pwd, smsCode);
                break;
            case R.id.iv_eye_control:
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeIcon.setImageResource(R.mipmap.icon_eye_open);
                } else {
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeIcon.setImageResource(R.mipmap.icon_eye_closed);
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                pwdEdit.setSelection(pwdEdit.getText().length());
                break;
            default:
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        userNameEdit = rootView.findViewById(R.id.et_user_name);
        phoneEdit = rootView.findViewById(R.id.et_phone);
        smsCodeEdit = rootView.findViewById(R.id.et_sms_code);
        smsCodeButton = rootView.findViewById(R.id.tv_sms_Code);
        pwdEdit = rootView.findViewById(R.id.et_user_pwd);
        eyeIcon = rootView.findViewById(R.id.iv_eye_control);
        loginButton = rootView.findViewById(R.id.btn_login);
        refreshLayout = rootView.findViewById(R.id.sr_refresh);
        smsCodeClickView = rootView.findViewById(R.id.tv_sms_Code);
        eyeClickView = rootView.findViewById(R.id.iv_eye_control);
        loginClickView = rootView.findViewById(R.id.btn_login);

        smsCodeClickView.setOnClickListener(this::onClick);
        eyeClickView.setOnClickListener(this::onClick);
        loginClickView.setOnClickListener(this::onClick);
    }

    @Override
    public void startCountDown() {
        // Despite its name, this callback reports a successful reset. It shows a confirmation
        // dialog and does not start the SMS timer.
        MessageDialog.show(this, "提示", "修改密码成功", "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        // With false, the activities above ActLogin are closed and ActLogin itself
                        // is kept, so the user lands on the login screen.
                        ActivityUtils.finishToActivity(ActLogin.class, false);
                        return false;
                    }
                });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> ActivityJumper.pop(ActForgotPwd.this));

        // A 60000 ms total with 1000 ms ticks gives 60 one-second steps on the code button.
        countDownTimer = new VerificationCodeTimer(smsCodeButton, 60000, 1000);

        // Ties the submit button's state to the login-phone, code and password inputs.
        InputWatcherUtils.watchInputs(loginButton, userNameEdit, smsCodeEdit, pwdEdit);
        // Refresh and load-more are turned off, and pure scroll mode with over-scroll lets the
        // layout only bounce the form.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    public ResetPasswordPresenter newP() {
        return new ResetPasswordPresenter();
    }

    @Override
    public void showMsgCode() {
        ToastUtils.showShort("短信验证码发送成功");
        // The guard covers a callback that arrives before initData has created the timer.
        if (countDownTimer != null) {
            countDownTimer.start();
        }

    }
}
