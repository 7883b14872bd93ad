/*
 * Binds LostMerchantActivity's tab strip, pager and action bar from source and clears them in
 * unbind. No listeners are attached, so unbinding only nulls fields.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class LostMerchantActivity_ViewBinding<T extends LostMerchantActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LostMerchantActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run in this order, so when several ids are missing the error names the tab
    // layout first.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.actionBar = null;

    // Clearing target last lets the null check at the top detect any repeated unbind.
    this.target = null;
  }
}
