/*
 * Finds the tab strip, view pager and action bar by id in source and assigns them to an
 * ActDevice's stlTab, vpMain and actionBar. unbind() sets all three, and the binding's own target,
 * to null. Nothing else is attached to the views.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDevice_ViewBinding<T extends ActDevice> implements Unbinder {
    protected T target;

    @UiThread
    public ActDevice_ViewBinding(T target, View source) {
        this.target = target;

        target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.stlTab = null;
        target.vpMain = null;
        target.actionBar = null;

        this.target = null;
    }
}
