/*
 * Lets the signed-in user reset their password by entering a phone number, an SMS code and a new
 * password. bindUI looks up the views and routes three clickable views into onClick, which checks
 * the input and passes requests to ResetPasswordPresenter. The presenter answers through the
 * MsgCodeView callbacks: showMsgCode starts the SMS countdown, and startCountDown shows a success
 * dialog that returns the user to ActLogin. initData configures the fields that bindUI assigns, so
 * bindUI has to run first.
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
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.InputWatcherUtils;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.presenter.MsgCodeView;
import com.taldalix.taldalix_agent.v2.presenter.ResetPasswordPresenter;
import com.taldalix.taldalix_agent.view.ClearEditText;
import com.taldalix.taldalix_agent.view.VerificationCodeTimer;

import per.goweii.actionbarex.SimpleActionBar;

public class ActModifyPwd extends XActivity<ResetPasswordPresenter> implements MsgCodeView {

    SimpleActionBar actionBar;
    ClearEditText userNameEdit;
    EditText smsCodeEdit;
    TextView smsCodeView;
    ClearNormalEditText pwdEdit;
    ImageView eyeIcon;
    Button confirmButton;
    SmartRefreshLayout refreshLayout;
    private View confirmClickView;
    private View eyeClickView;
    private View smsClickView;
    /**
     * Created in initData. Until then it is null, which is why showMsgCode checks for null before
     * starting it.
     */
    private VerificationCodeTimer smsTimer;

    /**
     * Starts hidden and is flipped on each tap of the eye icon. It decides which transformation
     * method the password field uses.
     */
    private boolean passwordVisible = false;

    /**
     * Routes a click by view id: the confirm button submits the reset, the eye icon toggles
     * password visibility, and the SMS text view requests a code. Any other id does nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                String phoneNumber = userNameEdit.getPhoneText();
                String smsCode = smsCodeEdit.getText().toString().trim();
                String newPassword = pwdEdit.getText().toString().trim();

                // The phone must be non-empty and exactly 11 characters long. For example, a
                // 10-digit entry shows the toast and returns before the presenter is called.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    ToastUtils.showShort("请输入正确手机号");
                    return;
                }
                // The password format rule lives in FeatureFlags.isValidPassword. When it fails,
                // the hint string resource is shown and nothing is sent.
                if (!FeatureFlags.isValidPassword(newPassword)) {
                    ToastUtils.showShort(R.string.str_login_pwd_tip);
                    return;
                }
                // Sends the current session's account together with the entered phone, new
                // password and SMS code. UserSession.getUser() must be non-null at this point.
                getP().resetPassword(UserSession.getUser().getAccount(), phoneNumber, newPassword, smsCode);
                break;
            case R.id.iv_eye_control:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    eyeIcon.setImageResource(R.mipmap.icon_eye_open);
                    // HideReturnsTransformationMethod shows the password as plain text.
                    // PasswordTransformationMethod in the else branch masks it again.
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeIcon.setImageResource(R.mipmap.icon_eye_closed);
                }
                // Puts the caret back at the end of the text after the display change, so further
                // typing continues where the user left off.
                pwdEdit.setSelection(pwdEdit.getText().length());
                break;
            case R.id.tv_sms_Code:
                String account = userNameEdit.getPhoneText();
                // Uses the same 11-character phone check as the confirm path before asking the
                // presenter for an SMS code.
                if (TextUtils.isEmpty(account) || account.length() != 11) {
                    ToastUtils.showShort("请输入正确手机号");
                    return;
                }
                getP().sendSmsCode(UserSession.getUser().getAccount(), account);
                break;
        }
    }

    @Override
    public void startCountDown() {
        // Shows the success dialog. Its OK handler dismisses the dialog, opens ActLogin and then
        // finishes every other activity, so the login screen is left alone on the back stack.
        MessageDialog.show(ActModifyPwd.this,
                        "提示", "修改密码成功", "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        ActivityUtils.startActivity(ActLogin.class);
                        ActivityUtils.finishOtherActivities(ActLogin.class);
                        return false;
                    }
                });
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        userNameEdit = (ClearEditText) rootView.findViewById(R.id.et_user_name);
        smsCodeEdit = (EditText) rootView.findViewById(R.id.et_sms_code);
        smsCodeView = (TextView) rootView.findViewById(R.id.tv_sms_Code);
        pwdEdit = (ClearNormalEditText) rootView.findViewById(R.id.et_user_pwd);
        eyeIcon = (ImageView) rootView.findViewById(R.id.iv_eye_control);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sr_refresh);

        // These are looked up with the same ids as confirmButton, eyeIcon and smsCodeView, so they
        // are the same views. Each one forwards its clicks to onClick.
        confirmClickView = rootView.findViewById(R.id.btn_confirm);
        eyeClickView = rootView.findViewById(R.id.iv_eye_control);
        smsClickView = rootView.findViewById(R.id.tv_sms_Code);

        confirmClickView.setOnClickListener(v -> onClick(v));
        eyeClickView.setOnClickListener(v -> onClick(v));
        smsClickView.setOnClickListener(v -> onClick(v));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());

        // Pads the password field by 8dp, converted to pixels so the spacing is the same across
        // screen densities.
        pwdEdit.setmRight(ConvertUtils.dp2px(8));
        // Ties confirmButton to the phone, SMS code and password inputs.
        InputWatcherUtils.watch(confirmButton, userNameEdit, smsCodeEdit, pwdEdit);

        // The refresh layout is used only for over-scroll bounce. Refresh and load-more are turned
        // off, and pure scroll mode is turned on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);

        // Counts down 60,000 ms in 1,000 ms steps, so it ticks 60 times, and it is bound to the
        // "get code" text view.
        smsTimer = new VerificationCodeTimer(smsCodeView, 60 * 1000L, 1000L);

        // Pre-fills the phone field from the session user when a phone number is stored there.
        if (!TextUtils.isEmpty(UserSession.getUser().getPhone())) {
            userNameEdit.setText(UserSession.getUser().getPhone());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public ResetPasswordPresenter newP() {
        return new ResetPasswordPresenter();
    }

    /**
     * Called once the SMS has been sent. It shows the toast and starts the 60-second timer on the
     * code button.
     */
    @Override
    public void showMsgCode() {
        ToastUtils.showShort("短信验证码发送成功");
        if (smsTimer != null) {
            smsTimer.start();
        }
    }
}
