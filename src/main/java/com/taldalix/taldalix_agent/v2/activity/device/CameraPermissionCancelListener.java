/*
 * Cancel button of the camera-permission dialog: it dismisses the dialog and finishes the
 * ActDevicesType held by the tip, so declining also leaves the device-type screen.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class CameraPermissionCancelListener implements OnDialogButtonClickListener {
    final CameraPermissionTip tip;

    CameraPermissionCancelListener(CameraPermissionTip tip) {
        this.tip = tip;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        tip.activity.finish();
        return false;
    }
}
