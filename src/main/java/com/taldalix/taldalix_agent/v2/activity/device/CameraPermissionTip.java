/*
 * Posted by ActDevicesType through runOnUiThread when camera permission is denied. It shows a
 * dialog explaining why the camera is needed, with OK and cancel wired to the two listener
 * classes, which reach the activity through this object's field.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import com.kongzue.dialog.v3.MessageDialog;

class CameraPermissionTip implements Runnable {
    final ActDevicesType activity;

    CameraPermissionTip(ActDevicesType activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageDialog.show(activity.context, "提示", "为了正常使用扫码、拍摄照片等服务，请允许旺铺助手使用摄像头；您可以通过系统“设置”中开启权限。", "去开启", "取消")
                .setOkButton(new CameraPermissionOkListener(this))
                .setCancelButton(new CameraPermissionCancelListener(this));
    }
}
