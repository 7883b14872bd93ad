/*
 * Dialog OK handler that unchecks the activity's D1 switch once the user confirms the
 * D1-not-configured notice.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class ClearD1OnOkListener implements OnDialogButtonClickListener {
    final ActAuthFour activity;

    ClearD1OnOkListener(ActAuthFour activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        // Posted to the switch's queue, so the uncheck runs after this dialog callback returns.
        activity.d1Switch.post(new Runnable() {
            @Override
            public void run() {
                activity.d1Switch.setChecked(false);
            }
        });
        return false;
    }
}
