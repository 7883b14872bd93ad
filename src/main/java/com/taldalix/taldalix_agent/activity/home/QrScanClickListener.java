/*
 * Opens the QR scan screen for NetSelDeviceAct once camera permission is granted, or shows a toast
 * when it is refused.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.utils.PermissionRequester;

import per.goweii.actionbarex.listener.OnRightImageClickListener;

class QrScanClickListener implements OnRightImageClickListener {
    final NetSelDeviceAct activity;

    QrScanClickListener(NetSelDeviceAct act) {
        this.activity = act;
    }

    @Override
    public void onClick() {
        PermissionRequester.requestCameraPermission(activity.context).subscribe((code) -> {
            if (code) {
                // Request code 0; NetSelDeviceAct reads the scan in onActivityResult.
                activity.startActivityForResult((new Intent(activity.context, QrScanActivity.class)).putExtra("title", "扫一扫").putExtra("bottomTip", "请扫描机具sn条码"), 0);
            } else {
                ToastUtils.showShort("您没有授权相机权限，请在设置中打开授权");
            }

        });
    }
}
