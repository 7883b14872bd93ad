/*
 * Binds an ActMerchantAddSort layout into that activity: the tab strip and view pager, a tip
 * TextView from tv_add_mer_tip, and the action bar. Every lookup is required, so a layout without
 * any of the four ids makes construction throw. unbind nulls the same four fields before releasing
 * the target, and it throws if called a second time.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerchantAddSort_ViewBinding<T extends ActMerchantAddSort> implements Unbinder {
    protected T target;

    @UiThread
    public ActMerchantAddSort_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.tv_add_mer_tip, "field 'tipView'", TextView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.tipView = null;
        target.actionBar = null;

        this.target = null;
    }
}
