/*
 * Binds a SlidingTabLayout, a ViewPager and an action bar from the NetInfoShowAct layout into that
 * class's fields, with no listeners. unbind nulls those three fields, then the target.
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

public class NetInfoShowAct_ViewBinding<T extends NetInfoShowAct> implements Unbinder {
  protected T target;

  @UiThread
  public NetInfoShowAct_ViewBinding(T target, View source) {
    this.target = target;

    // stlTab and vpMain are only looked up here; nothing in this binding connects them to each
    // other.
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the target is cleared only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stlTab = null;
    target.vpMain = null;
    target.actionBar = null;

    this.target = null;
  }
}
