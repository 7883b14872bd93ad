/*
 * Dialog OK handler that unchecks the activity's switchButton after switching it on is refused,
 * which makes the activity's switch listener run again with the unchecked state.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class KeepSwitchOffListener implements OnDialogButtonClickListener {
    final DirectAgentRateSetAct activity;

    KeepSwitchOffListener(DirectAgentRateSetAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        activity.switchButton.setChecked(false);
        return false;
    }
}
