/*
 * Shown on the UI thread by BaseUploadActivity.takePhoto when the camera permission is refused,
 * this explains why the camera is needed. The confirm button opens system settings through the
 * activity's toSettingAct. The cancel button dismisses the dialog and finishes the activity, so
 * refusing the camera closes the upload screen as well.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class CameraPermissionDialogTask implements Runnable {
    /**
     * Gives the button callbacks access to the requesting activity's context, toSettingAct and
     * finish.
     */
    final BaseUploadActivity activity;

    CameraPermissionDialogTask(BaseUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageDialog.show(activity.context, "提示", "为了正常使用扫码、拍摄照片等服务，请允许晨光应用使用摄像头；您可以通过系统“设置”中开启权限。", "去开启", "取消")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        CameraPermissionDialogTask.this.activity.toSettingAct();
                        return false;
                    }
                }).setCancelButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        // Finishes the requesting activity itself, because without camera access
                        // the capture step cannot go on.
                        CameraPermissionDialogTask.this.activity.finish();
                        return false;
                    }
                });
    }
}
