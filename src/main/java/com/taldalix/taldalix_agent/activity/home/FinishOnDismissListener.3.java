package com.taldalix.taldalix_agent.activity.home;

import com.kongzue.dialog.interfaces.OnDismissListener;

/**
 * @Description 对话框关闭时结束 MaintainMapActivity
 */
class FinishOnDismissListener implements OnDismissListener {
    private final MaintainMapActivity activity;

    FinishOnDismissListener(MaintainMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the map screen as soon as the no-permission dialog goes away.
     */
    @Override
    public void onDismiss() {
        activity.finish();
    }
}
