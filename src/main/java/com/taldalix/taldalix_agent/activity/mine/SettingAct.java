/*
 * Settings screen whose four rows all route through one click handler. Three rows open another
 * screen; the logout row first asks for confirmation and then calls the presenter's
 * checkExistLogin. logout is the public step that clears the stored credentials and the session,
 * then leaves only the login screen in the task.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.user.LoginAct;
import com.taldalix.taldalix_agent.persenter.SettingPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class SettingAct extends XActivity<SettingPresenter> {
    private SimpleActionBar actionBar;
    private View modifyPwdView;
    private View myVersionView;
    private View agreementView;
    private View loginOutView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        modifyPwdView = rootView.findViewById(R.id.rl_modify_pwd);
        myVersionView = rootView.findViewById(R.id.rl_my_version);
        agreementView = rootView.findViewById(R.id.rl_agreement);
        loginOutView = rootView.findViewById(R.id.btn_login_out);

        // Every row shares handleClick, which dispatches on the view id, so a new row needs both a
        // listener here and a matching case there.
        modifyPwdView.setOnClickListener(v -> {handleClick(v);});
        myVersionView.setOnClickListener(v -> handleClick(v) );
        agreementView.setOnClickListener(v -> handleClick(v));
        loginOutView.setOnClickListener(v -> handleClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bolds the title by faking bold on its Paint, so the layout's typeface does not need to
        // change.
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
    }




    /**
     * Ids without a case fall through the switch and do nothing.
     */
    private void handleClick(View v){
        switch (v.getId()){
            case R.id.rl_modify_pwd:
                ActivityJumper.newIntent(this).to(ModifyPwdAct.class).launch();
                break;
            case R.id.rl_my_version:
                ActivityJumper.newIntent(this).to(VersionInfoAct.class).launch();
                break;
            case R.id.rl_agreement:
                // WebAct reads the "url" and "name" extras; a non-empty name becomes its action
                // bar title, otherwise its bar is hidden.
                ActivityJumper.newIntent(this).putString("url","http://c.example/docs/Agent-Privacy-Policy.htm").putString("name","隐私政策").to(WebAct.class).launch();
                break;
            case R.id.btn_login_out:
                // Confirming clears nothing by itself; it only calls checkExistLogin on the
                // presenter. Choosing cancel does nothing at all.
                MessageDialog.show(this, "提示", "是否退出登录", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                getP().checkExistLogin();
                                return false;
                            }
                        });
                break;
        }
    }

    @Override
    public SettingPresenter newP() {
        return new SettingPresenter();
    }

    /**
     * Stored user info and token are overwritten with empty strings rather than removed, so any
     * code reading them must treat "" as signed out. LoginAct is started before the other
     * activities are finished, so the task never has zero screens. finishOtherActivities then
     * keeps only LoginAct, so back cannot return to a signed-in page.
     */
    public void logout(){
        SPUtils.getInstance().put("user_info_key", "");
        SPUtils.getInstance().put("token_key", "");
        UserSession.setUser(null);
        ActivityUtils.startActivity(LoginAct.class);
        ActivityUtils.finishOtherActivities(LoginAct.class);
    }
}
