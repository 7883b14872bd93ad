/*
 * OK-button handler for the dialog that refuses D0 when the parent lacks it; it turns the
 * activity's D0 switch back off and returns false.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class UncheckD0Listener implements OnDialogButtonClickListener {
    final ActAgentProjectRateSet activity;

    UncheckD0Listener(ActAgentProjectRateSet activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        activity.d0Switch.setChecked(false);
        return false;
    }
}
