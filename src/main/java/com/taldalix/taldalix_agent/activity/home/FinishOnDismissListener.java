package com.taldalix.taldalix_agent.activity.home;

import android.app.Activity;

import com.kongzue.dialog.interfaces.OnDismissListener;

/**
 * @Description 对话框关闭时结束所在页面（LocationActivity、MaintainAddActivity、MaintainMapActivity）
 */
class FinishOnDismissListener implements OnDismissListener {
    private final Activity activity;

    FinishOnDismissListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ends the screen as soon as the no-permission dialog goes away.
     */
    @Override
    public void onDismiss() {
        activity.finish();
    }
}
