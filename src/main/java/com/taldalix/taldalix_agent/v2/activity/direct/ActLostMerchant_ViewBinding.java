/*
 * Binds an ActLostMerchant layout's tab strip, view pager and action bar to that activity, using
 * the same three ids as the lost-merchant overview binding. Construction fails with an exception
 * naming the field if any id is absent or the view has the wrong type. unbind clears all three
 * fields, then the target, so calling it again throws.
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

public class ActLostMerchant_ViewBinding<T extends ActLostMerchant> implements Unbinder {
    protected T target;

    @UiThread
    public ActLostMerchant_ViewBinding(T target, View source) {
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
