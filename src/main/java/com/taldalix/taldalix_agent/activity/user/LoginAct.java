/*
 * Phone-and-password login screen with links to the privacy policy, password reset and
 * server-address settings. bindUI routes every clickable view to one onClick that dispatches on
 * the view id. Login is sent to the presenter only after an 11-character phone and a checked
 * privacy box. navigateToMain is public so the login flow can call it after success. It replaces
 * any running ActMain with a fresh one marked from=login, then finishes this screen. initData
 * pre-fills the phone from the "phone_key" preference.
 */
package com.taldalix.taldalix_agent.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.IpSetActivity;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.persenter.LoginPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.InputWatcherUtils;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.view.ClearEditText;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class LoginAct extends XActivity<LoginPresenter> {
    private TextView ipSetLabel;
    private Button loginButton;
    private ImageView eyeIcon;
    private CheckBox privacyCheckBox;
    /**
     * Drives only the eye icon. Masking is decided separately from the current transformation
     * method, so the icon and the masking are toggled independently.
     */
    private boolean passwordVisible = false;
    private SimpleActionBar actionBar;
    private ClearEditText userNameInput;
    private ClearNormalEditText passwordInput;
    private View eyeView;
    private View loginView;
    private View agreementView;
    private View pwdResetView;
    private View ipSetView;

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        privacyCheckBox = rootView.findViewById(R.id.cb);
        ipSetLabel = (TextView) rootView.findViewById(R.id.tv_ip_set);
        userNameInput =
                (ClearEditText) rootView.findViewById(R.id.et_user_name);
        passwordInput =
                (ClearNormalEditText) rootView.findViewById(R.id.et_user_pwd);
        loginButton =  rootView.findViewById(R.id.btn_login);
        eyeIcon =  rootView.findViewById(R.id.iv_eye_control);
        // eyeView and loginView resolve the same ids as eyeIcon and loginButton, so each pair is
        // one view.
        eyeView =  rootView.findViewById(R.id.iv_eye_control);
        loginView =  rootView.findViewById(R.id.btn_login);
        agreementView =  rootView.findViewById(R.id.tv_agreement);
        pwdResetView =  rootView.findViewById(R.id.tv_pwd_reset);
        ipSetView =  rootView.findViewById(R.id.tv_ip_set);
        eyeView.setOnClickListener(v -> {
            onClick(v);
        });

        loginView.setOnClickListener(v -> {
            onClick(v);
        });

        agreementView.setOnClickListener(v -> {
            onClick(v);
        });
        pwdResetView.setOnClickListener(v -> {
            onClick(v);
        });

        ipSetView.setOnClickListener(v -> {
            onClick(v);
        });

    }


    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_eye_control:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    eyeIcon.setImageResource(R.mipmap.icon_eye_open);
                } else {
                    eyeIcon.setImageResource(R.mipmap.icon_eye_closed);

                }

                // The comparison works because getInstance returns a shared instance. If the field
                // currently shows plain text it is masked; any other method, including the
                // layout's default, switches to plain text.
                if (passwordInput.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                Editable text = passwordInput.getText();
                if (text != null) {
                    // Moves the cursor to the end after the transformation changes. The null check
                    // skips this when getText returns null.
                    Selection.setSelection(text, text.length());
                }
                break;
            case R.id.btn_login:
                String userName = userNameInput.getPhoneText();
                // The password is used untrimmed and is not length-checked here, unlike the phone.
                String userPwd =  passwordInput.getText().toString();
                // Example: a 10-digit entry fails the length check and shows the phone toast. The
                // phone is checked before the privacy box, so a bad number is reported first.
                if (TextUtils.isEmpty(userName) || userName.length() != 11) {
                    ToastUtils.showShort("请输入正确手机号");
                    return;
                }
                if (!privacyCheckBox.isChecked()) {
                    ToastUtils.showShort("请勾选同意隐私政策");
                    return;
                }
                getP().login(userName, userPwd);
                break;
            case R.id.tv_agreement:
                // WebAct receives the page address under "url" and the title under "name".
                ActivityJumper.newIntent(this)
                        .putString("url", "http://c.agent-portal.example/docs/Agent-Privacy-Policy.htm")
                        .putString("name", "隐私政策")
                        .to(WebAct.class)
                        .launch();
                break;
            case R.id.tv_pwd_reset:
                ActivityJumper.newIntent(this)
                        .to(ForgotPwdAct.class)
                        .launch();
                break;
            case R.id.tv_ip_set:
                ActivityJumper.newIntent(this)
                        .to(IpSetActivity.class)
                        .launch();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The login button's enabled state follows the phone and password inputs.
        InputWatcherUtils.bindButtonState( loginButton, userNameInput,
                passwordInput);

        // Pre-fills the last saved phone so returning users need only the password.
        String phoneNum = SPUtils.getInstance().getString("phone_key");
        userNameInput.setText(phoneNum);
    }

    public void navigateToMain() {
        // 登录成功，返回主页面
        ActivityUtils.finishActivity(ActMain.class);
        ActivityJumper.newIntent(this)
                .to(ActMain.class)
                .putString("from", "login")
                .launch();
        // Finishing login means Back from the main screen does not return here.
        this.finish();
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
