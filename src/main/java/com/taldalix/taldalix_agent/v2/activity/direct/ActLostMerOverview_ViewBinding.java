/*
 * Binds the tab strip, view pager and action bar of an ActLostMerOverview layout into that
 * activity's fields, and adds no click handling. The constructor fills the three fields from ids
 * under the source view and throws if any is missing or has the wrong type. unbind nulls the
 * fields and the target, and a second unbind throws IllegalStateException.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActLostMerOverview_ViewBinding<T extends ActLostMerOverview> implements Unbinder {
    protected T target;

    @UiThread
    public ActLostMerOverview_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.actionBar = null;

        this.target = null;
    }
}
