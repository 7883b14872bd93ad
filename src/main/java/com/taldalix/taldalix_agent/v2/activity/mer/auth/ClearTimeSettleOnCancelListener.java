/*
 * Dialog cancel handler that unchecks the activity's timed-settlement switch when the user
 * declines; that switch's listener then hides the hour row.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class ClearTimeSettleOnCancelListener implements OnDialogButtonClickListener {
    final ActAuthFour activity;

    ClearTimeSettleOnCancelListener(ActAuthFour activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        activity.timeSettleSwitch.setChecked(false);
        return false;
    }
}
