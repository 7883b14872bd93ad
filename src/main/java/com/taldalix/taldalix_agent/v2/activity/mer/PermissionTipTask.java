/*
 * Shows the camera permission prompt once ScanPermissionListener finds the permission denied; it
 * is run on the UI thread through runOnUiThread. The confirm button calls the activity's
 * toSettingAct. The cancel button dismisses the dialog and closes the ActMaintain screen.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class PermissionTipTask implements Runnable {
    /**
     * Used to reach the ActMaintain instance, both for its context and to finish it.
     */
    final ScanPermissionListener listener;

    PermissionTipTask(ScanPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final String title = "提示";
        final String message = "为了正常使用扫码、拍摄照片等服务，请允许示例应用使用摄像头；您可以通过系统“设置”中开启权限。";
        final String okMessage = "去开启";
        final String cancelMessage = "取消";
        MessageDialog.show(listener.activity.context, title, message, okMessage, cancelMessage)
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        listener.activity.toSettingAct();
                        return false;
                    }
                })
                .setCancelButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        // Declining closes the whole maintenance screen, not only the dialog.
                        listener.activity.finish();
                        return false;
                    }
                });
    }
}
