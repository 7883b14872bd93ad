/*
 * Looks up the version screen's action bar, version text and check-update button by id and stores
 * them on an ActVersionInfo. unbind() later clears those three fields and the target. No listeners
 * are attached, so unbinding only drops references.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActVersionInfo_ViewBinding<T extends ActVersionInfo> implements Unbinder {
    protected T target;

    @UiThread
    public ActVersionInfo_ViewBinding(T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        // Utils throws unless btn_check_update exists in source and is a Button or subclass.
        target.btnCheckUpdate = Utils.findRequiredViewAsType(source, R.id.btn_check_update, "field 'btnCheckUpdate'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a repeated call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.actionBar = null;
        target.tvVersionCode = null;
        target.btnCheckUpdate = null;

        this.target = null;
    }
}
