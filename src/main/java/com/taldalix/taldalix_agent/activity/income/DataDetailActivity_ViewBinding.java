/*
 * Wires a DataDetailActivity to three views from its layout, found by resource id: a sliding tab
 * strip, a view pager and the action bar. Each lookup throws if the id is absent or the view has
 * another type. unbind nulls the same three fields and then forgets the target, so any later
 * unbind throws.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DataDetailActivity_ViewBinding<T extends DataDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DataDetailActivity_ViewBinding(T target, View source) {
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

        // Clearing target last is what makes the null check above reject repeat calls.
        this.target = null;
    }
}
