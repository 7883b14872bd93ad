/*
 * The first step of adding a merchant: the user enters a phone and a login name, requests an SMS
 * code, then submits it. All three clickable views go through onClick to the presenter
 * (refreshPictureCode, sendSmsCode, checkSmsCode). The presenter answers through showPictureCode,
 * showMsgCode and goToAuthAfterSend. goToAuthAfterSend saves the phone and login name in SPUtils
 * before clearLocalAuthData reads them back. clearLocalAuthData deletes this agent's saved step
 * records for that pair, after which AuthOneActivity opens as a new merchant. A 60-second
 * countdown on the send-code text asks for a new picture code when it ends.
 */
package com.taldalix.taldalix_agent.activity.home;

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
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.auth.AuthOneActivity;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.dao.StepOneBeanDao;
import com.taldalix.taldalix_agent.dao.StepThreeBeanDao;
import com.taldalix.taldalix_agent.dao.StepTwoBeanDao;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;
import com.taldalix.taldalix_agent.persenter.NetInfoAuthPresenter;
import com.taldalix.taldalix_agent.utils.CaptchaImageUtils;
import com.taldalix.taldalix_agent.utils.InputWatcherUtils;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;
import com.taldalix.taldalix_agent.view.VerificationCodeTimer;

import dao.DaoSession;

import router.ActivityJumper;

import org.greenrobot.greendao.AbstractDao;

import per.goweii.actionbarex.SimpleActionBar;

public class NetInfoAuthActivity extends XActivity<NetInfoAuthPresenter> {

    private LinearLayout authCodeLayout;
    private EditText loginNameInput;
    private SimpleActionBar actionBar;
    private Button nextStepButton;
    private TextView sendCodeText;
    private EditText phoneInput;
    private ImageView pictureCodeImage;
    private EditText pictureCodeInput;
    private EditText msgCodeInput;
    private VerificationCodeTimer codeTimer;
    private View pictureCodeView;
    private View nextStepView;
    private View sendCodeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_info_auth;
    }

    /**
     * Returns true only when the phone is exactly 11 characters and the name matches
     * RegexConstants.passwordPattern. Only length is checked for the phone, so a 10-character
     * phone returns false and the name is not looked at.
     */
    private boolean checkNameAndPhone(String phone, String name) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return false;
        } else if (!RegexUtils.isMatch(RegexConstants.passwordPattern, name)) {
            return false;
        }
        return true;
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_picture_code: //刷新验证码
                getP().refreshPictureCode();
                break;
            case R.id.btn_next_step:
                String merAccount = phoneInput.getText().toString().trim();
                String login_name = loginNameInput.getText().toString().trim();
                String msgCode = msgCodeInput.getText().toString().trim();
                // The login name must be 6 to 12 letters or digits, and the two lookaheads reject
                // names made only of digits or only of letters. So abc123 passes, while 123456,
                // abcdef and ab12 fail. The phone and SMS code go to the presenter as typed.
                if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", login_name)) {
                    ToastUtils.showShort("请输入字母和数字组合的登录名");
                } else {
                    getP().checkSmsCode(merAccount, login_name, msgCode);
                }
                break;
            case R.id.tv_send_code:
                String phone1 = phoneInput.getText().toString().trim();
                String name1 = loginNameInput.getText().toString().trim();
                // An invalid phone or name just returns, with no message and no request.
                if (!checkNameAndPhone(phone1, name1)) return;

                getP().sendSmsCode(phone1, name1);
                break;

        }
    }

    @Override
    public void bindUI(View rootView) {
        this.authCodeLayout = (LinearLayout) rootView.findViewById(R.id.ll_auth_code);
        this.loginNameInput = (EditText) rootView.findViewById(R.id.et_login_name);
        this.actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        this.nextStepButton = (Button) rootView.findViewById(R.id.btn_next_step);
        this.sendCodeText = (TextView) rootView.findViewById(R.id.tv_send_code);
        this.phoneInput = (EditText) rootView.findViewById(R.id.et_input_phone);
        this.pictureCodeImage = (ImageView) rootView.findViewById(R.id.iv_picture_code);
        this.pictureCodeInput = (EditText) rootView.findViewById(R.id.et_picture_code);
        this.msgCodeInput = (EditText) rootView.findViewById(R.id.et_msg_code);
        this.pictureCodeView = rootView.findViewById(R.id.iv_picture_code);
        this.nextStepView = rootView.findViewById(R.id.btn_next_step);
        this.sendCodeView = rootView.findViewById(R.id.tv_send_code);
        // All three listeners share onClick, which tells them apart by view id.
        this.pictureCodeView.setOnClickListener(v -> onClick(v));
        this.nextStepView.setOnClickListener(v -> onClick(v));
        this.sendCodeView.setOnClickListener(v -> onClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        this.actionBar.getLeftImageView().setOnClickListener(view -> {
            finish();
        });
        this.actionBar.getRightTextView().setOnClickListener(view -> {
                ActivityJumper.newIntent(NetInfoAuthActivity.this).to(PrepareMerchantActivity.class).launch();
            });
        // Counts down 60,000 ms in 1,000 ms ticks on the send-code text. When it finishes, a new
        // picture code is requested.
        this.codeTimer = new VerificationCodeTimer(this.sendCodeText, 60 * 1000, 1000) {
            @Override
            public void onFinish() {
                super.onFinish();
                getP().refreshPictureCode();
            }
        };
        updateIntNetType();
    }

    @Override
    public NetInfoAuthPresenter newP() {
        return new NetInfoAuthPresenter();
    }

    /***********************
     * InputWatcher
     ******************************/
    class LoginInputWatcher extends SimpleTextWatcher {
        /**
         * Re-reads both fields on any edit, because a change to either one can make the pair valid
         * or invalid.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String phone = phoneInput.getText().toString().trim();
            String name = loginNameInput.getText().toString().trim();
            boolean canSend = checkNameAndPhone(phone, name);
            // Uses the same rule as the send-code check, so the button enables exactly when
            // sending a code would be allowed.
            nextStepButton.setEnabled(canSend);
        }
    }

    private void updateIntNetType() {
        this.authCodeLayout.setVisibility(View.GONE);
        InputWatcherUtils.bindEnableState(this.nextStepButton, this.phoneInput);
        // The same watcher type is attached to both fields, so editing either one re-evaluates the
        // button.
        this.loginNameInput.addTextChangedListener(new LoginInputWatcher());
        this.phoneInput.addTextChangedListener(new LoginInputWatcher());
    }

    public void showPictureCode(String code) {
        // The text is set on the shared captcha instance before createImage, so the bitmap is
        // drawn from this code.
        CaptchaImageUtils.getInstance().setText(code);
        Bitmap bitmap = CaptchaImageUtils.getInstance().createImage();
        this.pictureCodeImage.setImageBitmap(bitmap);
    }

    public void showMsgCode() {
        ToastUtils.showShort("短信验证码发送成功");
        // Guards the case where a send result arrives before initData has created the timer.
        if (codeTimer != null)
            codeTimer.start();
    }

    public void goToAuthAfterSend(String agent_mobile, String contact_name) {

        // These two keys must be written first, because clearLocalAuthData reads mobile and
        // mer_login_name back from SPUtils to find the records to delete.
        SPUtils.getInstance().put("mobile", agent_mobile);
        SPUtils.getInstance().put("mer_login_name", contact_name);

        clearLocalAuthData();//清空本地授权信息
        Bundle bundle = new Bundle();
        bundle.putInt("add_merchant_type", 1);
        // An empty merchantId with type 1 starts AuthOneActivity for a merchant that has no id
        // yet.
        bundle.putString("merchantId", "");
        ActivityUtils.startActivity(bundle, AuthOneActivity.class);

    }


    private void clearLocalAuthData() {

        DaoSession daoSession = BaseApc.getInstance().getDaoSession();

        String aid = SPUtils.getInstance().getString("agent_id_key");
        String agent_mobile = SPUtils.getInstance().getString("mobile");
        String mer_login_name = SPUtils.getInstance().getString("mer_login_name");
        AbstractDao stepOneBeanDao = daoSession.getStepOneBeanDao();
        // The step-one record is matched on agent id, contact phone and login name. greenDAO's
        // unique() returns null when there is no match and throws when more than one row matches.
        // Steps two and three are looked up only when a step-one record exists.
        StepOneBean stepOneBean = (StepOneBean) stepOneBeanDao.queryBuilder().where(StepOneBeanDao.Properties.AgentId.eq(aid),
                StepOneBeanDao.Properties.Contact_phone.eq(agent_mobile),
                StepOneBeanDao.Properties.Login_name.eq(mer_login_name)).unique();
        if (stepOneBean != null) {
            AbstractDao stepTwoBeanDao = daoSession.getStepTwoBeanDao();
            StepTwoBean stepTwoBean = (StepTwoBean) stepTwoBeanDao.queryBuilder().where(StepTwoBeanDao.Properties.AgentId.eq(aid),
                    StepTwoBeanDao.Properties.Mobile.eq(agent_mobile),
                    StepTwoBeanDao.Properties.Login_name.eq(mer_login_name)).unique();
            if (stepTwoBean != null) {
                stepTwoBeanDao.delete(stepTwoBean);
            }

            AbstractDao stepThreeBeanDao = daoSession.getStepThreeBeanDao();
            // Step three is matched on the found step-one contact phone, which the query above has
            // already set equal to the stored mobile.
            StepThreeBean stepThreeBean = (StepThreeBean) stepThreeBeanDao.queryBuilder().where(StepThreeBeanDao.Properties.Contact_phone.eq(stepOneBean.getContact_phone()),
                    StepThreeBeanDao.Properties.AgentId.eq(aid),
                    StepThreeBeanDao.Properties.Login_name.eq(mer_login_name)).unique();
            if (stepThreeBean != null) {
                stepThreeBeanDao.delete(stepThreeBean);
            }

            daoSession.delete(stepOneBean);
            // The SPUtils entry keyed by contact phone + agent id + login name, joined with no
            // separator, is overwritten with an empty string.
            SPUtils.getInstance().put(stepOneBean.getContact_phone() + aid + stepOneBean.getLogin_name(), "");
            stepOneBeanDao.delete(stepOneBean);
        }

    }

}
