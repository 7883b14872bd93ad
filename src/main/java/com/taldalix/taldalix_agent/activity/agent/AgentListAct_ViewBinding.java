/*
 * Binds the tab strip, view pager and action bar of an AgentListAct from a source view using
 * required ButterKnife lookups, and installs no listeners. unbind nulls those three fields and the
 * target, so it can run only once; a second call throws IllegalStateException.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AgentListAct_ViewBinding<T extends AgentListAct> implements Unbinder {
  protected T target;

  @UiThread
  public AgentListAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stlTab = null;
    target.vp = null;
    target.actionBar = null;

    this.target = null;
  }
}
