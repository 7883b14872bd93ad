/*
 * Binds a CourseActivity's sliding tab strip, view pager and action bar through Butter Knife, and
 * nulls them in unbind(). No click handlers are wired, so there are no listener fields to clear.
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

public class CourseActivity_ViewBinding<T extends CourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
    // The activity field vpMain is filled from the layout id vp; renaming either side must keep
    // this mapping.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vpMain'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, after target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stlTab = null;
    target.vpMain = null;
    target.actionBar = null;

    this.target = null;
  }
}
