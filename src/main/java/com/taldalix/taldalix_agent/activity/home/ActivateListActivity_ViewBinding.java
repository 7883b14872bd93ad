/*
 * Connects an ActivateListActivity to its inflated layout. The constructor finds the sliding tab
 * strip, the view pager and the action bar by id and stores them in the activity's fields, and
 * unbind later clears those same fields. The constructor must run once the layout holding those
 * ids is in place.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActivateListActivity_ViewBinding<T extends ActivateListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivateListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.actionBar = null;
  }
}
