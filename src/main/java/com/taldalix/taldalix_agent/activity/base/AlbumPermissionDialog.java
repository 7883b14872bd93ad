/*
 * Shows a two-button dialog telling the user that album access is denied. It is posted with
 * runOnUiThread when the gallery permission is refused. The confirm button calls the activity's
 * toSettingAct. The cancel button dismisses the dialog and finishes the activity.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class AlbumPermissionDialog implements Runnable {
    final BaseUploadMultipleActivity activity;
    AlbumPermissionDialog(BaseUploadMultipleActivity baseUploadMultipleActivity) {
        activity = baseUploadMultipleActivity;
    }
    @Override
    public void run() {
       MessageDialog.show(activity.context, "提示", "您未开启相册权限，请允许示例应用使用相册权限。您可以通过系统“设置”中开启权限",
                "去开启",
                "取消")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        activity.toSettingAct();
                        return false;
                    }
                })
                .setCancelButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        // Finishing here means a refused album permission closes the whole upload
                        // screen, not just this pick attempt.
                        activity.finish();
                        return false;
                    }
                });
    }
}
