/*
 * Binds DevicesTypeActivity's list, action bar and SmartRefreshLayout through Butter Knife, and
 * nulls them in unbind(). No click handlers are wired here, so list and refresh behaviour is set
 * up by the activity itself.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DevicesTypeActivity_ViewBinding<T extends DevicesTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DevicesTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The rv field is read from id rv_content; each lookup throws if its id is absent or the view
    // has another class.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv'", RecyclerView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.actionBar = null;
    target.srl = null;

    this.target = null;
  }
}
