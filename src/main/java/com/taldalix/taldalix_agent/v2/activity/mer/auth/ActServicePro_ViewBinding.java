/*
 * Binds only the ActServicePro action bar into the target and clears it on unbind. A second unbind
 * throws because the first one nulls the target reference.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActServicePro_ViewBinding<T extends ActServicePro> implements Unbinder {
  protected T target;

  @UiThread
  public ActServicePro_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or holds a different view type
    // there.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;

    this.target = null;
  }
}
