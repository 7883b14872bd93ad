/*
 * Runs the login screen: phone and password entry behind a privacy-consent checkbox, plus links to
 * the policy page, password reset and a server picker. On start it pre-fills the saved phone and,
 * until the user accepts, shows a non-cancelable consent dialog built from the embedded
 * agreementJson. A valid login is passed to LoginPresenter. After that, checkMerchantAndEnter
 * either launches the merchant H5 step for result 10001, which onActivityResult completes, or
 * calls goToHome directly. goToHome picks ActMainOld or ActMain from the session user and finishes
 * this screen.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AgreemenBean;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.UrlBean;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.H5Dirs;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.InputWatcherUtils;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.presenter.LoginPresenter;
import com.taldalix.taldalix_agent.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class ActLogin extends XActivity<LoginPresenter> {
    public static final int DEFAULT_VALUE = 0;

    private CheckBox agreeCheckBox;
    private ClearEditText phoneEdit;
    private ClearNormalEditText pwdEdit;
    private Button loginButton;
    private ImageView eyeIcon;
    private View eyeClickView;
    private View loginClickView;
    private View agreementView;
    private View pwdResetView;
    private View ipSetClickView;
    /**
     * Drives only the eye icon; whether the password is masked is read from the field's current
     * transformation method.
     */
    private boolean pwdVisible = false;
    private SimpleActionBar actionBar;
    private TextView ipSetView;
    /**
     * Consent data parsed by showAgreementDialog. Its versionNumber "1" becomes the stored
     * agreementVersion, and each agreements message is turned into a link wherever that text
     * appears inside agreementContent.message.
     */
    String agreementJson= "{\n" +
            "            \"result\": true,\n" +
            "            \"agreements\": [\n" +
            "                {\n" +
            "                    \"message\": \"《隐私政策》\",\n" +
            "                    \"url\": \"http:\\/\\/docs.example\\/docs\\/Agent-Privacy-Policy.htm\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"agreementContent\": {\n" +
            "                \"id\": null,\n" +
            "                \"versionNumber\": \"1\",\n" +
            "                \"platform\": null,\n" +
            "                \"channel\": null,\n" +
            "                \"url\": \"http:\\/\\/docs.example\\/docs\\/Agent-Privacy-Policy.htm\",\n" +
            "                \"message\": \"温馨提示\\r\\n我们更新了用户隐私权政策内容。\\r\\n我们非常重视您的个人信息和隐私保护。\\r\\n为了更好地保障您的个人权益，在使用我们的产品前，请您务必审慎阅读并充分理解《隐私政策》内容，\\r\\n我们会按照政策内容收集、使用和共享您的个人信息。\\r\\n\\r\\n\\r\\n点击同意即表示您已阅读并同意《隐私政策》\",\n" +
            "                \"forcedUpdate\": null,\n" +
            "                \"createTime\": null\n" +
            "            }\n" +
            "        }";
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The keyboard is hidden before validation so that any toast is not covered by it.
                KeyboardUtils.hideSoftInput(ActLogin.this);
                String name = phoneEdit.getPhoneText();
                // The password is not trimmed here and is sent exactly as typed.
                String pwd = pwdEdit.getText().toString();

                if (TextUtils.isEmpty(name) || name.length() != 11) {
                    ToastUtils.showShort("请输入正确手机号");
                    return;
                }

                // The checkbox is checked on every login attempt, not only on the first.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.showShort("请勾选同意隐私政策");
                    return;
                }
                // Success and failure are handled outside this class; checkMerchantAndEnter is
                // public for that next step.
                getP().login(name, pwd);

                break;
            case R.id.iv_eye_control:
                pwdVisible = !pwdVisible;
                eyeIcon.setImageResource(pwdVisible ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_closed);
                // The mode is toggled from the field's actual transformation method, so a masked
                // field becomes plain and the reverse.
                if (pwdEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                // Moves the cursor to the end, because swapping the transformation can reposition
                // it.
                Editable etable = pwdEdit.getText();
                if (etable != null) {
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.tv_agreement:
                ActivityJumper.newIntent(this)
                        .putString("url", "http://docs.example/docs/Agent-Privacy-Policy.htm")
                        .putString("name", "隐私政策")
                        .to(WebAct.class)
                        .launch();
                break;
            case R.id.tv_pwd_reset:
                ActivityJumper.newIntent(this)
                        .to(ActForgotPwd.class)
                        .launch();
                break;

            case R.id.tv_ip_set:
                // Menu entries follow values() order, so the tapped index maps straight back to
                // urlBeans[index].
                UrlBean[] urlBeans = UrlBean.values();
                List<CharSequence> descArr = new ArrayList<>();
                for (UrlBean bean : urlBeans) {
                    descArr.add(bean.toString());
                }
                // The menu title shows the server currently in use.
                BottomMenu.show(context, Api.getUrlBean().toString(), descArr, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        UrlBean result = urlBeans[index];
                        // Saves the choice and rebuilds the API. It then blanks the stored user
                        // info and token, clears the session user and deletes cached H5 resources,
                        // so nothing from the old server is reused.
                        SPUtils.getInstance().put("SP_URL_DESC", result.toString());
                        Api.resetApi();
                        SPUtils.getInstance().put("user_info_key", "");
                        SPUtils.getInstance().put("token_key", "");
                        UserSession.setUser(null);

                        FileUtils.deleteAllInDir(H5Dirs.getH5ResDir(ActLogin.this.context));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        agreeCheckBox = rootView.findViewById(R.id.cb);
        ipSetView = rootView.findViewById(R.id.tv_ip_set);
        phoneEdit = rootView.findViewById(R.id.et_user_name);
        pwdEdit = rootView.findViewById(R.id.et_user_pwd);
        loginButton = rootView.findViewById(R.id.btn_login);
        eyeIcon = rootView.findViewById(R.id.iv_eye_control);
        eyeClickView = rootView.findViewById(R.id.iv_eye_control);
        loginClickView = rootView.findViewById(R.id.btn_login);
        agreementView = rootView.findViewById(R.id.tv_agreement);
        pwdResetView = rootView.findViewById(R.id.tv_pwd_reset);
        ipSetClickView = rootView.findViewById(R.id.tv_ip_set);

        eyeClickView.setOnClickListener(this::onClick);
        loginClickView.setOnClickListener(this::onClick);
        agreementView.setOnClickListener(this::onClick);
        pwdResetView.setOnClickListener(this::onClick);
        ipSetClickView.setOnClickListener(this::onClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        InputWatcherUtils.watchInputs(loginButton, phoneEdit, pwdEdit);
        // Pre-fills the last saved phone; SPUtils returns an empty string when the key is missing.
        String phone = SPUtils.getInstance().getString("phone_key");
        phoneEdit.setText(phone);
        // Called on every start, but the dialog appears only while isAgreementFirst is still true.
        showAgreementDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the request code used in checkMerchantAndEnter. Cancelling the H5 step
        // leaves the user on this screen.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            goToHome();
        }
    }

    /**
     * Any existing ActMain is finished first. Both branches dereference UserSession.getUser(), so
     * a user must be in the session before this is called.
     */
    public void checkMerchantAndEnter() {
        ActivityUtils.finishActivity(ActMain.class);
        Bundle bundle;

        if (FeatureFlags.isEnabled("B001")) {
            bundle = new Bundle();
            // For a user phone 13800000000 the H5 path becomes
            // "/#/pages/login/codeInput?phone=13800000000".
            bundle.putString("BUNDLE_KEY1", String.format("%s?phone=%s", "/#/pages/login/codeInput", UserSession.getUser().getPhone()));
            // Request code 10001 must stay equal to the one checked in onActivityResult.
            ActivityUtils.startActivityForResult(bundle, this, ActMerManageH5.class, 10001);
        } else {
            goToHome();
        }
    }

    /**
     * 首页
     */
    private void goToHome() {
        // Direct-role users and this one fixed account get ActMainOld; everyone else gets ActMain.
        // Both are launched with from=login.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT || "13800000001".equals(UserSession.getUser().getAccount())) {
            ActivityJumper.newIntent(this)
                    .to(ActMainOld.class)
                    .putString("from", "login")
                    .launch();
        } else {
            ActivityJumper.newIntent(this)
                    .to(ActMain.class)
                    .putString("from", "login")
                    .launch();
        }

        // Finishing removes the login screen, so Back from the main screen does not return here.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean enableSc() {
        return false;
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }


    /**
     * 展示隐私弹窗
     */
    public void showAgreementDialog() {
        // The consent content comes from the embedded string, not from the network.
        AgreemenBean bean = JsonUtils2.fromJson2(agreementJson,AgreemenBean.class);
        boolean isFirst = SPUtils.getInstance().getBoolean("isAgreementFirst",true);
        SPUtils.getInstance().getInt("agreementVersion",-1);
        // Only a digits-only versionNumber is converted to a number: "1" gives 1, while "1.0"
        // fails the regex and gives -1.
        int confirmVersion = RegexUtils.isMatch("[0-9]*",bean.getAgreementContent().getVersionNumber())?Integer.valueOf(bean.getAgreementContent().getVersionNumber()):-1;

        // The flag defaults to true, so a fresh install always sees the dialog until Confirm is
        // tapped.
        if(isFirst){

            String content = bean.getAgreementContent().getMessage();
            SpannableString string = new SpannableString(content);

            // Each agreement gets its own span, which opens that agreement's url and title in
            // WebAct.
            for(AgreemenBean.AgreementsBean agreement:bean.getAgreements()){
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        ActivityJumper.newIntent(ActLogin.this)
                                .putString("url", agreement.getUrl())
                                .putString("name", agreement.getMessage())
                                .to(WebAct.class)
                                .launch();                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The underline is removed; the link is marked only by the color span
                        // added below.
                        ds.setUnderlineText(false);
                    }
                };

                if(content.contains(agreement.getMessage())){
                    // indexOf finds only the first match. 《隐私政策》 appears twice in the message, so
                    // only its first occurrence becomes a link.
                    int startIndex = content.indexOf(agreement.getMessage());
                    int endIndex  = content.indexOf(agreement.getMessage())+agreement.getMessage().length();
                    //1.超链接点击事件
                    string.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //3.文字颜色改变
                    string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            }

            // The dialog is made non-cancelable, so the user can close it only with Cancel or
            // Confirm.
            CustomDialog.show(this, R.layout.layout_agreemen_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tv_content = v.findViewById(R.id.tv_content);
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    TextView tv_confirm = v.findViewById(R.id.tv_confirm);


                    tv_content.setText(string);
                    // Without LinkMovementMethod, the ClickableSpans in the text would not respond
                    // to taps.
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining closes every activity, so the app cannot be used without
                            // consent.
                            ActivityUtils.finishAllActivities();
                        }
                    });
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming clears the first-run flag and records confirmVersion, so
                            // later starts skip the dialog.
                            SPUtils.getInstance().put("isAgreementFirst",false);
                            SPUtils.getInstance().put("agreementVersion",confirmVersion);
                            dialog.doDismiss();
                        }
                    });
                }
            }).setCancelable(false);
        }
    }

}
