/*
 * Runnable that shows the same location-permission prompt for an ActAuthTwo activity, with the
 * same two buttons.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class ActAuthTwoLocationTip implements Runnable {
    final ActAuthTwo activity;

    ActAuthTwoLocationTip(ActAuthTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageDialog.show(activity.context, "提示", "为了正常使用云店宝，请允许云店宝使用定位权限，在“手机设置-权限管理”中开启权限。", "去开启", "取消").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Only calls toSettingAct; the activity is not finished on this path, unlike
                // cancel.
                activity.toSettingAct();
                return false;
            }
        }).setCancelButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Cancel closes the dialog first and then finishes the activity.
                baseDialog.doDismiss();
                activity.finish();
                return false;
            }
        });
    }
}
