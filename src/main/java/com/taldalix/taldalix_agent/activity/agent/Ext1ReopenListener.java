/*
 * Dialog OK handler that checks the ext1 switch on AgentRateSetAct again, undoing a switch-off
 * that edit mode forbids once the agent has ext1.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class Ext1ReopenListener implements OnDialogButtonClickListener {
    final AgentRateSetAct activity;

    Ext1ReopenListener(AgentRateSetAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View view) {
        activity.ext1Switch.setChecked(true);
        return false;
    }
}
