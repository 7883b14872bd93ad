/*
 * Shows the installed app version and lets the user ask VersionPresenter for an update check. The
 * presenter is expected to answer through showUpdateDialog with a VersionBean from the server. The
 * dialog's confirm button opens the bean's URL with an ACTION_VIEW intent. A forced update
 * (forcedUpdate == 1) drops the cancel text and disables back-key dismissal, so going to the
 * update is the only choice the dialog offers.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.v2.presenter.VersionPresenter;

import per.goweii.actionbarex.SimpleActionBar;

public class ActVersionInfo extends XActivity<VersionPresenter> {
    private SimpleActionBar actionBar;
    private TextView versionText;
    private Button updateButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_info;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        versionText = rootView.findViewById(R.id.tv_version_code);
        updateButton = rootView.findViewById(R.id.btn_check_update);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
        // getP() returns the presenter made by newP(). The click only starts the check; any result
        // arrives later through showUpdateDialog.
        updateButton.setOnClickListener(v -> getP().checkVersion());
        // The version name is read from the installed package at runtime, not from the layout.
        versionText.setText("商家通 V" + AppUtils.getAppVersionName());
    }

    @Override
    public VersionPresenter newP() {
        return new VersionPresenter();
    }


    /**
     * Both the cancel text and setCancelable depend on forcedUpdate. With 1 there is no cancel
     * text and the dialog is not cancelable; with any other value, such as 0, "取消" is offered and
     * back can dismiss it.
     */
    public void showUpdateDialog(final VersionBean versionBean) {
        MessageDialog messageDialog = MessageDialog.show(this, "更新" + versionBean.getVersionNumber(),
                versionBean.getMessage(), "去更新",
                versionBean.getForcedUpdate() == 1 ? null : "取消");

        messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // The URL is handed to whatever app handles VIEW for it, such as a browser or
                // store, rather than downloaded here.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(versionBean.getUrl()));
                startActivity(intent);
                return true;
            }
        }).setCancelable(versionBean.getForcedUpdate() != 1);
    }
}
