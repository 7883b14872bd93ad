/*
 * Dialog OK handler that re-checks the activity's switchButton after an edit-mode attempt to
 * switch it off is refused, putting back the state the user tried to leave.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class ReopenSwitchListener implements OnDialogButtonClickListener {
    final DirectAgentRateSetAct activity;

    ReopenSwitchListener(DirectAgentRateSetAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        activity.switchButton.setChecked(true);
        return false;
    }
}
