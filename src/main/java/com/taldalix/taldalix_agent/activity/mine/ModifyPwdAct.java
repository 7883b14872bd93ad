/*
 * Lets a logged-in user reset the login password after phone verification. bindUI routes the three
 * clickable views into onClick, which does one of three things by view id: toggles password
 * visibility, asks the presenter to send an SMS code, or submits the reset after checking the
 * phone length and the password rule. The presenter answers through the MsgCodeView methods.
 * showMsgCode starts the resend countdown built in initData, and resetCountdown shows the success
 * dialog and sends the app back to the login screen. Both requests read the account from
 * UserSession, so a user must be present there.
 */
package com.taldalix.taldalix_agent.activity.mine;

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
import com.taldalix.taldalix_agent.activity.user.LoginAct;
import com.taldalix.taldalix_agent.persenter.MsgCodeView;
import com.taldalix.taldalix_agent.persenter.ResetPasswordPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.InputWatcherUtils;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.ClearEditText;
import com.taldalix.taldalix_agent.view.VerificationCodeTimer;

import per.goweii.actionbarex.SimpleActionBar;

public class ModifyPwdAct extends XActivity<ResetPasswordPresenter> implements MsgCodeView {

    SimpleActionBar actionBar;
    ClearEditText phoneEdit;
    EditText codeEdit;
    TextView sendCodeText;
    ClearNormalEditText pwdEdit;
    ImageView eyeIcon;
    Button confirmButton;
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initData over sendCodeText and null until then, which is why showMsgCode checks
     * it before starting.
     */
    private VerificationCodeTimer countDownTimer;
    private View confirmButtonView;
    private View eyeView;
    private View sendCodeView;

    /**
     * Starts false to match the masked input; each eye tap flips it, and the new value picks both
     * the icon and the transformation.
     */
    private boolean passwordVisible = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        phoneEdit = (ClearEditText) rootView.findViewById(R.id.et_user_name);
        codeEdit = (EditText) rootView.findViewById(R.id.et_sms_code);
        sendCodeText = (TextView) rootView.findViewById(R.id.tv_sms_Code);
        pwdEdit = (ClearNormalEditText) rootView.findViewById(R.id.et_user_pwd);
        eyeIcon = (ImageView) rootView.findViewById(R.id.iv_eye_control);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sr_refresh);
        confirmButtonView = rootView.findViewById(R.id.btn_confirm);
        eyeView = rootView.findViewById(R.id.iv_eye_control);
        sendCodeView = rootView.findViewById(R.id.tv_sms_Code);
        // All three listeners feed the single onClick, which branches on the view id.
        confirmButtonView.setOnClickListener(view -> onClick(view));
        eyeView.setOnClickListener(view -> onClick(view));
        sendCodeView.setOnClickListener(view -> onClick(view));
    }

    // 定义点击事件
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eye_control:
                // 密码框眼睛图标切换
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    eyeIcon.setImageResource(R.mipmap.icon_eye_open);
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeIcon.setImageResource(R.mipmap.icon_eye_closed);
                }
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character.
                pwdEdit.setSelection(pwdEdit.getText().length());
                break;

            case R.id.tv_sms_Code:
                // 获取短信验证码
                String phone = phoneEdit.getPhoneText();
                // A phone counts as valid only when it is non-empty and exactly 11 characters
                // long; a 10-character entry only shows the toast and sends nothing.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    getP().sendSmsCode(UserSession.getUser().getAccount(), phone);
                } else {
                    ToastUtils.showShort("请输入正确手机号");
                }
                break;

            case R.id.btn_confirm:
                // 确认
                String phoneText = phoneEdit.getPhoneText();
                // The code is trimmed but not checked here; only the phone and the password gate
                // the request.
                String code = codeEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneText) || phoneText.length() != 11) {
                    ToastUtils.showShort("请输入正确手机号");
                } else if (!FeatureFlags.isPwdRegexSuccess(pwd)) {
                    // Reached only with a valid phone, so when both are wrong the phone toast is
                    // the one shown; the password must pass FeatureFlags.isPwdRegexSuccess.
                    ToastUtils.showShort(R.string.str_login_pwd_tip);
                } else {
                    getP().resetPassword(UserSession.getUser().getAccount(), phoneText, pwd, code);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Despite its name, this callback reports a successful reset and shows a confirmation dialog.
     */
    @Override
    public void resetCountdown() {
        MessageDialog.show(this, "提示", "修改密码成功", "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                // Starting LoginAct and then finishing every other activity leaves the login
                // screen as the only one, so back cannot return to the pages the user saw while
                // logged in.
                ActivityUtils.startActivity(LoginAct.class);
                ActivityUtils.finishOtherActivities(LoginAct.class);
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());
        pwdEdit.setmRight(ConvertUtils.dp2px(8));
        // Hands the confirm button and the three inputs to InputWatcherUtils together.
        InputWatcherUtils.watchInputs(confirmButton, phoneEdit, codeEdit, pwdEdit);
        // Refresh and load-more are off, and pure scroll mode with over-scroll drag and bounce
        // keeps only the elastic scrolling effect.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // One timer over sendCodeText, built with 60000 and 1000, serves every resend; it is
        // started only from showMsgCode.
        countDownTimer = new VerificationCodeTimer(sendCodeText, 60000, 1000);
        // The phone field is pre-filled from the session only when the stored phone is non-empty;
        // otherwise it stays blank.
        if (!TextUtils.isEmpty(UserSession.getUser().getPhone())) {
            phoneEdit.setText(UserSession.getUser().getPhone());
        }
    }

    @Override
    public ResetPasswordPresenter newP() {
        return new ResetPasswordPresenter();
    }

    /**
     * The success toast comes first and the countdown starts only on this path, so a failed send
     * starts no countdown.
     */
    @Override
    public void showMsgCode() {
        ToastUtils.showShort("短信验证码发送成功");
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
}
