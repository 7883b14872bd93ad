/*
 * Each lookup fails with IllegalStateException if its id is absent or the view is not of the
 * expected type. this.target is set before the lookups, so a throw partway through leaves the
 * earlier fields set.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Binds tabLayout, viewPager and actionBar of an ActAgentList. It has no click handlers, so unbind
 * only clears fields.
 */
public class ActAgentList_ViewBinding<T extends ActAgentList> implements Unbinder {
    protected T target;

    @UiThread
    public ActAgentList_ViewBinding(T target, View source) {
        this.target = target;

        // The field name differs from its id stl_tab, and likewise viewPager from vp, so renaming
        // either id in the layout requires editing this lookup.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Once unbind has run, target is null and a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.actionBar = null;

        this.target = null;
    }
}
