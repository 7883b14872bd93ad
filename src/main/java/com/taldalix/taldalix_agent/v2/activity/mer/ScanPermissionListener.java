/*
 * Handles the action bar's scan-device text. It requests the camera permission; if granted it
 * opens QrScanActivity for a result with request code 1001, and otherwise it queues the permission
 * prompt on the UI thread.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldalix.taldalix_agent.activity.home.QrScanActivity;
import com.taldalix.taldalix_agent.utils.PermissionRequester;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

class ScanPermissionListener implements OnRightTextClickListener {
    final ActMaintain activity;

    ScanPermissionListener(ActMaintain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // compose(bindToLifecycle()) ties the subscription to the activity's lifecycle, so the
        // result is dropped if the screen goes away first.
        PermissionRequester.requestCameraPermission(activity.context)
                .compose(activity.bindToLifecycle())
                .subscribe(result -> {
                    if (result) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "扫设备");
                        bundle.putString("bottomTip","请扫描设备条码");
                        // The scan result returns to ActMaintain.onActivityResult, which acts on
                        // it when resultCode is 300.
                        ActivityUtils.startActivityForResult(bundle, activity.context, QrScanActivity.class, 1001);
                    } else {
                        // Passes itself so the task can reach the activity.
                        activity.runOnUiThread(new PermissionTipTask(this));
                    }
                });
    }
}
