/*
 * Binds the actionBar field of an ActFragment to the SimpleActionBar found under R.id.action_bar
 * in the source view, and nulls it again in unbind. The constructor must run before unbind, and
 * unbind works only once.
 */
package com.taldalix.taldalix_agent.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActFragment_ViewBinding<T extends ActFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ActFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;

        this.target = null;
    }
}
