/*
 * Binds the project screen's sliding tab strip, view pager and action bar into the target
 * activity's tabLayout, viewPager and actionBar fields, with no click handlers. unbind() nulls
 * them and throws if called twice.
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

public class ActMyProjec_ViewBinding<T extends ActMyProjec> implements Unbinder {
    protected T target;

    @UiThread
    public ActMyProjec_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
        // The pager id here is vp_main, while the course screen binds its pager from vp, so each
        // layout must carry its own id.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", ViewPager.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.actionBar = null;
    }
}
