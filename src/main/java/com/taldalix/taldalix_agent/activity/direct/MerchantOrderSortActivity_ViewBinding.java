/*
 * Binds MerchantOrderSortActivity's tab strip, pager, tip text and action bar, using the same ids
 * and types as the add-sort screen's binding.
 */
package com.taldalix.taldalix_agent.activity.direct;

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

public class MerchantOrderSortActivity_ViewBinding<T extends MerchantOrderSortActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantOrderSortActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tv_add_mer_tip, "field 'tipText'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the null check and clearing work on one reference while
    // this.target is reset at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tipText = null;
    target.actionBar = null;

    this.target = null;
  }
}
