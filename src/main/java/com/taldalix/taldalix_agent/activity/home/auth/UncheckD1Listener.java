/*
 * Dialog OK handler that unchecks the owning activity's D1 switch, undoing a D1 selection the user
 * is not allowed to make.
 */
package com.taldalix.taldalix_agent.activity.home.auth;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class UncheckD1Listener implements OnDialogButtonClickListener {
    UncheckD1Listener(AuthFourActivity owner) {
        this.activity = owner;
    }

    private final AuthFourActivity activity;

    @Override
    public boolean onClick(BaseDialog dialog, View v) {
        activity.d1Switch.setChecked(false);
        return false;
    }
}
