/*
 * OK-button handler for the dialog that refuses D1 when the parent lacks it; it turns the
 * activity's D1 switch back off and returns false.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class UncheckD1Listener implements OnDialogButtonClickListener {
    final ActAgentProjectRateSet activity;

    UncheckD1Listener(ActAgentProjectRateSet activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        activity.d1Switch.setChecked(false);
        return false;
    }
}
