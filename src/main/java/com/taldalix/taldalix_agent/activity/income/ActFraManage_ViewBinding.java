/*
 * Looks up the action bar in an ActFraManage's inflated layout and stores it in the activity's
 * actionBar field. unbind later clears that field again, so the activity stops referencing the
 * view.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActFraManage_ViewBinding<T extends ActFraManage> implements Unbinder {
    protected T target;

    @UiThread
    public ActFraManage_ViewBinding(T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;

        this.target = null;
    }
}
