/*
 * Binds the two buttons of the reject confirmation that SelDeviceAct shows for selectKey 18.
 * Cancel only closes the dialog; OK closes it and hands the held device list to the presenter's
 * rejectDevices.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.view.View;

import com.kongzue.dialog.v3.CustomDialog;
import com.taldalix.taldalix_agent.R;

import java.util.List;

class SelDeviceConfirmBinder implements CustomDialog.OnBindView {
    final SelDeviceAct activity;
    final List devices;

    SelDeviceConfirmBinder(SelDeviceAct act, List list) {
        this.activity = act;
        this.devices = list;
    }

    @Override
    public void onBind(CustomDialog customDialog, View v) {
        v.findViewById(R.id.tv_cancel).setOnClickListener(v3 -> {
            customDialog.doDismiss();
        });

        v.findViewById(R.id.tv_ok).setOnClickListener(v2 -> {
            customDialog.doDismiss();
            activity.getP().rejectDevices(devices);
        });
    }
}
