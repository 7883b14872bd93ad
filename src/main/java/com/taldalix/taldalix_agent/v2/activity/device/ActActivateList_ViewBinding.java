/*
 * Fills an ActActivateList's tab strip, view pager and action bar with views found by id in
 * source, and clears them again in unbind(). Only field references are set; nothing here attaches
 * listeners or links the tabs to the pager.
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

public class ActActivateList_ViewBinding<T extends ActActivateList> implements Unbinder {
    protected T target;

    @UiThread
    public ActActivateList_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", ViewPager.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tabLayout = null;
        target.viewPager = null;
        // The target is dropped after its fields, so calling unbind() again hits the null check
        // and throws.
        target.actionBar = null;

        this.target = null;
    }
}
