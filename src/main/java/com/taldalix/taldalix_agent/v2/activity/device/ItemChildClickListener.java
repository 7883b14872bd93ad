/*
 * Routes taps on child views of netAdapter rows by view ID, reading the row at position i. The
 * activate button confirms and hands off to ActivateConfirmListener. The row body opens
 * ActDeviceDetail in types 4 and 5. The select icon stores the row in selectedDevice and toggles
 * it. The scan icon also stores the row and, with camera permission, starts QrScanActivity under
 * request 1002. ActNetSelDevice.onActivityResult then pairs that result with selectedDevice.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.QrScanActivity;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.utils.PermissionRequester;

final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  final ActNetSelDevice activity;

  ItemChildClickListener(ActNetSelDevice activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter ms, View v, int i) {
      switch (v.getId()) {
          case R.id.stv_open_active:
              SelDeviceBean selDeviceBean = activity.netAdapter.getData().get(i);
              MessageDialog.show(
                      activity.context,
                      "提示",
                      "请确认该设备已开机，并且开机播报联网成功。确认完成请点击确认按钮。")
                      .setOnOkButtonClickListener(
                              new ActivateConfirmListener(this ,selDeviceBean));
              break;
          case R.id.ll_content:
              // Other types ignore taps on the row body.
              if (activity.type == 4 || activity.type == 5) {
                  SelDeviceBean info = (SelDeviceBean) ms.getData().get(i);
                  Bundle bundle = new Bundle();
                  bundle.putSerializable("device_info", info);
                  ActivityUtils.startActivity(bundle, ActDeviceDetail.class);
              }
              break;
          case R.id.iv_machine_select:
              activity.selectedDevice = activity.netAdapter.getData().get(i);
              activity.toggleDevice(activity.selectedDevice, i);
              break;
          case R.id.iv_scan:
              // Stored before scanning, since the result arrives later in onActivityResult and is
              // linked to this device.
              activity.selectedDevice = activity.netAdapter.getData().get(i);
              // The permission subscription is bound to the activity's lifecycle.
              PermissionRequester.requestCamera(activity.context).compose(activity.bindToLifecycle())
                      .subscribe(isAllow -> {
                          if (isAllow) {
                              Bundle bundle = new Bundle();
                              String deviceTip = "";
                              // The top tip depends on whether the type is a card or sound box
                              // code; every other type gets an empty tip.
                              if (BusinessConstants.isCardTypeCode(activity.deviceType + "")) {
                                  deviceTip = "台牌可关联云音箱、小票机、收银设备，每种设备最多关联一个";
                              } else if (BusinessConstants.isSoundBoxCode(activity.deviceType + "")) {
                                  deviceTip = "云音箱可关联台牌、小票机、收银设备，其中小票机、收银设备每种设备最多关联一个";
                              }
                              bundle.putString("title", "扫设备");
                              bundle.putString("bottomTip", "请扫描设备二维码或机具背后SN号");
                              bundle.putString("topTip", deviceTip);
                              bundle.putString("type", "deviceRelevance");
                              ActivityUtils.startActivityForResult(bundle, activity.context,
                                QrScanActivity.class, 1002);
                          } else {
                              // On refusal a settings prompt is posted to the UI thread.
                              activity.runOnUiThread(new CameraPermissionDialog(this));
                          }

                      });
              break;
      }
  }
}
