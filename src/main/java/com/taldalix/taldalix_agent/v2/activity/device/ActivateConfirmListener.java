/*
 * Dialog OK handler that asks the activity's presenter to run shareDevice with the number of the
 * row whose activate button was tapped.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.taldalix.taldalix_agent.model.SelDeviceBean;

final class ActivateConfirmListener implements OnDialogButtonClickListener {

  final ItemChildClickListener itemListener;
  final SelDeviceBean bean;

  ActivateConfirmListener(ItemChildClickListener itemListener ,SelDeviceBean bean) {
    this.itemListener = itemListener;
    this.bean = bean;
  }

  @Override
  public boolean onClick(BaseDialog dialog, View v) {
    itemListener.activity.getP().shareDevice(bean.getDeviceNo());
    return false;
  }
}
