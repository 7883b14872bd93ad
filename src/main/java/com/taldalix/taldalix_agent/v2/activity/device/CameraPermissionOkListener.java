/*
 * OK button of the camera-permission dialog: it calls the held activity's toSettingAct and does
 * not dismiss the dialog itself.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class CameraPermissionOkListener implements OnDialogButtonClickListener {
    final CameraPermissionTip tip;

    CameraPermissionOkListener(CameraPermissionTip tip) {
        this.tip = tip;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        tip.activity.toSettingAct();
        return false;
    }
}
