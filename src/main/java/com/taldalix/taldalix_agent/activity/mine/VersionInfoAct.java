/*
 * Shows the installed version name and, when the button is tapped, asks the presenter to check for
 * a newer release. showUpdateDialog is the public method that presents a release described by a
 * VersionBean. Choosing update hands the release URL to whichever app handles ACTION_VIEW.
 */
package com.taldalix.taldalix_agent.activity.mine;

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
import com.taldalix.taldalix_agent.persenter.VersionPresenter;

import per.goweii.actionbarex.SimpleActionBar;

public class VersionInfoAct extends XActivity<VersionPresenter> {
    private SimpleActionBar actionBar;
    private TextView versionCodeView;
    private Button checkUpdateButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_version_info;
    }


    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        versionCodeView = rootView.findViewById(R.id.tv_version_code);
        checkUpdateButton = rootView.findViewById(R.id.btn_check_update);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
        checkUpdateButton.setOnClickListener(v -> {
            getP().checkVersion();
        });
        // The version name comes from the installed package through AppUtils and is prefixed with
        // the fixed label, so it always matches the running build.
        versionCodeView.setText("商户助手 V"+ AppUtils.getAppVersionName());
    }

    @Override
    public VersionPresenter newP() {
        return new VersionPresenter();
    }


    /**
     * When getForcedUpdate() is 1, the cancel text is null, so no cancel button appears, and
     * setCancelable(false) stops back or an outside tap from closing the dialog. Any other value,
     * for example 0, shows both buttons and allows dismissal.
     */
    public void showUpdateDialog(VersionBean versionBean){
        MessageDialog.show(this, "更新"+ versionBean.getVersionNumber(), versionBean.getMessage(), "去更新", versionBean.getForcedUpdate() == 1?null:"取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Builds an implicit view intent from the bean's URL as given, with no
                        // check of its scheme, so the handling app is chosen by the system.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(versionBean.getUrl()));
                        startActivity(intent);
                        return true;
                    }
                }).setCancelable(versionBean.getForcedUpdate() == 1?false:true);
    }
}
