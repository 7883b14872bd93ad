/*
 * Dialog OK handler that unchecks the ext1 switch on AgentRateSetAct, undoing a switch-on that the
 * parent's settings do not allow.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class Ext1CancelListener implements OnDialogButtonClickListener {
    final AgentRateSetAct activity;

    Ext1CancelListener(AgentRateSetAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View view) {
        activity.ext1Switch.setChecked(false);
        return false;
    }
}
