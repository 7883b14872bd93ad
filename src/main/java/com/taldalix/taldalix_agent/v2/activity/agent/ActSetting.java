/*
 * Settings screen with rows for changing the password, viewing version info, opening the privacy
 * policy in WebAct, and logging out. handleClick routes each row by view id. Logout asks for
 * confirmation, then calls LogoutPresenter.logout. The activity's own logout() clears the stored
 * user info and token, drops the session user and resets the task to ActLogin.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.presenter.LogoutPresenter;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class ActSetting extends XActivity<LogoutPresenter> {
    SimpleActionBar actionBar;
    private View modifyPwdRow;
    private View myVersionRow;
    private View agreementRow;
    private View logoutRow;
    TextView versionView;

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_pwd:
                ActivityJumper.newIntent(this)
                        .to(ActModifyPwd.class)
                        .launch();
                break;
            case R.id.rl_my_version:
                ActivityJumper.newIntent(this)
                        .to(ActVersionInfo.class)
                        .launch();
                break;
            case R.id.rl_agreement:
                // WebAct receives the page address under "url" and its title under "name".
                ActivityJumper.newIntent(this)
                        .putString("url", "http://policy.example/docs/Agent-Privacy-Policy.htm")
                        .putString("name", "隐私政策")
                        .to(WebAct.class)
                        .launch();
                break;
            case R.id.btn_login_out:
                MessageDialog.show(ActSetting.this, "提示", "是否退出登录", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Only the OK button triggers logout. Cancel just closes the
                                // dialog.
                                getP().logout();
                                return false;
                            }
                        });
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        versionView = (TextView) rootView.findViewById(R.id.tv_version);
        modifyPwdRow = rootView.findViewById(R.id.rl_modify_pwd);
        myVersionRow = rootView.findViewById(R.id.rl_my_version);
        agreementRow = rootView.findViewById(R.id.rl_agreement);
        logoutRow = rootView.findViewById(R.id.btn_login_out);

        modifyPwdRow.setOnClickListener(v -> handleClick(v));
        myVersionRow.setOnClickListener(v -> handleClick(v));
        agreementRow.setOnClickListener(v -> handleClick(v));
        logoutRow.setOnClickListener(v -> handleClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
        // Shows the app's version name with a "V" prefix.
        versionView.setText("版本 V" + AppUtils.getAppVersionName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public LogoutPresenter newP() {
        return new LogoutPresenter();
    }

    /**
     * Overwrites the stored user info and token with empty strings and sets the session user to
     * null before opening login, so no signed-in state is left behind.
     */
    public void logout() {
        SPUtils.getInstance().put("user_info_key", "");
        SPUtils.getInstance().put("token_key", "");

        UserSession.setUser(null);
        ActivityUtils.startActivity(ActLogin.class);
        // Finishing every activity except ActLogin means the back button cannot return to screens
        // from the signed-in session.
        ActivityUtils.finishOtherActivities(ActLogin.class);
    }
}
