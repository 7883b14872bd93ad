/*
 * Dialog dismiss listener that finishes the given ActAddDeviceInfo; that screen uses it when
 * location permission is denied.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import com.kongzue.dialog.interfaces.OnDismissListener;

class DismissFinisher implements OnDismissListener {
    final ActAddDeviceInfo activity;

    DismissFinisher(ActAddDeviceInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
