/*
 * Collects a phone number and a login name, sends an SMS code, and once the presenter has checked
 * the code, stores both values and opens ActAuthOne as a new merchant. bindUI caches the views and
 * routes three click targets to onClick. initData wires the action bar, creates a 60-second
 * countdown on the send-code text, and then hides the ll_auth_code section and attaches input
 * watchers. Each edit of phone or login name re-runs checkNameAndPhone to enable or disable the
 * next button. showMsgCode, saveAndOpenAuth and refreshPictureCode are public and are not called
 * within this class.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.InputWatcherUtils;
import com.taldalix.taldalix_agent.utils.CaptchaImageUtils;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.presenter.NetInfoAuthPresenter;
import com.taldalix.taldalix_agent.view.VerificationCodeTimer;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 线上认证信息页
 */
public class ActNetInfoAuth extends XActivity<NetInfoAuthPresenter> {

    private SimpleActionBar actionBar;
    private EditText phoneInput;
    private EditText msgCodeInput;
    private EditText pictureCodeInput;
    private ImageView pictureCodeView;
    private TextView sendCodeView;
    private LinearLayout authCodeLayout;
    private Button nextButton;
    private EditText loginNameInput;
    private View nextClickView;
    private View sendCodeClickView;
    private View pictureCodeClickView;
    /**
     * Created in initData and started only by showMsgCode; it stays null until initData has run.
     */
    private VerificationCodeTimer sendCodeTimer;

    /**
     * 监控文本输入,输入值变化就改变一次下一步的按钮状态
     */
    class InputTextWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String inputPhone = phoneInput.getText().toString().trim();
            String inputLoginName = loginNameInput.getText().toString().trim();
            nextButton.setEnabled(checkNameAndPhone(inputPhone, inputLoginName));
        }

    }


    /**
     * Works on trimmed text: the phone must be exactly 11 characters, and the login name must be 6
     * to 12 characters inclusive. For example, a 5-character name fails, a 6-character name passes
     * and a 13-character name fails. Only lengths are checked, not which characters are used.
     */
    private boolean checkNameAndPhone(String inputPhone, String inputLoginName) {
        return !TextUtils.isEmpty(inputPhone) && inputPhone.length() == 11 &&
                !(TextUtils.isEmpty(inputLoginName) || (inputLoginName.length() < 6) || (inputLoginName.length() > 12));
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_picture_code:
                getP().requestPictureCode();
                break;
            case R.id.tv_send_code:
                String inputPhone = phoneInput.getText().toString().trim();
                String inputLoginName = loginNameInput.getText().toString().trim();
                String inputPictureCode = pictureCodeInput.getText().toString().trim();

                // If the check fails, no SMS request is made and nothing is shown; the same rule
                // controls the next button.
                if (checkNameAndPhone(inputPhone, inputLoginName)) {
                    getP().sendSmsCode(inputPhone, inputLoginName);
                }
                break;

            case R.id.btn_next_step:
                String inputPhone2 = phoneInput.getText().toString().trim();
                String inputLoginName2 = loginNameInput.getText().toString().trim();
                String inputMsgCode = msgCodeInput.getText().toString().trim();
                // The SMS code is sent without any local length check; the next button is enabled
                // only by the phone and login-name rule.
                getP().checkSmsCode(inputPhone2, inputLoginName2, inputMsgCode);
                break;
        }
    }

    /**
     * Hides the ll_auth_code section and gives each of the two fields its own watcher, so the next
     * button follows both inputs.
     */
    private void updateIntNetType() {
        authCodeLayout.setVisibility(View.GONE);
        InputWatcherUtils.bindButtonToInputs(nextButton, phoneInput);
        phoneInput.addTextChangedListener(new InputTextWatcher());
        loginNameInput.addTextChangedListener(new InputTextWatcher());
    }


    @Override
    public void bindUI(View rootView) {
        authCodeLayout = rootView.findViewById(R.id.ll_auth_code);
        loginNameInput = rootView.findViewById(R.id.et_login_name);
        actionBar = rootView.findViewById(R.id.action_bar);
        nextButton = rootView.findViewById(R.id.btn_next_step);
        sendCodeView = rootView.findViewById(R.id.tv_send_code);
        phoneInput = rootView.findViewById(R.id.et_input_phone);
        pictureCodeView = rootView.findViewById(R.id.iv_picture_code);
        pictureCodeInput = rootView.findViewById(R.id.et_picture_code);
        msgCodeInput = rootView.findViewById(R.id.et_msg_code);

        // These look up the same ids as pictureCodeView, nextButton and sendCodeView, so they are
        // the same view objects under a second name.
        pictureCodeClickView = rootView.findViewById(R.id.iv_picture_code);
        nextClickView = rootView.findViewById(R.id.btn_next_step);
        sendCodeClickView = rootView.findViewById(R.id.tv_send_code);

        pictureCodeClickView.setOnClickListener(this::onClick);
        nextClickView.setOnClickListener(this::onClick);
        sendCodeClickView.setOnClickListener(this::onClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);

        actionBar.getLeftImageView().setOnClickListener(view -> finish());

        actionBar.getRightTextView().setOnClickListener(view -> ActivityJumper.newIntent(ActNetInfoAuth.this).to(ActPrepareMerchant.class).launch());
        // Counts 60000 ms in 1000 ms steps, which gives 60 ticks. When the countdown ends, a new
        // picture code is requested.
        sendCodeTimer = new VerificationCodeTimer(sendCodeView, 60 * 1000, 1 * 1000) {
            @Override
            public void onFinish() {
                super.onFinish();
                getP().requestPictureCode();
            }
        };
        updateIntNetType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_info_auth;
    }

    public void showMsgCode() {
        ToastUtils.showShort("短信验证码发送成功");
        // The null check covers a call made before initData has created the timer; in that case
        // only the toast appears.
        if (sendCodeTimer != null) {
            sendCodeTimer.start();
        }
    }


    /**
     * Stores the values under "mobile" and "mer_login_name" in the default SPUtils store, then
     * opens ActAuthOne with add_merchant_type 1 and an empty merchantId.
     */
    public void saveAndOpenAuth(String mobile, String loginName) {
        SPUtils.getInstance().put("mobile", mobile);
        SPUtils.getInstance().put("mer_login_name", loginName);
        Bundle bundle = new Bundle();
        bundle.putInt("add_merchant_type", 1);
        bundle.putString("merchantId", "");
        ActivityUtils.startActivity(bundle, ActAuthOne.class);
    }

    @Override
    public NetInfoAuthPresenter newP() {
        return new NetInfoAuthPresenter();
    }

    /**
     * The text is set on the shared CaptchaImageUtils instance before createImage is called, and
     * the bitmap that comes back replaces the picture-code image.
     */
    public void refreshPictureCode(String x) {
        CaptchaImageUtils.getInstance().setText(x);
        Bitmap image = CaptchaImageUtils.getInstance().createImage();
        pictureCodeView.setImageBitmap(image);
    }
}
