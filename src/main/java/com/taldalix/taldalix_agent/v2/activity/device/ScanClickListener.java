/*
 * Click handler for the title bar's unbind action. With camera permission it starts QrScanActivity
 * under request 1003, and onActivityResult offers the scanned device for unbinding. On refusal it
 * posts ScanPermissionDeniedDialog to the UI thread.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldalix.taldalix_agent.activity.home.QrScanActivity;
import com.taldalix.taldalix_agent.utils.PermissionRequester;

final class ScanClickListener implements View.OnClickListener {
  final ActNetSelDevice activity;

  ScanClickListener(ActNetSelDevice activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PermissionRequester.requestCamera(activity.context).compose(activity.bindToLifecycle())
        .subscribe(isAllow -> {
          if (isAllow) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "扫设备");
            bundle.putString("bottomTip", "请扫描设备条码");
            ActivityUtils.startActivityForResult(bundle, activity.context,
              QrScanActivity.class, 1003);
          } else {
            activity.runOnUiThread(new ScanPermissionDeniedDialog(this));
          }
        });
  }
}
