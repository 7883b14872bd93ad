/*
 * Shows a two-button dialog explaining that camera access is needed for scanning and taking
 * photos. It is posted with runOnUiThread when the camera permission is refused. The confirm
 * button calls the activity's toSettingAct, and the cancel button dismisses the dialog and
 * finishes the activity.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class CameraPermissionDialog implements Runnable {
    final BaseUploadMultipleActivity activity;
    CameraPermissionDialog(BaseUploadMultipleActivity baseUploadMultipleActivity) {
        activity = baseUploadMultipleActivity;
    }
    @Override
    public void run() {
       MessageDialog.show(activity.context, "提示", "为了正常使用扫码、拍摄照片等服务，请允许示例应用使用摄像头；您可以通过系统“设置”中开启权限。",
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
                        // Finishing here means a refused camera permission closes the whole upload
                        // screen, not just this capture.
                        activity.finish();
                        return false;
                    }
                });
    }
}
