/*
 * Handler for the title bar scan icon set by showScanButton. With camera permission it starts
 * QrScanActivity with a plain Intent under request 1001, and onActivityResult passes the result to
 * checkDevice. Without permission it only shows a toast.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.QrScanActivity;
import com.taldalix.taldalix_agent.utils.PermissionRequester;

import per.goweii.actionbarex.listener.OnRightImageClickListener;

final class ScanSnClickListener implements OnRightImageClickListener {
  final ActNetSelDevice activity;

  ScanSnClickListener(ActNetSelDevice activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    PermissionRequester.requestCamera(activity.context).subscribe(isAllow -> {
        if (isAllow) {
          activity.startActivityForResult(
              new Intent(activity.context, QrScanActivity.class)
                  .putExtra("title", "扫一扫")
                  .putExtra("bottomTip", "请扫描机具sn条码"),
              1001);
        } else {
          ToastUtils.showShort("您没有授权相机权限，请在设置中打开授权");
        }
    });
  }
}
