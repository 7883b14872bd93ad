/*
 * Runnable that explains a denied camera permission in a dialog; requestCameraPermission in
 * BaseUploadFragment posts it through runOnUiThread when the camera request is refused.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class CameraPermissionTip implements Runnable {
    final BaseUploadFragment fragment;

    CameraPermissionTip(BaseUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageDialog.show((AppCompatActivity) fragment.context, "提示",
                "为了正常使用扫码、拍摄照片等服务，请允许示例应用使用摄像头；您可以通过系统“设置”中开启权限。", "去开启", "取消").setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The confirm button opens the settings screen through the fragment so the
                        // camera permission can be turned on there.
                        fragment.toSettingAct();
                        return false;
                    }
                }).setCancelButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();

                        // Cancel dismisses the dialog and then finishes the host activity, so
                        // refusing ends the upload screen.
                        fragment.context.finish();
                        return false;
                    }
                });
    }
}
