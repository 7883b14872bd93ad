/*
 * Stores SplashAct's frame layout from a root view in the activity's adsParent field, and clears
 * that field on unbind.
 */
package com.taldalix.taldalix_agent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class SplashAct_ViewBinding<T extends SplashAct> implements Unbinder {

    protected T target;

    @UiThread
    public SplashAct_ViewBinding(final T target, View source) {

        this.target = target;
        target.adsParent = Utils.findRequiredViewAsType(source, R.id.adsFl, "field 'adsParent'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds; later calls find target already null and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.adsParent = null;
    }
}
