/*
 * Dialog dismiss callback that closes the AddDeviceInfoAct it was created with.
 */
package com.taldalix.taldalix_agent.activity.home;

import com.kongzue.dialog.interfaces.OnDismissListener;

class DismissFinishListener implements OnDismissListener {
    final AddDeviceInfoAct activity;

    DismissFinishListener(AddDeviceInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(){
        activity.finish();
    }
}
