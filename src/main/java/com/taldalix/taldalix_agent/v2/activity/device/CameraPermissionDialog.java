/*
 * Runnable that ItemChildClickListener posts to the UI thread when camera permission is refused.
 * It shows a prompt whose OK button calls the activity's toSettingAct. Its cancel button dismisses
 * the dialog and finishes the activity, so refusing closes the device screen.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

final class CameraPermissionDialog implements Runnable {
  final ItemChildClickListener listener;

  CameraPermissionDialog(ItemChildClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    MessageDialog.show(
            listener.activity.context,
            "提示",
            "为了正常使用扫码、拍摄照片等服务，请允许易店通使用摄像头；您可以通过系统“设置”中开启权限。",
            "去开启",
            "取消")
        .setOkButton(
            new OnDialogButtonClickListener() {
              @Override
              public boolean onClick(BaseDialog baseDialog, View v) {
                listener.activity.toSettingAct();
                return false;
              }
            })
        .setCancelButton(
            new OnDialogButtonClickListener() {
              @Override
              public boolean onClick(BaseDialog baseDialog, View v) {
                // The dialog is dismissed before finish so it is not left attached to a finishing
                // activity.
                baseDialog.doDismiss();
                listener.activity.finish();
                return false;
              }
            });
  }
}
