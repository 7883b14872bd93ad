package com.taldalix.taldalix_agent.activity.home;

import com.kongzue.dialog.interfaces.OnDismissListener;

/**
 * Finishes the given activity however the dialog gets dismissed.
 */
class FinishOnDismissListener implements OnDismissListener {
    final MaintainAddActivity activity;

    FinishOnDismissListener(MaintainAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
